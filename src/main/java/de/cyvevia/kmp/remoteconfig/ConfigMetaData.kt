/*
 * Immutable pair of a version string and a Long timestamp with value equality.
 */
package de.cyvevia.kmp.remoteconfig

data class ConfigMetaData(
    val version: String,
    val timestamp: Long,
)
