/*
 * Holds the radio tab's stream rows and the links' UI state.
 */
package de.cyvevia.app.jump.features.radio.repositories

import de.cyvevia.app.jump.features.UiErrorType
import de.cyvevia.kmp.network.UIState

data class RadioTabState(
    var streams: List<RadioEntry.Stream>,
    val links: UIState<RadioMenuLinks, UiErrorType>
)
