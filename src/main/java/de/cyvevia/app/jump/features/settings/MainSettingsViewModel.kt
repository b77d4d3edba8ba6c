/*
 * Turns settings commands into side effects and into reactive flows for the settings screen.
 * onCommand applies analytics toggles at once, records each change with the tracker, then emits
 * the command into one shared flow. The navigation, breakingNewsError and data flows are all
 * derived from that flow. Push-subscription toggles are debounced and sent to the subscription use
 * case, while the settings list is rebuilt so that the analytics switches show their current
 * isEnabled values.
 */
package de.cyvevia.app.jump.features.settings

import de.cyvevia.app.jump.features.analytics.JumpSettingsAnalytics
import de.cyvevia.app.jump.features.push.PushError
import de.cyvevia.app.jump.features.push.activateBreakingNewsSubscription
import de.cyvevia.kmp.analytics.AppAnalytics
import de.cyvevia.kmp.analytics.AppCrashAnalytics
import de.cyvevia.kmp.push.usecases.BreakingNewsSubscriptionUseCase
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

class MainSettingsViewModel internal constructor(
    private val breakingNewsSubscriptionUseCase: BreakingNewsSubscriptionUseCase,
    private val crashAnalytics: AppCrashAnalytics,
    private val analytics: AppAnalytics,
    private val devOptions: Boolean,
    private val tracker: JumpSettingsAnalytics,
) : ViewModel(), SettingsViewModel {
    /**
     * No replay and a single extra slot with DROP_OLDEST, so tryEmit never suspends; commands
     * emitted while nothing collects are lost, and under backpressure the older pending command is
     * dropped.
     */
    private val commands: MutableSharedFlow<SettingsCommand> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Every non-Navigate command maps to null and is filtered out, so only navigation targets
     * reach the collector.
     */
    val navigation: PlatformFlow<SettingsNavigationTarget> =
        commands.mapLatest { if (it is SettingsCommand.Navigate) it.target else null }.filterNotNull().asPlatformFlow()
    /**
     * The subscription is activated only while this flow is collected; toggles within 200 ms
     * collapse to the last value (on, off, on sends just on), and a newer toggle cancels an
     * activation still running.
     */
    val breakingNewsError: PlatformFlow<PushError> = commands.filterIsInstance<SettingsCommand.Toggle>()
        .filter { it.settingName == SettingName.SubscribeToPush }
        .debounce(200L)
        .mapLatest { breakingNewsSubscriptionUseCase.activateBreakingNewsSubscription(it.value) }.filterNotNull().asPlatformFlow()

    // Rebuilds the settings list on every command, starting with an initial emission.
    override val data: PlatformFlow<List<SettingsGroup>> = combine(
        breakingNewsSubscriptionUseCase.subscriptionStatus(),
        commands.mapLatest { }.onStart { emit(Unit) }
    ) { subscribed, _ ->
        listOfNotNull(
            SettingsGroup(
                null,
                listOfNotNull(
                    SettingItem.Link(
                        SettingName.GoToMediaSettings,
                        SettingsCommand.Navigate(SettingsNavigationTarget.AudioVideo)
                    )
                )
            ),
            SettingsGroup(
                null,
                listOfNotNull(
                    if (breakingNewsSubscriptionUseCase.isServiceAvailable()) {
                        // The switch shows the status reported by the use case, not the last
                        // toggled value.
                        SettingItem.Toggle(
                            SettingName.SubscribeToPush,
                            subscribed
                        )
                    } else {
                        null
                    },
                    SettingItem.Toggle(SettingName.AppAnalytics, analytics.isEnabled),
                    SettingItem.Toggle(SettingName.CrashAnalytics, crashAnalytics.isEnabled),
                    if (devOptions) {
                        SettingItem.Link(
                            SettingName.GotoDevOptions,
                            SettingsCommand.Navigate(SettingsNavigationTarget.Developer)
                        )
                    } else {
                        null
                    }
                )
            )
        )
    }.asPlatformFlow()

    /**
     * A denial sends nothing, so the subscription and tracking stay unchanged.
     */
    fun setPushPermissionState(granted: Boolean) {
        if (granted) {
            onCommand(SettingsCommand.Toggle(SettingName.SubscribeToPush, granted))
        }
    }

    /**
     * Side effects run before the emit, so data, which rebuilds on that emit, already reads the
     * updated analytics.isEnabled.
     */
    override fun onCommand(command: SettingsCommand) {
        if (command is SettingsCommand.Toggle) {
            when (command.settingName) {
                SettingName.AppAnalytics -> {
                    if (command.value) {
                        analytics.enable()
                    } else {
                        analytics.disable()
                    }
                    tracker.trackSettingsAnalyticsChange(command.value)
                }

                // Sets crash analytics to the requested command.value.
                SettingName.CrashAnalytics -> crashAnalytics.setEnabled(command.value)
                // Push changes are only tracked here; the subscription itself happens in
                // breakingNewsError.
                SettingName.SubscribeToPush -> tracker.trackSettingsPushChange(command.value)
                else -> {}
            }
        }
        // The result of tryEmit is ignored; with DROP_OLDEST it cannot fail.
        commands.tryEmit(command)
    }

    fun trackMainSettingsView() {
        tracker.trackSettingsStartView()
    }
    fun trackSettingsClose() {
        tracker.trackUserInducedSettingsClose()
    }
}
