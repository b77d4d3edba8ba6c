/*
 * Unchecked exception with no message or cause; only its type identifies it.
 */
package de.cyvevia.kmp.weather.usecases

class NoLocationException : RuntimeException()
