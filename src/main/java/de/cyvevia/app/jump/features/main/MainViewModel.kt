/*
 * Supplies the main screen with its startup decisions and navigation data. Menu entries and radio
 * streams are read from the current remote config on every call, so nothing is cached here.
 * Consent, rating and last-tab state are delegated to injected repositories and use cases.
 */
package de.cyvevia.app.jump.features.main

import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.asNavigationTarget
import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.app.jump.features.appRating.AppRatingRepository
import de.cyvevia.app.jump.features.main.repositories.LastOpenTabRepository
import de.cyvevia.app.jump.features.push.activateBreakingNewsSubscription
import de.cyvevia.app.jump.features.push.PushError
import de.cyvevia.app.jump.features.settings.repositories.RadioStreamOnStartUpRepository
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.remoteconfig.MenuEntry
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel

import kotlinx.coroutines.flow.flow

class MainViewModel(
    private val remoteConfig: RemoteConfig,
    private val appCrashAnalytics: AppCrashAnalytics,
    private val breakingNewsSubscriptionUseCase: BreakingNewsSubscriptionUseCase,
    private val appRatingRepository: AppRatingRepository,
    private val lastOpenTabRepository: LastOpenTabRepository,
    private val radioStreamOnStartUpRepository: RadioStreamOnStartUpRepository,
    private val mediaPlayerLauncher: PlayerLauncherWithPendingActionsSupport,
) : ViewModel() {
    /**
     * A cold flow, so each new collection calls activateBreakingNewsSubscription(true) again and
     * emits the PushError? it returns.
     */
    val subscribeToBreakingNews: PlatformFlow<PushError?> = flow {
        emit(breakingNewsSubscriptionUseCase.activateBreakingNewsSubscription(true))
    }.asPlatformFlow()

    /**
     * Entries whose target yields no NavigationTarget are dropped, so five config entries with one
     * unmappable target give four items. Positions can then differ from config indices.
     */
    fun getBottomNavigationItems(): BottomNavigationItems {
        return remoteConfig.current.bottomMenuEntries.mapNotNull { entry ->
            entry.target.asNavigationTarget(entry.title)?.let { BottomNavigationItem(entry.title, entry.iconName, it) }
        }
            .let(::BottomNavigationItems)
    }

    /**
     * The repository falls back to 0 on read when the stored index is outside the bottom menu
     * entries. Writes are stored unchecked.
     */
    var lastOpenTabIndex: Int
        get() = lastOpenTabRepository.index
        set(value) {
            lastOpenTabRepository.index = value
        }

    val shouldAskForAnalyticsConsent
        get() = appCrashAnalytics.shouldAskForOptIn

    val shouldAskForBreakingNewsConsent
        get() = breakingNewsSubscriptionUseCase.shouldAskForConsent()

    val shouldShowRatingDialog: Boolean
        get() = appRatingRepository.shouldShowRatingDialog

    val shouldShowRadioOnStartUp: Boolean
        get() = radioStreamOnStartUpRepository.showRadioOnStartUp

    fun enableAnalytics(enabled: Boolean) {
        appCrashAnalytics.setEnabled(enabled)
    }

    fun breakingNewsConsentRequested() {
        breakingNewsSubscriptionUseCase.setConsentShown()
    }

    fun onRatingShown() {
        appRatingRepository.onRatingShown()
    }

    /**
     * Pending player actions take priority. The radio start-up setting is consulted only when none
     * are pending.
     */
    fun showPlayerOnAppStartIfNeeded() {
        if (mediaPlayerLauncher.hasPendingActions) {
            mediaPlayerLauncher.applyPendingActions()
        } else if (radioStreamOnStartUpRepository.showRadioOnStartUp) {
            // All stream ids are joined with commas, so streams with ids "a" and "b" give "a,b".
            mediaPlayerLauncher.startMiniPlayer(
                PlayerLaunchProperties(
                    remoteConfig.current.streams.joinToString(",") { it.id },
                    MediaType.AUDIO,
                    true,
                ),
            )
        }
    }

    /**
     * Bottom menu targets come first, followed by only the child entries of the main menu.
     * Unmappable targets are dropped and duplicates are kept.
     */
    fun getAllNavigationTargets(): List<NavigationTarget> {
        return remoteConfig.current.bottomMenuEntries.mapNotNull { it.target.asNavigationTarget(it.title) } +
                remoteConfig.current.mainMenuEntries
                    .filterIsInstance<MenuEntry.ChildMenuEntry>()
                    .mapNotNull { it.target.asNavigationTarget(it.title) }
    }
}
