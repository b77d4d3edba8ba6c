/*
 * Main screen that connects the audio player to the navigation module's coordinator layout,
 * optionally starts crash reporting, and opens web view screens. onCreate injects the modules
 * before any of them is used. On a fresh start it initialises the player and handles the deep link
 * from the launching intent. After recreation or a restart it only reattaches the existing player
 * setup.
 */
package de.belvilin.mdr.android.mdrjump.ui.activities

import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import de.appsfactory.mvplib.annotations.MVPInject
import de.appsfactory.mvplib.annotations.MVPInjectSuperClass
import de.appsfactory.mvplib.injection.MVPInjector
import de.belvilin.mdr.android.mdrjump.R
import de.cyvevia.framework.modules.IAudioPlayerModule
import de.cyvevia.framework.modules.ISettingsModule
import de.cyvevia.framework.ui.activities.ACoreModuleActivity
import de.cyvevia.framework.ui.activities.WebPushErrorActivity
import de.cyvevia.framework.ui.activities.WebViewActivity
import de.cyvevia.framework.util.AppCenterHelper

@MVPInjectSuperClass
class MainActivity : ACoreModuleActivity() {

    @MVPInject
    lateinit var mAudioManager: IAudioPlayerModule

    @MVPInject
    lateinit var settingModule: ISettingsModule

    private val mFirstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before mAudioManager or settingModule is read, since an uninitialised lateinit
        // property throws.
        MVPInjector.inject(this, this)
        val coordinatorLayout = findViewById<View>(mModuleContainer!!.navigationModule!!.coordinatorLayoutId)
        // If the found view is missing or not a CoordinatorLayout, player setup is skipped
        // entirely.
        if (coordinatorLayout is CoordinatorLayout) {
            if (savedInstanceState == null) {
                mAudioManager.init(this, coordinatorLayout)
            } else {
                mAudioManager.reuseInit(this, coordinatorLayout)
            }
        }

        // Crash reporting starts only when the user's setting allows sending crashes.
        if (settingModule.isSendingCrashes) {
            AppCenterHelper.init(this, "YOUR_APPCENTER_APP_SECRET", false)
        }

        // The deep link is handled only on first creation, so recreating the activity does not
        // open it again.
        if (savedInstanceState == null) {
            mPresenter!!.handleDeepLink(intent)
        }
    }

    /**
     * Reattaches the player to the layout when the activity returns from the stopped state.
     */
    override fun onRestart() {
        super.onRestart()
        val coordinatorLayout = findViewById<View>(mModuleContainer!!.navigationModule!!.coordinatorLayoutId)
        if (coordinatorLayout is CoordinatorLayout) {
            mAudioManager.reuseInit(this, coordinatorLayout)
        }
    }

    override fun openWebViewOverlay(url: String) {
        startActivity(WebViewActivity.createIntent(this, url))
    }

    override fun openWebViewPushErrorScreen(message: String?) {
        // A null message falls back to the generic API error string.
        startActivity(WebPushErrorActivity.createIntent(this, message
                ?: this.getString(R.string.error_api)))
    }

}
