/*
 * Shows the media settings list by collecting the view model's items into the shared settings list
 * while the fragment is started. It also reports a view on each resume and a close on destroy.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.cyvevia.app.jump.features.settings.MediaSettingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MediaSettingsFragment : SettingsFragment() {

    private val vm: MediaSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so the list is fed again
            // from the flow after each return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    collectSettingItems(vm)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        vm.trackAudioVideoSettingsView()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.trackMediaSettingsClose()
    }

}
