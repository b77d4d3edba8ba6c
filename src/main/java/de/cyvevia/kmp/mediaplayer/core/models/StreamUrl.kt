/*
 * A stream is either one adaptive url or a pair of high- and low-quality urls. Because the class
 * is sealed, a when-expression over these two cases is exhaustive.
 */
package de.cyvevia.kmp.mediaplayer.core.models

sealed class StreamUrl {

    data class AdaptiveStream(
        val url: String
    ) : StreamUrl()

    data class NonAdaptiveStream(
        val highQualityUrl: String,
        val lowQualityUrl: String
    ) : StreamUrl()
}
