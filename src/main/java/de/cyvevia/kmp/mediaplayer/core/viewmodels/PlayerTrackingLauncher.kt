package de.cyvevia.kmp.mediaplayer.core.viewmodels

// Runs the player tracking of the view model.
internal suspend fun PlaylistPlayerViewModel.trackPlayer() = doPlayerTracking()
