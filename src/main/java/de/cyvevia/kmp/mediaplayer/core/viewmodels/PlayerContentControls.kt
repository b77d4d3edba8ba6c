/*
 * Enumerates the five kinds of content part that PlayerContent lists.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

enum class PlayerContentControls(){
    PLAYER,
    TITLE,
    STATION,
    SEEKBAR,
    VIDEOLAYER

}
