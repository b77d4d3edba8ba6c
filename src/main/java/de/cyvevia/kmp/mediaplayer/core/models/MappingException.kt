package de.cyvevia.kmp.mediaplayer.core.models

/**
 * An API media payload that can't be mapped to the domain model.
 */
class MappingException(message: String) : Exception(message)
