/*
 * A nullable Navigation argument type for LocationPickerParams that is stored in a Bundle as a
 * Parcelable under the argument key. When the argument arrives as route text, it is decoded from
 * JSON with kotlinx.serialization.
 */
package de.cyvevia.kmp.traffic.ui.feature.report.location

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

val LocationPickerParamsType: NavType<LocationPickerParams?> = object : NavType<LocationPickerParams?>(isNullableAllowed = true) {
    override fun get(bundle: Bundle, key: String): LocationPickerParams? =
        // The typed getParcelable overload only exists from API 33 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, LocationPickerParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key) as? LocationPickerParams
        }

    override fun parseValue(value: String): LocationPickerParams? {
        // Because the target type is nullable, the JSON literal null decodes to null.
        return Json.decodeFromString<LocationPickerParams?>(value)
    }

    override fun put(bundle: Bundle, key: String, value: LocationPickerParams?) {
        // A null value stores null under the key, so get then returns null.
        bundle.putParcelable(key, value)
    }
}
