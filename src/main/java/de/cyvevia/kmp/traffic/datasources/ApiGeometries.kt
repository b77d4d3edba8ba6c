package de.cyvevia.kmp.traffic.datasources

import kotlinx.serialization.Serializable

/**
 * One entry of a geometry collection. The "type" key picks the subclass through the polymorphic
 * module that TrafficModule registers.
 */
@Serializable
abstract class ApiGeometries
