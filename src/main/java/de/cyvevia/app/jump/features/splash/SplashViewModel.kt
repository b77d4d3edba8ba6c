/*
 * Runs the splash-screen startup and resolves deep links. At startup it fetches and activates
 * remote config within a time limit, reconfigures analytics, and reports whether an update is
 * required. Sharing and push deep links are turned into a DeeplinkOutput. The shared initialize
 * flow and the synchronous activate both set the _isInitialized flag. activate does its work only
 * if that flag is not yet true: it activates stored config and fetches new values in the
 * background. Push subscription sync starts as soon as the instance is built.
 */
package de.cyvevia.app.jump.features.splash

import co.touchlab.kermit.Logger
import de.cyvevia.app.jump.features.PlayerLauncherWithPendingActionsSupport
import de.cyvevia.kmp.analytics.AppAnalytics
import de.cyvevia.kmp.analytics.core.AnalyticsTrackerEventFactory
import de.cyvevia.kmp.mediaplayer.core.launcher.PlayerLaunchProperties
import de.cyvevia.kmp.mediaplayer.core.models.MediaType
import de.cyvevia.kmp.multiplatform.net.UriComponents
import de.cyvevia.kmp.push.repositories.PushMessage
import de.cyvevia.kmp.push.usecases.PushMessageUseCase
import de.cyvevia.kmp.push.usecases.PushSubscriptionsSynchronizationUseCase
import de.cyvevia.kmp.remoteconfig.AppConfig
import de.cyvevia.kmp.remoteconfig.RemoteConfig
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import org.koin.mp.KoinPlatformTools
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlin.time.Duration.Companion.seconds

class SplashViewModel(
    private val remoteConfig: RemoteConfig,
    private val appAnalytics: AppAnalytics,
    private val eventFactory: AnalyticsTrackerEventFactory,
    synchronizationUseCase: PushSubscriptionsSynchronizationUseCase,
    private val pushMessageUseCase: PushMessageUseCase,
    private val mediaPlayerLauncher: PlayerLauncherWithPendingActionsSupport,
    val showAtiDebugger: Boolean
) : ViewModel() {

    init {
        synchronizationUseCase.sync()
    }

    /**
     * Stays null until initialize emits or activate runs; isInitialized treats null and false
     * alike.
     */
    private var _isInitialized: Boolean? = null
    fun isInitialized() = _isInitialized == true

    enum class AppVersionResult { OK, UPDATE_REQUIRED }

    /**
     * Shared, so concurrent collectors reuse one run; WhileSubscribed keeps the upstream alive for
     * three seconds after the last collector leaves.
     */
    val initialize: PlatformFlow<AppVersionResult> =
        flow {
            // If it takes to long, show app with old values
            withTimeoutOrNull(5.seconds) {
                // A failed fetch is only logged, so analytics setup and the version check still
                // run against the config that is already active.
                runCatching {
                    remoteConfig.fetchAndActivateConfig()
                }.onFailure { error ->
                    Logger.e("Error while fetching remote config: ${error.message}")
                }
            }
            setupAnalytics()
            emit(getAppVersionResult(remoteConfig.current))
        }
            .onEach { _isInitialized = true }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(3.seconds))
            .asPlatformFlow()

    fun activate(): AppVersionResult {
        // Skip if the initialize flow has already run
        if (_isInitialized != true) {
            // Analytics are reconfigured only when activateConfig returns true.
            val refresh = remoteConfig.activateConfig()
            if (refresh) {
                // Re-apply analytics settings from the activated config
                setupAnalytics()
            }

            _isInitialized = true
            // Fire-and-forget fetch whose values are not activated here; runCatching discards any
            // error.
            viewModelScope.launch {
                runCatching {
                    // Fetch new values for a later activation
                    remoteConfig.fetchConfig()
                }
            }
        }

        // Computed on every call, whether or not initialization already ran.
        return getAppVersionResult(remoteConfig.current)
    }

    /**
     * Emits null when the push message has no web view URL.
     */
    fun loadPushMessageAndroid(id: String): PlatformFlow<String?> {

        return flow<PushMessage> {
            emit(pushMessageUseCase.getPushMessage(id))
        }.map {
            it.webViewUrl
        }.asPlatformFlow()
    }

    private fun setupAnalytics() {
        // Both the config and the tracker list are resolved from the Koin context on every
        // call, so each activation picks up the current registrations.
        val androidContext = KoinPlatformTools.defaultContext().get()
        eventFactory.activateNewConfig(
            androidContext.get<AnalyticsTrackerEventFactory.Config>(),
        )
        // The list is resolved by the raw List class, so whichever List binding Koin holds is
        // passed as the trackers.
        appAnalytics.activateNewTracker(
            androidContext.get(List::class),
        )
    }

    private fun getAppVersionResult(appConfig: AppConfig): AppVersionResult {

        return when {
            // Only isUpdateRequired decides the result; every other config yields OK.
            appConfig.isUpdateRequired -> AppVersionResult.UPDATE_REQUIRED

            else -> AppVersionResult.OK
        }
    }

    fun handleDeeplink(
        data: String,
        type: DeeplinkType,
        message: String? = null,
    ): PlatformFlow<DeeplinkOutput> {
        return flow {
            val output = when (type) {
                DeeplinkType.SHARING -> handleSharingDeeplink(data)
                // A blank push id yields an Error carrying the caller's message, or GeneralError
                // if that message is null.
                DeeplinkType.PUSH -> if (data.isBlank()) {
                    getDeeplinkError(message)
                } else {
                    pushMessageUseCase.getPushMessage(data)
                        .toDeepLinkOutput(message)
                }
            }

            // Any output except Nothing closes the fullscreen player first. A media sharing link
            // returns Nothing after starting the player, so that player stays open.
            if (output != DeeplinkOutput.Nothing) {
                mediaPlayerLauncher.closeFullscreenPlayer()
            }
            emit(output)
        }.asPlatformFlow()
    }

    private fun handleSharingDeeplink(url: String): DeeplinkOutput {
        val path = UriComponents(url).path
        // A null path gives an empty list, which fails the size check below.
        val segments = path?.split("/") ?: emptyList()
        if (segments.size < 3) {
            return DeeplinkOutput.GeneralError
        }
        // The last two segments are used: "/x/y/42" splits into ["", "x", "y", "42"], giving
        // contentType "y" and id "42". "/42" splits into ["", "42"], which has only two segments,
        // so it returned GeneralError above.
        val contentType = segments.getOrNull(segments.size - 2).orEmpty()
        val id = segments.getOrNull(segments.size - 1).orEmpty()
        // An unrecognised content type yields GeneralError.
        val identifier = LinkIdentifier.fromString(contentType) ?: return DeeplinkOutput.GeneralError

        return if (identifier.isMedium) {
            mediaPlayerLauncher.startFullScreenPlayer(
                PlayerLaunchProperties(
                    id,
                    if (identifier.isAudio) MediaType.AUDIO else MediaType.VIDEO,
                    false,
                    id,
                    true,
                )
            )
            DeeplinkOutput.Nothing
        } else {
            DeeplinkOutput.Success(url)
        }
    }

    /**
     * Tried in order: the web view URL, then the message text, then the fallback message, then
     * GeneralError.
     */
    private fun PushMessage.toDeepLinkOutput(fallbackMessage: String?): DeeplinkOutput {
        val url = webViewUrl
        if (url != null) return DeeplinkOutput.Success(url)
        // Copied into a local val so the null check smart-casts it.
        val message = message
        if (message != null) return DeeplinkOutput.Error(message.text)
        return getDeeplinkError(fallbackMessage)
    }

    private fun getDeeplinkError(fallbackMessage: String?): DeeplinkOutput {
        return if (fallbackMessage != null)
            DeeplinkOutput.Error(fallbackMessage)
        else DeeplinkOutput.GeneralError
    }
}
