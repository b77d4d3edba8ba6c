/*
 * Reports this Android app's package name, version code and version name through the shared
 * ApplicationInfo shape, reading them once at construction from the package manager.
 */
package de.cyvevia.kmp.multiplatform.app

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

class AndroidApplicationInfo(context: Context, applicationName: String) : ApplicationInfo(applicationName) {

    override val id: String = context.packageName

    /**
     * The long version code becomes a decimal string, so version code 42 gives "42"; a missing
     * version name becomes an empty string.
     */
    override val version: String = PackageInfoCompat.getLongVersionCode(context.packageInfoCompat).toString()
    override val versionName: String = context.packageInfoCompat.versionName ?: ""
    override val platform: Platform = Platform.ANDROID

    /**
     * Each access queries the package manager anew, so construction makes two lookups; flags 0 ask
     * for no extra data, and API 33 and later take the flags object.
     */
    private val Context.packageInfoCompat: PackageInfo
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
}
