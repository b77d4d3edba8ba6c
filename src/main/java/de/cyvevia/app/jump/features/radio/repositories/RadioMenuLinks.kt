/*
 * Wraps the filtered link list so it travels as one loaded value.
 */
package de.cyvevia.app.jump.features.radio.repositories

data class RadioMenuLinks(
    val links: List<RadioEntry.Link>
)
