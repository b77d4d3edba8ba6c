/*
 * Counts each instance creation in persistent settings and reports a rating dialog as due on every
 * multiple of requiredNumberOfEvents.
 */
package de.cyvevia.app.jump.features.appRating

import com.russhwolf.settings.Settings
import com.russhwolf.settings.int

class AppRatingRepository(
    private val requiredNumberOfEvents: Int,
    settings: Settings,
) {
    private var numberOfEvents by settings.int("number_of_app_starts", 0)

    init {
        numberOfEvents += 1
    }

    /**
     * With 3 required, counts 3, 6 and 9 show the dialog.
     */
    val shouldShowRatingDialog: Boolean
        get() = numberOfEvents.mod(requiredNumberOfEvents) == 0

    fun onRatingShown() {
        numberOfEvents = 0
    }
}
