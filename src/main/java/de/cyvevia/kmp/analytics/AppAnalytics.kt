package de.cyvevia.kmp.analytics

import com.russhwolf.settings.Settings
import com.russhwolf.settings.boolean

import de.cyvevia.kmp.analytics.core.AnalyticsEvent
import de.cyvevia.kmp.analytics.core.AnalyticsTracker
import de.cyvevia.kmp.analytics.core.Cookie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 * AppAnalytics class handles swapping the existing analytics trackers with newly provided ones.
 * This way an integrator is able to provide a single app wide instance
 * and manage the lifecycle of the trackers within here.
 *
 * The crash analytics are provided by a [de.cyvevia.kmp.analytics.AppCrashAnalytics] class.
 */
public class AppAnalytics(settings: Settings) : AnalyticsTracker {

    /**
     * SupervisorJob keeps the scope usable for later launches if a consumer job fails. Events
     * reach trackers on the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    private var currentTracker: List<AnalyticsTracker> = emptyList()

    public var isEnabled: Boolean by settings.boolean(KEY_ANALYTICS_ENABLED, true)
        private set
    private var channel: Channel<AnalyticsEvent>? = null

    init {
        if (isEnabled) {
            // While disabled no channel exists, so send() discards events. The buffer keeps at
            // most 64 events and drops the oldest when full.
            channel = Channel(EVENT_BUFFER_CAPACITY, BufferOverflow.DROP_OLDEST)
        }
    }

    override fun send(events: AnalyticsEvent) {
        // trySend never suspends here; with a null channel the event is silently lost.
        channel?.trySend(events)
    }

    /**
     * Replaces the current trackers with [newTrackers] and disables the ones that are no longer used.
     * The provided list is copied.
     */
    fun activateNewTracker(newTrackers: List<AnalyticsTracker>) {
        // List equality is element-wise, so the same trackers in the same order change nothing.
        if (newTrackers == currentTracker) return

        // The running consumer holds the old list, so it must stop before removed trackers are
        // disabled.
        job?.cancel()
        job = null
        currentTracker.subtract(newTrackers.toSet()).forEach { tracker ->
            tracker.disable()
        }
        currentTracker = newTrackers.toList()

        // Applying the stored state starts a consumer over the new list or disables every current
        // tracker.
        if (isEnabled) enable()
        else disable()
    }

    override suspend fun trackerCookies(): List<Cookie> {
        return currentTracker.toList().flatMap { tracker ->
            tracker.trackerCookies()
        }
    }

    override fun enable() {
        isEnabled = true
        val trackerCopy = currentTracker.toList()
        // An active consumer or an empty list leaves nothing to start, but the enabled flag is
        // still persisted.
        if (job?.isActive == true || trackerCopy.isEmpty()) return
        val chn = channel ?: run {
            val newChannel = Channel<AnalyticsEvent>(EVENT_BUFFER_CAPACITY, BufferOverflow.DROP_OLDEST)
            channel = newChannel
            newChannel
        }

        trackerCopy.forEach { tracker ->
            tracker.enable()
        }
        job = scope.launch {
            // Iterating instead of consumeEach keeps the channel open when this job is cancelled.
            for (event in chn) {
                // `trackerCopy` is a defensive copy of `currentTracker`, so we provide consistent
                // behavior for an outdated list
                trackerCopy.forEach { tracker ->
                    tracker.send(event)
                }
            }
        }
    }

    override fun disable() {
        isEnabled = false
        // Dropping the channel discards any buffered events; enable() creates a fresh one.
        channel = null
        job?.cancel()
        job = null
        currentTracker.toList().forEach { tracker ->
            tracker.disable()
        }
    }
}

/**
 * Number of app analytics events buffered before the oldest ones are dropped.
 */
private const val EVENT_BUFFER_CAPACITY: Int = 64

private const val KEY_ANALYTICS_ENABLED = "enable_app_analytics"
