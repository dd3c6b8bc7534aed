/*
 * Hands a newly delivered Intent to the picture-in-picture player.
 */
package com.bririria.amethyst.service.playback.pip

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A new Intent for the picture-in-picture player: its URI is the [video] to play. */
fun playIntentVideo(scope: CoroutineScope, video: MutableState<Uri?>, activity: ComponentActivity, intent: Intent) {
    // Later reads of activity.intent see this Intent instead of the one that launched the
    // activity.
    activity.intent = intent
    // An Intent without data sets the video to null.
    scope.launch { video.value = intent.data }
}
