/*
 * A closed set of tracking configurations, with Ati as the subclass declared here.
 */
package de.cyvevia.kmp.remoteconfig

sealed class TrackingProvider {
    /**
     * Level-two id and name and two chapters are required; chapter3, atiDomain, logSSL and
     * pixelPath may be null.
     */
    data class Ati(
        val lvl2Id: Int,
        val lvl2Name: String,
        val chapter1: String,
        val chapter2: String,
        val chapter3: String?,
        val atiDomain: String?,
        val logSSL: String?,
        val pixelPath: String?,
    ) : TrackingProvider()
}
