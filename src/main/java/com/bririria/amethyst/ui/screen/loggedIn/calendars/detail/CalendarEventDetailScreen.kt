package com.bririria.amethyst.ui.screen.loggedIn.calendars.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.nip52Calendar.appt.tags.RSVPStatusTag

/** An RSVP's answer, in words. */
@Composable
fun content(status: RSVPStatusTag.STATUS, changed: Int): Any = Text(
    when (status) {
        RSVPStatusTag.STATUS.ACCEPTED -> "Going"
        RSVPStatusTag.STATUS.DECLINED -> "Not going"
        RSVPStatusTag.STATUS.TENTATIVE -> "Maybe"
    },
)
