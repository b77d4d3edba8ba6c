/*
 * Pairs an allowed and a blocked list of UrlFilter entries, neither nullable.
 */
package de.cyvevia.kmp.remoteconfig

data class UrlFilterLists(val allowed: List<UrlFilter>, val blocked: List<UrlFilter>)
