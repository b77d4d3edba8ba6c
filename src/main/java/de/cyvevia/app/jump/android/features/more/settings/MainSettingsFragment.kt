/*
 * Shows the main settings screen and connects its view model to navigation and to notification
 * permission handling. In onCreate, while the fragment is at least STARTED, three coroutines run:
 * one collects the setting items, one turns navigation paths into settings routes, and one watches
 * breaking news errors. On Android 13 and later, a PERMISSIONS_DENIED error asks for
 * POST_NOTIFICATIONS again through the permission manager. The launcher's result then flows back
 * to the view model. Lifecycle callbacks send the view and close tracking events.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import de.cyvevia.app.jump.android.features.main.NavigationRoute
import de.cyvevia.app.jump.features.push.PushError
import de.cyvevia.app.jump.features.settings.MainSettingsViewModel
import de.cyvevia.kmp.multiplatform.permissions.PermissionManager
import de.cyvevia.kmp.multiplatform.permissions.registerForActivityResult
import de.cyvevia.kmp.push.ui.PushPermissionDeniedDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainSettingsFragment(private val permissionManager: PermissionManager) : SettingsFragment() {

    private val vm by viewModel<MainSettingsViewModel>()

    private val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(permissionManager) { showRationale, isGranted ->
            if (!isGranted && !showRationale) {
                PushPermissionDeniedDialogFragment.show(parentFragmentManager)
            }
            // set permission state
            vm.setPushPermissionState(isGranted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collectors are cancelled below STARTED and relaunched on each start, so no
            // navigation or permission request happens while the fragment is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectSettingItems(vm) }
                launch {
                    vm.navigation.collectLatest { path ->
                        findNavController().navigate(NavigationRoute.toSettings(path))
                    }
                }
                launch {
                    vm.breakingNewsError.collectLatest { error ->
                        // request the notification permission again when push permission was denied
                        if (error == PushError.PERMISSIONS_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissionManager.requestPermission(
                                fragment = this@MainSettingsFragment,
                                permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                action = requestPermissionLauncher,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The view is tracked on every resume, so coming back from a sub-screen counts again.
        vm.trackMainSettingsView()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.trackSettingsClose()
    }
}
