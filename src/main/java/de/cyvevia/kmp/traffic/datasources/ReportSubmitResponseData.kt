/*
 * Models a kotlinx-serializable record of string fields plus a list of coordinate strings.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field gives an empty string or list
 * instead of failing.
 */
@Serializable
data class ReportSubmitResponseData(
    val reporter: String = "",
    val text: String = "",
    val ACT: String = "",
    val direction: String = "",
    val EXP: String = "",
    val secret: String = "",
    val TTY: String = "",
    val telephone: String = "",
    val NUM: String = "",
    val coordinates: List<String> = emptyList(),
    val ORG: String = ""
)
