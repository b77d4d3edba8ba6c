/*
 * Sealed marker for podcast commands, whose subtypes must share its package and module.
 */
package de.cyvevia.app.jump.features.podcast

sealed interface Command
