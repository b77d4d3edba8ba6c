/*
 * Checks runtime permissions against the application context and tells, after a permission
 * request, whether the user can still be asked. requestPermission notes each permission's
 * rationale flag before launching, and updatePermissionState compares that note with the flags
 * after the result, so both must use the same instance.
 */
package de.cyvevia.kmp.multiplatform.permissions

import android.app.Application
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionManager(private val context: Application) {

    /**
     * Rationale flag per permission before the last request; entries are overwritten, never
     * removed.
     */
    private val preState = mutableMapOf<String, Boolean>()

    fun hasPermission(permission: String): Boolean {
        return hasPermission(context, permission)
    }

    fun hasAnyPermission(permissions: Array<String>): Boolean {
        return hasAnyPermission(context, permissions)
    }

    fun updatePermissionState(
        permissions: Map<String, @JvmSuppressWildcards Boolean>,
        fragment: Fragment,
        onComplete: (isFullGranted: Boolean) -> Unit
    ) {
        // With nothing granted, report false if a permission showed no rationale before the request and still shows none.
        val isFullGranted =
            if (!permissions.values.any { isGranted -> isGranted }) {
                // A permission with no entry never counts; a flag of false before and false after
                // gives false, and true before and false after gives true.
                permissions.keys.none { permission ->
                    val isDenied = preState[permission] == false
                    isDenied && !fragment.shouldShowRequestPermissionRationale(permission)
                }
            } else {
                // Any single grant gives true even if others were denied.
                true
            }

        onComplete(isFullGranted)
    }

    fun requestPermission(
        fragment: Fragment,
        permission: Array<String>,
        action: ActivityResultLauncher<Array<String>>
    ) {
        permission.forEach { p -> preState[p] = fragment.shouldShowRequestPermissionRationale(p) }
        action.launch(permission)
    }

    companion object {

        fun hasPermission(context: Application, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        fun hasAnyPermission(context: Application, permissions: Array<String>): Boolean {
            // An empty array gives false.
            return permissions.any { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
