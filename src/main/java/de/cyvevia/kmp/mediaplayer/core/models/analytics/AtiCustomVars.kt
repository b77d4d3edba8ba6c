/*
 * Holds custom variables keyed by their integer index; the values are never null.
 */
package de.cyvevia.kmp.mediaplayer.core.models.analytics

class AtiCustomVars(val variables: Map<Int, String>)
