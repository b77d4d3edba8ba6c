/*
 * Orders dotted version strings by comparing their numeric parts from left to right.
 */
package de.cyvevia.kmp.remoteconfig

/**
 * A dotted version, compared part by part as numbers ("10" > "9", "1.2" == "1.2.0").
 */
class KomparableVersion(version: String) : Comparable<KomparableVersion> {
    /**
     * Parts that are not numbers count as 0, so "2.x" equals "2.0".
     */
    private val parts: List<Long> = version.trim().split('.').map { it.toLongOrNull() ?: 0L }

    override fun compareTo(other: KomparableVersion): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val diff = parts.getOrElse(i) { 0L }.compareTo(other.parts.getOrElse(i) { 0L })
            if (diff != 0) return diff
        }
        return 0
    }
}
