/*
 * Holds one stream's id and title, nullable details, and isDefault, false unless set.
 */
package de.cyvevia.kmp.remoteconfig

data class Stream(
    val id: String,
    val title: String,
    val url: String?,
    val tag: String?,
    val imgUrl: String?,
    val infoText: String?,
    val isDefault: Boolean = false,
)
