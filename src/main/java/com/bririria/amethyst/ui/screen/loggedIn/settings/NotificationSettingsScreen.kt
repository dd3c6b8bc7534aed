/*
 * Re-checks a set of Android permissions each time the screen resumes and stores whether all of
 * them are granted.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/** On resume, re-reads whether the system grants all of [permissions]; the user may have changed them meanwhile. */
fun checkPermissionsOnResume(permissions: List<String>, context: Context, granted: MutableState<Boolean>, scope: LifecycleResumePauseEffectScope): Any {
    // all over an empty list is true, so an empty permission list reads as granted.
    granted.value = permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    // Nothing needs undoing on pause, so the pause handler is empty.
    return scope.onPauseOrDispose { }
}
