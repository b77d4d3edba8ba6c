/*
 * Turns each user action into a ReportFormCommand for ReportViewModel and renders the view model's
 * flows back into the form. Four child coroutines, all tied to the view's STARTED state, handle
 * the form state, the sending flag, errors and navigation events. The location chosen in
 * LocationPickerFragment comes back as a fragment result and is sent to the view model as a
 * Location section. Navigating to the picker encodes LocationPickerParams into the route.
 */
package de.cyvevia.kmp.traffic.ui.feature.report

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import de.cyvevia.kmp.traffic.features.report.ReportFormCommand
import de.cyvevia.kmp.traffic.features.report.ReportFormErrorType
import de.cyvevia.kmp.traffic.features.report.ReportFormNavigation
import de.cyvevia.kmp.traffic.features.report.ReportFormSection
import de.cyvevia.kmp.traffic.features.report.ReportViewModel
import de.cyvevia.kmp.traffic.ui.R
import de.cyvevia.kmp.traffic.ui.databinding.TfmFragmentTrafficReportBinding
import de.cyvevia.kmp.traffic.ui.ext.AlertDialog
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerFragment
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerParams
import de.cyvevia.kmp.traffic.ui.feature.report.location.LocationPickerResult
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The form to report a jam or a speed camera. On success the map screen gets the result
 * "ReportRequestKey" and shows a confirmation.
 */
class ReportFragment : Fragment() {

    private val viewModel by viewModel<ReportViewModel>()
    private var binding: TfmFragmentTrafficReportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counted in onCreate, so each fragment instance tracks the screen once.
        viewModel.trackScreenView()
        // Registered in onCreate rather than with the view, so the result from the picker is
        // received even though this fragment's view was destroyed while the picker was shown.
        setFragmentResultListener(LocationPickerFragment.REQUEST_KEY) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(LocationPickerFragment.RESULT_KEY, LocationPickerResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(LocationPickerFragment.RESULT_KEY)
            }
            // A bundle without the result is ignored, so the form keeps its previous location.
            result?.let { set(ReportFormSection.Location(it.latitude, it.longitude, it.address)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TfmFragmentTrafficReportBinding.inflate(inflater, container, false)
        this.binding = binding
        with(binding) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
            toolbar.navigationContentDescription = getString(R.string.tfm_accessibility_back_button_cd)
            // Back goes through the view model, which answers with a Close navigation event,
            // handled in navigate.
            toolbar.setNavigationOnClickListener { viewModel.execute(ReportFormCommand.Close) }
            reportTypeJam.setOnClickListener { set(ReportFormSection.ReportType.Traffic) }
            reportTypeRadar.setOnClickListener { set(ReportFormSection.ReportType.Radar) }
            directionIn.setOnClickListener { set(ReportFormSection.Direction.IntoTown) }
            directionOut.setOnClickListener { set(ReportFormSection.Direction.OutOfTown) }
            directionAutobahn.setOnClickListener { set(ReportFormSection.Direction.Autobahn) }
            locationPicker.setOnClickListener { viewModel.execute(ReportFormCommand.SelectLocation) }
            sendButton.setOnClickListener { viewModel.execute(ReportFormCommand.Submit) }
            // The fields are restored from the form when the view is rebuilt, before these listeners exist.
            messageInputTextField.setText(viewModel.form.value.message)
            phoneNumberTextField.setText(viewModel.form.value.phoneNumber)
            // Every text change sends the whole current text, so the form always holds the latest
            // field value.
            messageInputTextField.doAfterTextChanged { set(ReportFormSection.Message(it?.toString())) }
            phoneNumberTextField.doAfterTextChanged { set(ReportFormSection.PhoneNumber(it?.toString())) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.form.collect { form -> with(binding) {
                    // Each emission sets every button from the form, so at most one type and one
                    // direction appear selected, and none when the value is null.
                    reportTypeJam.isSelected = form.reportType == ReportFormSection.ReportType.Traffic
                    reportTypeRadar.isSelected = form.reportType == ReportFormSection.ReportType.Radar
                    directionIn.isSelected = form.direction == ReportFormSection.Direction.IntoTown
                    directionOut.isSelected = form.direction == ReportFormSection.Direction.OutOfTown
                    directionAutobahn.isSelected = form.direction == ReportFormSection.Direction.Autobahn
                    // A null location clears the row, and its getter then reports null.
                    locationPicker.address = form.location?.address
                    // Only an explicit false shows the error; null, meaning not yet checked, and
                    // true both clear it.
                    phoneNumberInput.error =
                        if (form.isPhoneNumberValid == false) getString(R.string.tfm_report_phone_missing) else null
                } } }
                // The button is disabled while a request is running, so it cannot be submitted
                // twice.
                launch { viewModel.isSending.collect { binding.sendButton.isEnabled = !it } }
                // Each flow is collected in its own child coroutine, so a slow or silent flow does
                // not hold up the others.
                launch { viewModel.errors.collect { showError(it) } }
                launch { viewModel.navigation.collect { navigate(it) } }
            }
        }
        return binding.root
    }

    /**
     * Every field edit goes through SetData, so the view model is the only place the form changes.
     */
    private fun set(section: ReportFormSection) = viewModel.execute(ReportFormCommand.SetData(section))

    private fun showError(error: ReportFormErrorType) {
        val message = when (error) {
            ReportFormErrorType.EmptyForm -> R.string.tfm_report_error_empty_form
            ReportFormErrorType.MissingType -> R.string.tfm_report_error_missing_type
            ReportFormErrorType.MissingDirection -> R.string.tfm_report_error_missing_direction
            // Uses the same string as the phone field's inline error.
            ReportFormErrorType.MissingPhoneNumber -> R.string.tfm_report_phone_missing
            ReportFormErrorType.RequestFailure -> R.string.tfm_report_error_request_failure
        }
        AlertDialog.buildInfoAlertDialog(requireContext(), R.string.tfm_report_error_title, message).show()
    }

    private fun navigate(navigation: ReportFormNavigation) {
        when (navigation) {
            ReportFormNavigation.Close -> findNavController().popBackStack()
            ReportFormNavigation.Success -> {
                // The result is set before popping, so the destination below receives the flag
                // true under ReportSuccessResultKey once it is back on screen.
                setFragmentResult("ReportRequestKey", bundleOf("ReportSuccessResultKey" to true))
                findNavController().popBackStack()
            }
            is ReportFormNavigation.SelectLocation -> {
                // Latitude and longitude stay null when nothing was preselected.
                val params = LocationPickerParams(
                    navigation.preselectedLocation?.latitude,
                    navigation.preselectedLocation?.longitude,
                    navigation.reportType.type,
                )
                // The route's argument is the params as JSON, URL-encoded.
                findNavController().navigate("location_picker/" + Uri.encode(Json.encodeToString(params)))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
