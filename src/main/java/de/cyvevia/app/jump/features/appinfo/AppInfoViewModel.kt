/*
 * Builds display strings for an app information screen once, at construction: version, OS, device
 * model and a shortened push token. It also forwards the screen-view event to analytics.
 */
package de.cyvevia.app.jump.features.appinfo

import de.cyvevia.app.jump.features.analytics.JumpMoreAnalytics
import de.cyvevia.kmp.multiplatform.app.ApplicationInfo
import de.cyvevia.kmp.multiplatform.app.DeviceInfo
import de.cyvevia.kmp.push.usecases.CurrentPushTokenUseCase
import de.cyvevia.kmp.viewmodel.ViewModel

class AppInfoViewModel(
    applicationInfo: ApplicationInfo,
    pushTokenUseCase: CurrentPushTokenUseCase,
    private val tracker: JumpMoreAnalytics,
) : ViewModel() {

    val version: String = "${applicationInfo.versionName} (${applicationInfo.version})"
    val osVersion = "${DeviceInfo.systemName} ${DeviceInfo.systemVersion}"
    val model = DeviceInfo.modelName

    /**
     * Only the first four characters are shown, and a missing token appears as a dash.
     */
    val pushToken = pushTokenUseCase.getCurrentToken()?.take(4) ?: "-"

    fun trackInformationScreenView() {
        tracker.trackInformationScreenView()
    }
}
