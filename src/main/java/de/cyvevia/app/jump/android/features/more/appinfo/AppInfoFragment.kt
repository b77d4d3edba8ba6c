/*
 * Builds a read-only info screen that shows the app version, OS version, device model and push
 * token as label/value blocks in a single text view. The binding is inflated in onCreateView.
 * onViewCreated then sets up the toolbar from the fragment arguments and builds the styled text
 * through the private append extension. View tracking runs in onResume, so it fires again each
 * time the screen returns to the foreground.
 */
package de.cyvevia.app.jump.android.features.more.appinfo

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.cyvevia.app.jump.android.R
import de.cyvevia.app.jump.android.databinding.FragmentAppInfoBinding
import de.cyvevia.app.jump.android.ui.setupWithArgs
import de.cyvevia.app.jump.features.appinfo.AppInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppInfoFragment : Fragment() {
  /**
   * Assigned in onCreateView, which runs before onViewCreated reads it through a safe call.
   */
  private var binding: FragmentAppInfoBinding? = null
  private val vm: AppInfoViewModel by viewModel()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): ConstraintLayout {
    binding = FragmentAppInfoBinding.inflate(inflater, container, false)
    // The non-null assertion holds because the binding was assigned on the previous line.
    return binding!!.root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding?.apply {
      appbar.toolbar.setupWithArgs(arguments, parentFragmentManager, findNavController())
      // The mutable builder is copied into an immutable SpannedString before it is shown.
      text.text =
          SpannedString(
              SpannableStringBuilder()
                  .apply {
                    append(
                        R.string.app_info_version,
                        vm.version,
                    )
                    append(
                        R.string.app_info_os,
                        vm.osVersion,
                    )
                    append(
                        R.string.app_info_model,
                        vm.model,
                    )
                    append(
                        R.string.app_info_push_token,
                        vm.pushToken,
                    )
                  }
          )
    }
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not only the first, so returning from another screen is tracked
    // again.
    vm.trackInformationScreenView()
  }

  // Appends a bold label line, a small spacer, the value line and a larger spacer.
  private fun SpannableStringBuilder.append(
      labelRes: Int,
      value: String,
  ) = apply {
    // Each span runs from a recorded start to the length after the append, so it covers only the
    // new text. For example, "Version" on an empty builder spans 0 to 9, the spacer spans 9 to 10
    // and the value starts at 10.
    val labelStart = length
    append(getString(labelRes) + ":\n")
    setSpan(
        TextAppearanceSpan(requireContext(), R.style.TextAppearance_H300),
        labelStart,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )
    val spacerStart = length
    // The spacer at 0.6 size keeps the label-to-value gap smaller than the 1.4 gap after the
    // value.
    append("\n")
    setSpan(
        RelativeSizeSpan(0.6f),
        spacerStart,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )
    val valueStart = length
    append(value + "\n")
    setSpan(
        TextAppearanceSpan(requireContext(), R.style.TextAppearance_H300_Regular),
        valueStart,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )
    val gapStart = length
    append("\n")
    setSpan(
        RelativeSizeSpan(1.4f),
        gapStart,
        length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )
  }
}
