/*
 * Two size choices; nothing here attaches behavior to them.
 */
package de.cyvevia.kmp.mediaplayer.core.common

enum class Variant {
    BIG,
    SMALL
}
