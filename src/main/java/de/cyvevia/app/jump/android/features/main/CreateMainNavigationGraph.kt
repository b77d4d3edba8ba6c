/*
 * Builds the main navigation graph from a list of configured targets and installs it on the
 * NavController, replacing the graph it had before. Each target type becomes either one fragment
 * destination or a nested graph that is reached through the target's path. Nearly every
 * destination gets a title argument whose default is the target's title or the app name. After the
 * loop, two fixed routes for web views and push errors are added, whatever targets were passed in.
 */
package de.cyvevia.app.jump.android.features.main

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.createGraph
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.features.more.MoreFragment
import de.cyvevia.app.jump.android.features.more.appinfo.AppInfoFragment
import de.cyvevia.app.jump.android.features.more.settings.DeveloperSettingsFragment
import de.cyvevia.app.jump.android.features.more.settings.MainSettingsFragment
import de.cyvevia.app.jump.android.features.more.settings.MediaSettingsFragment
import de.cyvevia.app.jump.android.features.podcast.PodcastEpisodesFragment
import de.cyvevia.app.jump.android.features.podcast.PodcastsFragment
import de.cyvevia.app.jump.android.features.pushError.PushErrorFragment
import de.cyvevia.app.jump.android.features.radio.RadioFragment
import de.cyvevia.app.jump.android.features.webview.JumpWebViewFragment
import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.settings.SettingsNavigationTarget
import de.cyvevia.kmp.traffic.ui.trafficModuleNavGraph
import de.cyvevia.kmp.weather.ui.weatherModuleNavGraph

fun NavController.createMainNavigationGraph(targets: List<NavigationTarget>, startPath: String) {
    // The destination whose route equals startPath becomes the start of the new graph.
    graph = createGraph(startPath) {
        targets.forEach { target ->
            when (target) {
                is NavigationTarget.More -> fragment<MoreFragment>(target)
                is NavigationTarget.Podcasts -> {
                    // This nested graph is reached through target.path and starts at the
                    // allPodcasts list, and the episode route lives inside it.
                    navigation("allPodcasts", target.path)
                    {
                        fragment<PodcastsFragment>("allPodcasts") {
                            addDefaultTitle(target.title)
                        }
                        // playlistId defaults to an empty string, so the episodes fragment always
                        // finds the argument declared.
                        fragment<PodcastEpisodesFragment>("podcast/{playlistId}") {
                            addDefaultTitle(target.title)
                            argument("playlistId") {
                                defaultValue = ""
                            }
                        }
                    }
                }
                is NavigationTarget.Radio -> fragment<RadioFragment>(target)
                is NavigationTarget.AppInfo -> fragment<AppInfoFragment>(target)
                is NavigationTarget.Settings -> {
                    // The overview route is the bare name, while the sub-pages are prefixed with
                    // settings/, so anything that navigates to them must use the prefixed form.
                    navigation(SettingsNavigationTarget.Overview.name, target.path){
                        fragment<MainSettingsFragment>(SettingsNavigationTarget.Overview.name) {
                            addDefaultTitle(target.title)
                        }
                        fragment<MediaSettingsFragment>("settings/${SettingsNavigationTarget.AudioVideo}") {
                            addDefaultTitle(target.title)
                        }
                        fragment<DeveloperSettingsFragment>("settings/${SettingsNavigationTarget.Developer}") {
                            addDefaultTitle(target.title)
                        }
                    }
                }
                is NavigationTarget.Traffic -> trafficModuleNavGraph(target.path, "Verkher")
                is NavigationTarget.Weather -> weatherModuleNavGraph(target.path, "Wetter")
                is NavigationTarget.WebView -> {
                    // url and deeplink default to the target's own values, so navigating by the
                    // path alone opens the configured page. The helper then adds the title.
                    fragment<JumpWebViewFragment>(target) {
                        argument("url") {
                            defaultValue = target.url
                        }
                        argument("deeplink") {
                            defaultValue = target.isDeeplink
                        }
                    }
                }
                is NavigationTarget.PushError -> {
                    // Only message gets a default here, while the fixed push error route below
                    // also defaults title to the app name.
                    fragment<PushErrorFragment>("pushError/{title}/{message}") {
                        argument("message") {
                            defaultValue = ""
                        }
                    }
                }
            }
        }

        // Destinations that are always present, independent of the configured targets
        fragment<JumpWebViewFragment>("webview/{title}/{url}/{deeplink}") {
            // url and deeplink default to an empty string and false, and title falls back to the
            // app name.
            argument("url") {
                defaultValue = ""
            }
            argument("deeplink") {
                defaultValue = false
            }
            addDefaultTitle(context.getString(R.string.app_name))
        }

        // This is the generic push error route: message defaults to an empty string and title to
        // the app name.
        fragment<PushErrorFragment>("pushError/{title}/{message}") {
            argument("message") {
                defaultValue = ""
            }
            addDefaultTitle(context.getString(R.string.app_name))
        }
    }
}

/**
 * Adds a fragment destination routed by target.path. builder runs first and the title default is
 * added afterwards, so any title argument that builder declared is overwritten by target.title.
 */
private inline fun <reified F : Fragment> NavGraphBuilder.fragment(
    target: NavigationTarget,
    builder: FragmentNavigatorDestinationBuilder.() -> Unit = {}
) {
    fragment<F>(target.path) {
        builder()
        addDefaultTitle(target.title)
    }
}

/**
 * Declares the title argument with a default value, so a destination opened without a title still
 * receives one.
 */
private fun FragmentNavigatorDestinationBuilder.addDefaultTitle(title: String) {
    argument("title") {
        defaultValue = title
    }
}
