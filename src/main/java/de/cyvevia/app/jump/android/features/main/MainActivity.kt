/*
 * Hosts the splash screen until SplashViewModel reports it is initialized, then either shows a
 * blocking update dialog or adds MainFragment to the container. Launch intents and later intents
 * become deeplink requests to the view model, and each result becomes a toast or a navigation to
 * an error or web view target. The mainFragmentReady flag sets the order: navigation waits until
 * MainFragment, which holds the navigation host, has been committed.
 */
package de.cyvevia.app.jump.android.features.main

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.findNavController
import com.atinternet.tracker.ATInternet
import com.atinternet.tracker.Debugger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.features.NavigationTarget
import de.cyvevia.app.jump.features.splash.DeeplinkOutput
import de.cyvevia.app.jump.features.splash.DeeplinkType
import de.cyvevia.app.jump.features.splash.SplashViewModel
import de.cyvevia.kmp.analytics.appstart.AppStartReasonTracker
import de.cyvevia.kmp.push.ui.getMessage
import de.cyvevia.kmp.push.ui.getMsgId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.setupKoinFragmentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    private val vm by viewModel<SplashViewModel>()
    private val appStartReasonTracker: AppStartReasonTracker by inject()

    /**
     * True once MainFragment and with it the navigation graph exist; deep links wait for it.
     */
    private val mainFragmentReady = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate, and the Koin fragment factory must
        // be set before it too, so that fragments restored by super.onCreate are built by Koin.
        val splashScreen = installSplashScreen()
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)
        // The condition is checked again while the splash is drawn, so the splash stays up until
        // vm.isInitialized() returns true.
        splashScreen.setKeepOnScreenCondition {
            !vm.isInitialized()
        }
        // When the is_large_screen resource is true, the screen follows the sensor in every
        // orientation; otherwise it is locked to portrait.
        requestedOrientation = resources.getBoolean(R.bool.is_large_screen).let { isTablet ->
            if (isTablet)
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_main)
        // The developer option's ATI debugger overlay; removed again in onDestroy.
        if (vm.showAtiDebugger) {
            Debugger.create(this, ATInternet.getInstance().getDefaultTracker())
        }
        // A null result means a fresh start; a non-null one means the fragment manager has already
        // restored MainFragment after recreation.
        if (supportFragmentManager.findFragmentById(R.id.main_fragment_container) == null) {
            lifecycleScope.launch {
                // whenStarted suspends the block until the activity is at least started, so
                // commitNow is not run while the activity is stopped.
                whenStarted {
                    // Only one status is taken; if the flow ends without a value, status is null
                    // and the else branch adds the fragment.
                    vm.initialize.firstOrNull().let { status ->
                        if (status == SplashViewModel.AppVersionResult.UPDATE_REQUIRED) {
                            showUpdateRequiredDialog()
                        } else {
                            with(supportFragmentManager.beginTransaction()) {
                                replace(R.id.main_fragment_container, MainFragment::class.java, null)
                                // commitNow applies the transaction at once, so the navigation
                                // host exists before the flag is set below.
                                commitNow()
                            }
                            // Setting the flag resumes deeplink coroutines that are suspended in
                            // mainFragmentReady.first { it }; in the update-required branch the
                            // flag stays false, so they keep waiting.
                            mainFragmentReady.value = true

                        }
                    }
                }
            }
        } else {
            mainFragmentReady.value = true
            // On recreation the version check goes through activate() instead of the initialize
            // flow, and the update dialog is shown again when it is required.
            vm.activate().let { status ->
                if (status == SplashViewModel.AppVersionResult.UPDATE_REQUIRED) {
                    showUpdateRequiredDialog()
                }
            }
        }
        // Only on first creation, because a recreated activity holds the same intent and would
        // otherwise handle it a second time.
        if (savedInstanceState == null) {
            intent?.let {intent -> handle(intent) }
        }
    }

    /**
     * Handles intents delivered to this activity while it is already running, in the same way as
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun navigateToDeeplinkContent(data: String, type: DeeplinkType, pushMessage: String? = null) {
        lifecycleScope.launch {
            whenStarted {
                // Only the first emission of the returned flow is used.
                vm.handleDeeplink(data, type, pushMessage).let { outputFlow ->
                    outputFlow.first().let { output ->
                        when (output) {
                            // A general error only shows a toast and starts no navigation.
                            DeeplinkOutput.GeneralError -> {
                                Toast.makeText(this@MainActivity, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
                            }
                            DeeplinkOutput.Nothing -> {}
                            is DeeplinkOutput.Error -> {
                                // Suspends until MainFragment is committed, because
                                // findNavController needs the navHostFragment view inside it.
                                mainFragmentReady.first { it }
                                findNavController(R.id.navHostFragment)
                                    .navigate(
                                        NavigationTarget.PushError(
                                            getString(R.string.app_name),
                                            output.message
                                        ).path
                                    )
                            }
                            is DeeplinkOutput.Success -> {
                                mainFragmentReady.first { it }
                                findNavController(R.id.navHostFragment)
                                    .navigate(
                                        NavigationTarget.WebView(
                                            getString(R.string.app_name),
                                            output.url,
                                            true
                                        ).path
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An intent carrying both a data URI and a message id starts two separate deeplink
     * navigations. Its start reason is reported before the start is tracked on resume.
     */
    private fun handle(intent: Intent) {
        // A data URI is reported as a universal link start and handled as a SHARING deeplink.
        intent.data?.toString()?.let { data ->
            appStartReasonTracker.trackStartedByUniversalLink(data)
            navigateToDeeplinkContent(data, DeeplinkType.SHARING)
        }
        // A push message id is handled as a PUSH deeplink, together with the message text from the
        // same intent.
        intent.getMsgId()?.let { msgId ->
            appStartReasonTracker.trackStartedByPush()
            navigateToDeeplinkContent(msgId, DeeplinkType.PUSH, intent.getMessage())
        }
    }

    /**
     * Blocks the app: the dialog can't be cancelled, and its one button opens the app's store page
     * while the dialog stays up.
     */
    fun showUpdateRequiredDialog() {
        // The positive button gets a null listener here and a real one after show(), which
        // replaces the default dismiss on click.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.update_required_title)
            .setMessage(R.string.update_required_message)
            .setPositiveButton(R.string.update_required_button, null)
            .setCancelable(false)
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                try {
                    // The market URI is handled by an installed store app; when no app can handle
                    // it, ActivityNotFoundException leads to the error toast.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        Debugger.remove()
    }
}
