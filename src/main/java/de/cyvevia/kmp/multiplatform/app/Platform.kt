/*
 * Lists the supported platforms, each with a display name.
 */
package de.cyvevia.kmp.multiplatform.app

enum class Platform(val platformName: String) {
    ANDROID("Android"), IOS("iOS")
}
