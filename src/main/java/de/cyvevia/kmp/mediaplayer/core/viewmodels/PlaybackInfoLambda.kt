/*
 * Turns a player progress snapshot into the shown progress fraction, current-time text and
 * remaining-time text. Live states replace these texts with the total time, LIVE or a negative
 * time.
 */
package de.cyvevia.kmp.mediaplayer.core.viewmodels

import de.cyvevia.kmp.mediaplayer.core.mediacontroller.LiveState
import de.cyvevia.kmp.mediaplayer.core.mediacontroller.PlayerProgress
import de.cyvevia.kmp.mediaplayer.core.models.DurationFormatStyle
import de.cyvevia.kmp.mediaplayer.core.models.toString

import kotlin.time.Duration

internal class PlaybackInfoLambda {
    suspend operator fun invoke(
        progress: PlayerProgress,
        actualProgress: Double?,
    ): PlaybackInfo {
        // A given actualProgress overrides the player's own fraction. The value is used as a 0..1
        // fraction below.
        val acutalProgress = actualProgress ?: progress.progress
        // Only a fraction of exactly 1.0 counts as finished. This pins the current time to the
        // full duration and the remaining time to zero.
        val isFinished = acutalProgress == 1.0
        val duration = progress.duration
        val totalTime: Duration
        val currentTime: Duration
        if (duration != null) {
            totalTime = duration
            // Example: a 600 s duration at 0.25 gives a current time of 150 s, and later a
            // remaining time of 450 s.
            currentTime = if (isFinished) duration else duration * acutalProgress
        } else {
            // Without a duration, the current time is zero and the total time computes to zero as
            // well.
            currentTime = progress.duration ?: Duration.ZERO
            totalTime = currentTime * acutalProgress - currentTime
        }
        val totalText = totalTime.toString(DurationFormatStyle.SHORT)

        val remainingTime =
            if (isFinished) {
                Duration.ZERO
            } else {
                (duration ?: Duration.ZERO) * (1 - acutalProgress)
            }

        val state = progress.liveState
        val current =
            if (state != null) {
                totalText
            } else {
                currentTime.toString(DurationFormatStyle.SHORT)
            }

        val remaining =
            when (state) {
                LiveState.Start -> "-$totalText"
                LiveState.Live -> "LIVE"
                LiveState.Between -> "-${remainingTime.toString(DurationFormatStyle.SHORT)}"
                else -> remainingTime.toString(DurationFormatStyle.SHORT)
            }

        return PlaybackInfo(acutalProgress.toFloat(), current, remaining)
    }
}
