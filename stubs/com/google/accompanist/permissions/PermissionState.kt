// Stand-in for Accompanist's PermissionState: a device permission. Not granted until
// launchPermissionRequest asks for it; the stand-in's device then grants it.
package com.google.accompanist.permissions

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Accompanist's PermissionState is an interface that reports grants through status, not through an
 * isGranted property.
 */
class PermissionState(val permission: String) {
    var isGranted by mutableStateOf(false)
        private set

    fun launchPermissionRequest() {
        isGranted = true
    }
}
