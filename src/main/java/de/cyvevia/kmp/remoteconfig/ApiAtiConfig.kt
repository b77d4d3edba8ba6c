package de.cyvevia.kmp.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// CHECKSTYLE.OFF: PropertyName
@Serializable
data class ApiAtiConfig(
    @SerialName("level2id")
    val lvl2Id: Int? = null,
    @SerialName("level2name")
    val lvl2Name: String? = null,
    val chapter1: String? = null,
    val chapter2: String? = null,
    val chapter3: String? = null,
    @SerialName("domain")
    val atiDomain: String? = null,
    val logSSL: String? = null,
    val pixelPath: String? = null,
)
// CHECKSTYLE.ON: PropertyName
