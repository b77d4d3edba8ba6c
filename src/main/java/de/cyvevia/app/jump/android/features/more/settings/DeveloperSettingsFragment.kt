/*
 * Developer variant of the settings screen: it supplies its own view model to the shared settings
 * item collection from SettingsFragment.
 */
package de.cyvevia.app.jump.android.features.more.settings

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.cyvevia.app.jump.features.settings.DeveloperSettingsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeveloperSettingsFragment() : SettingsFragment() {
  internal val vm: DeveloperSettingsViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Launched once in onCreate, so collection stops below STARTED and restarts on each return to
    // it without stacking collectors.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { launch { collectSettingItems(vm) } } }
  }
}
