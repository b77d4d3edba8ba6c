/*
 * Picks one of the module's condition drawables by looking for keywords in the lowercased
 * condition code. Because the first matching branch wins, the order of the branches decides mixed
 * codes.
 */
package de.cyvevia.kmp.weather.ui.comm

import android.widget.ImageView
import de.cyvevia.kmp.weather.ui.R

/**
 * Shows the drawable for an API condition code such as "partly-cloudy" or "rain"; no code shows
 * nothing.
 */
fun ImageView.setWeatherDrawable(icon: String?) {
    // Lowercasing makes the match ignore case, so "Partly-Cloudy" still matches "partly".
    val code = icon?.lowercase()
    // Both null and empty codes clear any image that was set before.
    if (code.isNullOrEmpty()) {
        setImageDrawable(null)
        return
    }
    // Branches are checked from top to bottom. "rain-and-snow" shows snow because the snow branch
    // comes first, "partly-cloudy" shows partly cloudy before the cloud branch is reached, and
    // "sunny" matches "sun" and shows clear.
    setImageResource(
        when {
            "thunder" in code || "storm" in code -> R.drawable.wtm_ic_condition_thunderstorm
            "snow" in code || "sleet" in code -> R.drawable.wtm_ic_condition_snow
            "rain" in code || "shower" in code || "drizzle" in code -> R.drawable.wtm_ic_condition_rain
            "fog" in code || "mist" in code -> R.drawable.wtm_ic_condition_fog
            "partly" in code -> R.drawable.wtm_ic_condition_partly_cloudy
            "cloud" in code || "overcast" in code -> R.drawable.wtm_ic_condition_cloudy
            "clear" in code || "sun" in code -> R.drawable.wtm_ic_condition_clear
            else -> R.drawable.wtm_ic_condition_unknown
        }
    )
}
