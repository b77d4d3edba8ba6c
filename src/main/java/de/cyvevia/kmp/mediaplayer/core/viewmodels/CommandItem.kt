package de.cyvevia.kmp.mediaplayer.core.viewmodels

/**
 * An item of the player controls that issues [command] when used; null for items that only show
 * state.
 */
interface CommandItem {
    val command: Command?
}
