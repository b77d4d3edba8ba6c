// Stand-in: the app uses the pre-1.0 name of multiplatform-settings' SharedPreferences-backed Settings;
// the served 1.1.1 calls the same class SharedPreferencesSettings.
package com.russhwolf.settings

typealias AndroidSettings = SharedPreferencesSettings
