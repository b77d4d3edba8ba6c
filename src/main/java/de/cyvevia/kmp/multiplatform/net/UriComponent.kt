/*
 * Collects query key and value pairs in the order they are added, keeping duplicates, for
 * UriComponents.buildUpon to append.
 */
package de.cyvevia.kmp.multiplatform.net

interface UriComponent {

    class Builder {

        private val queryParameter: MutableList<Pair<String, String>> = mutableListOf()

        fun appendQueryParameter(key: String, value: String) {
            queryParameter.add(key to value)
        }

        fun build(): UriParts = UriParts(queryParameter)

        data class UriParts(val queryParameter: List<Pair<String, String>>)
    }
}
