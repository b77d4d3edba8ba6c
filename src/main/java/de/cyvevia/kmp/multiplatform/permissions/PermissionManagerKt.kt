/*
 * Registers a multiple-permission launcher on a fragment whose result goes through
 * PermissionManager.updatePermissionState, then reports the full-grant verdict and whether any
 * permission was granted; an empty result map gives true and false.
 */
package de.cyvevia.kmp.multiplatform.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Fragment.registerForActivityResult(
    permissionManager: PermissionManager,
    result: (
        isFullGranted: Boolean, isAnyGranted: Boolean
    ) -> Unit
): ActivityResultLauncher<Array<String>> {
    val fragment = this
    return registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionMap ->
        permissionManager.updatePermissionState(permissionMap, fragment) { isFullGranted ->
            result(isFullGranted, permissionMap.values.any { granted -> granted })
        }
    }
}
