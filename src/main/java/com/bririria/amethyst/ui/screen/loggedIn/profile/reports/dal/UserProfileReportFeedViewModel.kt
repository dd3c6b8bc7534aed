package com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.Note

class UserProfileReportFeedViewModel : ViewModel() {
    companion object {
        /** Keeps the report (kind 1984) notes of a feed. */
        fun reportFeedLambda(note: Note): Any? = note.event.value?.kind == 1984
    }
}
