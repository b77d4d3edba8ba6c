/*
 * Holds the traffic report form's state and turns the screen's commands into form changes, errors
 * and navigation events. The form lives in a state flow, while errors and navigation are one-off
 * events sent through buffered channels. Sending checks the form and asks for a location when none
 * is set. It then submits the form through the repository in the view model's scope.
 */
package de.cyvevia.kmp.traffic.features.report

import de.cyvevia.kmp.traffic.TrafficAnalytics
import de.cyvevia.kmp.traffic.repositories.ReportRepository
import de.cyvevia.kmp.traffic.repositories.Result
import de.cyvevia.kmp.viewmodel.PlatformFlow
import de.cyvevia.kmp.viewmodel.PlatformStateFlow
import de.cyvevia.kmp.viewmodel.ViewModel
import de.cyvevia.kmp.viewmodel.asPlatformFlow
import de.cyvevia.kmp.viewmodel.asPlatformStateFlow
import de.cyvevia.kmp.viewmodel.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The traffic report form: each [ReportFormCommand] sets a part of the [ReportForm], opens the
 * location picker, closes the form or sends it.
 */
class ReportViewModel(
    private val reportRepository: ReportRepository,
    private val trackingManager: TrafficAnalytics,
) : ViewModel() {

    private val _form = MutableStateFlow(ReportForm())
    val form: PlatformStateFlow<ReportForm> = _form.asPlatformStateFlow()

    private val _isSending = MutableStateFlow(false)
    val isSending: PlatformStateFlow<Boolean> = _isSending.asPlatformStateFlow()

    /**
     * The buffered channel lets trySend deliver from non-suspending code. Read through
     * receiveAsFlow, each event goes to one collector only.
     */
    private val _errors = Channel<ReportFormErrorType>(Channel.BUFFERED)
    val errors: PlatformFlow<ReportFormErrorType> = _errors.receiveAsFlow().asPlatformFlow()

    private val _navigation = Channel<ReportFormNavigation>(Channel.BUFFERED)
    val navigation: PlatformFlow<ReportFormNavigation> = _navigation.receiveAsFlow().asPlatformFlow()

    fun trackScreenView() = trackingManager.trackReportScreenView()

    fun execute(command: ReportFormCommand) {
        when (command) {
            is ReportFormCommand.SetData -> set(command.formSection)
            ReportFormCommand.Close -> _navigation.trySend(ReportFormNavigation.Close)
            ReportFormCommand.SelectLocation -> selectLocation()
            ReportFormCommand.Submit -> submit()
        }
    }

    /**
     * Each section replaces its own field. A new phone number also resets the validity flag, which
     * is false for blank or null text.
     */
    private fun set(section: ReportFormSection) = _form.update { form ->
        when (section) {
            is ReportFormSection.ReportType -> form.copy(reportType = section)
            is ReportFormSection.Direction -> form.copy(direction = section)
            is ReportFormSection.Location -> form.copy(location = section)
            is ReportFormSection.Message -> form.copy(message = section.text)
            is ReportFormSection.PhoneNumber -> form.copy(phoneNumber = section.text, isPhoneNumberValid = !section.text.isNullOrBlank())
        }
    }

    private fun selectLocation() {
        val form = _form.value
        // Picking a place needs a report type, which is passed to the picker along with any
        // location chosen earlier.
        if (form.reportType == null) {
            _errors.trySend(ReportFormErrorType.MissingType)
            return
        }
        trackingManager.trackReportLocationSelectClick()
        _navigation.trySend(ReportFormNavigation.SelectLocation(form.reportType, form.location))
    }

    private fun submit() {
        // Ignores the command while a send is in progress.
        if (_isSending.value) return
        val form = _form.value
        trackingManager.trackReportSendButtonPress()
        val error = when {
            // The check order decides which single error shows: an untouched form first, then
            // type, direction and phone number. isPhoneNumberValid is cleared before comparing
            // with a new form, so a form that differs only in that flag still counts as empty.
            form.copy(isPhoneNumberValid = null) == ReportForm() -> ReportFormErrorType.EmptyForm
            form.reportType == null -> ReportFormErrorType.MissingType
            form.direction == null -> ReportFormErrorType.MissingDirection
            form.phoneNumber.isNullOrBlank() -> ReportFormErrorType.MissingPhoneNumber
            else -> null
        }
        if (error != null) {
            // Only a missing phone number also marks the field invalid in the form.
            if (error == ReportFormErrorType.MissingPhoneNumber) _form.update { it.copy(isPhoneNumberValid = false) }
            _errors.trySend(error)
            return
        }
        // The place is part of the report: without one, the form asks for it first.
        val location = form.location ?: return selectLocation()
        viewModelScope.launch {
            _isSending.value = true
            // The checks above returned for a null type or direction and for a blank phone number,
            // so those values are present here. A missing message is sent as empty text.
            val result = reportRepository.submitReportForm(
                reportType = form.reportType!!,
                direction = form.direction!!,
                location = location,
                message = form.message.orEmpty(),
                phoneNumber = form.phoneNumber!!,
            )
            // Cleared before the outcome is reported, so a failed send can be submitted again.
            _isSending.value = false
            // Success needs both a Result.Success and a success flag in its value. Anything else
            // reports RequestFailure.
            if (result is Result.Success && result.value.success) {
                trackingManager.trackReportSentSuccessfully()
                _navigation.send(ReportFormNavigation.Success)
            } else {
                _errors.send(ReportFormErrorType.RequestFailure)
            }
        }
    }
}
