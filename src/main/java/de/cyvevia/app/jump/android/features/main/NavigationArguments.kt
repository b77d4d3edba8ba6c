/*
 * Holds the argument key that names the playlist id in navigation.
 */
package de.cyvevia.app.jump.android.features.main

internal object NavigationArguments {
    const val PlaylistId = "playlistId"
}
