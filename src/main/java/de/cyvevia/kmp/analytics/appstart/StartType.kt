/*
 * Start kinds, each carrying the string written into app-start placements.
 */
package de.cyvevia.kmp.analytics.appstart

enum class StartType(
    internal val value: String
) {
    WARM("warm"),
    COLD("kalt"),
}
