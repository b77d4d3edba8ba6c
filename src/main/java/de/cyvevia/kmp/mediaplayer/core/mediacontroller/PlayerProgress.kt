/*
 * Normalizes playback progress: the factory clamps the fraction to 0..1, discards non-positive
 * durations and derives the position from both, so consumers never see out-of-range values.
 */
package de.cyvevia.kmp.mediaplayer.core.mediacontroller

import kotlin.time.Duration

interface PlayerProgress {
    val progress: Double
    val duration: Duration?
    val position: Duration
    val liveState: LiveState?

    companion object {
        val EMPTY = invoke(0.0, null, null)
        // Live preset: full progress with no duration, so its position is zero.
        val EMPTY_LIVE = invoke(1.0, null, LiveState.Live)

        operator fun invoke(progress: Double, duration: Duration?, liveState: LiveState?): PlayerProgress {
            val startedProgress = when {
                // NaN passes through coerceIn unchanged, because every comparison with it is
                // false, so it is mapped to 0 explicitly.
                progress.isNaN() -> 0.0
                else -> progress.coerceIn(0.0, 1.0)
            }

            val startedDuration = if (duration?.isPositive() == true) duration else null


            return Data(
                startedProgress,
                startedDuration,
                startedDuration?.times(startedProgress) ?: Duration.ZERO,
                liveState,
            )
        }
    }

    private data class Data(
        override val progress: Double,
        override val duration: Duration?,
        override val position: Duration,
        override val liveState: LiveState?,
    ) : PlayerProgress
}
