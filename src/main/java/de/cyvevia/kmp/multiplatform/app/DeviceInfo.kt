/*
 * Gives fixed Android system and device names, read once when the object is first used.
 */
package de.cyvevia.kmp.multiplatform.app

import android.os.Build

import java.util.Locale

object DeviceInfo {
    val systemName: String = "Android"
    val systemVersion: String = Build.VERSION.RELEASE.toString()
    /**
     * The prefix check is case-sensitive: maker "acme" with model "X1" gives "Acme X1", and model
     * "acme X1" gives "Acme X1".
     */
    val modelName: String = if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
        capitalize(Build.MODEL)
    } else {
        capitalize(Build.MANUFACTURER) + " " + Build.MODEL
    }

    private fun capitalize(s: String): String {
        if (s.isEmpty()) {
            return s
        }
        val first = s[0]
        val capitalized = if (first.isLowerCase()) {
            first.titlecase(Locale.getDefault())
        } else {
            first.toString()
        }
        return capitalized + s.substring(1)
    }
}
