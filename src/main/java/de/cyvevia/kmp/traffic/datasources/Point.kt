/*
 * Models a point geometry; its serial name "Point" identifies this ApiGeometries variant in JSON.
 */
package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
data class Point(
    val coordinates: List<Double>
) : ApiGeometries()
