/*
 * Models a multi-point geometry whose coordinates stay as raw, undecoded JSON.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class MultiPoint(
    val coordinates: JsonElement
) : ApiGeometries()
