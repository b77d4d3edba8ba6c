/*
 * Parses a URL string once and exposes its parts, returning a new instance when query parameters
 * are added and leaving the original unchanged.
 */
package de.cyvevia.kmp.multiplatform.net

import android.net.Uri

class UriComponents(url: String) {

    private val uri = Uri.parse(url)
    val host: String? = uri.host
    val scheme: String? = uri.scheme
    val path: String? = uri.path
    val absoluteUrl: String = url

    /**
     * Exceptions, such as those for opaque URIs like mailto links, become null.
     */
    fun getQueryParameter(key: String): String? = runCatching {
        uri.getQueryParameter(key)
    }.getOrNull()

    fun buildUpon(lambda: UriComponent.Builder.() -> Unit): UriComponents {
        val parts = UriComponent.Builder().apply(lambda).build()
        val uriBuilder = uri.buildUpon()
        // Pairs go after any existing query and are encoded by the builder.
        parts.queryParameter.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        return UriComponents(uriBuilder.build().toString())
    }

    companion object {
        fun encode(s: String): String = Uri.encode(s)
    }
}
