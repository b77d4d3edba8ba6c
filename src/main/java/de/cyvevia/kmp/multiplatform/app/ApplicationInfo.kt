/*
 * Common app description that each platform fills in; only the name comes from the caller.
 */
package de.cyvevia.kmp.multiplatform.app

@Suppress("CanBePrimaryConstructorProperty")
abstract class ApplicationInfo(val applicationName: String) {
    abstract val id: String
    abstract val versionName: String
    abstract val version: String
    abstract val platform: Platform
}
