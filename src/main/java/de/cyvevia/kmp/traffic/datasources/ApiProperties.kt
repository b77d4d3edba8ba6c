/*
 * Holds a set of optional text properties read from serialized data through kotlinx.serialization,
 * with several fields renamed from uppercase keys.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so an absent key decodes to null instead of failing, and every
 * value stays a String with no further parsing.
 */
@Serializable
data class ApiProperties(
    val type: String? = null,
    @SerialName("subtype") val subType: String? = null,
    val sort: String? = null,
    @SerialName("ORG") val org: String? = null,
    @SerialName("NUM") val number: String? = null,
    @SerialName("STA") val sta: String? = null,
    @SerialName("PRI") val pri: String? = null,
    @SerialName("LDR") val ldr: String? = null,
    @SerialName("EBF") val ebf: String? = null,
    @SerialName("MES0") val message: String? = null,
    @SerialName("MES1") val messageOne: String? = null,
    @SerialName("MES2") val messageTwo: String? = null,
    @SerialName("MES5") val messageFive: String? = null,
    @SerialName("UPT") val date: String? = null
)
