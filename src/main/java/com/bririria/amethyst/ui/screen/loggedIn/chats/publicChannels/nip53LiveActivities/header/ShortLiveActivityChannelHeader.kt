/*
 * Flips a per-activity on/off flag in a private preferences file, keyed by the activity's address.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.nip53LiveActivities.header

import android.content.Context
import com.bririria.amethyst.Amethyst
import com.bririria.quartz.nip53LiveActivities.streaming.LiveActivitiesEvent

/** Turns notifications of [activity] on or off; the choices stay in the app's preferences. */
fun `callToToggleNotification$lambda$17`(activity: LiveActivitiesEvent): Any {
    val prefs = Amethyst.instance.getSharedPreferences("liveActivityNotifications", Context.MODE_PRIVATE)
    val key = activity.address().toValue()
    // A missing key reads as false, so the first call stores true. apply writes in the background
    // and yields Unit.
    return prefs.edit().putBoolean(key, !prefs.getBoolean(key, false)).apply()
}
