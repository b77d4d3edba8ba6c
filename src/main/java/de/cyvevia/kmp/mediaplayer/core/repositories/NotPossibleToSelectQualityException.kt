/*
 * The message is a fixed quality-selection text followed by the given detail.
 */
package de.cyvevia.kmp.mediaplayer.core.repositories

class NotPossibleToSelectQualityException(customMessage: String) : Exception("Not possible to select quality $customMessage")
