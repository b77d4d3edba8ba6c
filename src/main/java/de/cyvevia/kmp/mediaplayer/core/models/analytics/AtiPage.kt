/*
 * Holds the page tracking fields (a level, three chapters and a name), all nullable.
 */
package de.cyvevia.kmp.mediaplayer.core.models.analytics

class AtiPage(
    val level2: String?,
    val chapter1: String?,
    val chapter2: String?,
    val chapter3: String?,
    val name: String?,
)
