package de.cyvevia.kmp.remoteconfig

/**
 * One entry of the config's white or black list.
 */
sealed interface UrlFilter {
    fun contains(url: String): Boolean
}

/** Matches a url that contains the string. */
data class StringValue(val value: String) : UrlFilter {
    override fun contains(url: String): Boolean = url.contains(value)
}

/** Matches a url that the regular expression matches in part. */
data class RegexValue(val pattern: String) : UrlFilter {
    private val regex = Regex(pattern)

    override fun contains(url: String): Boolean = regex.containsMatchIn(url)
}
