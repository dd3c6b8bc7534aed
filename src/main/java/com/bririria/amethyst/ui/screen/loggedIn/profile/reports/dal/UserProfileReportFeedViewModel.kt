/*
 * Narrows a feed to report notes about one user.
 */
package com.bririria.amethyst.ui.screen.loggedIn.profile.reports.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User

/** The reports about [user]. */
class UserProfileReportFeedViewModel(val user: User) : ViewModel() {
    companion object {
        /** Keeps the report (kind 1984) notes of a feed. */
        fun isReport(note: Note): Any? = note.event.value?.kind == 1984

        /**
         * True only when the note's event is loaded and one of its p tags is the user's key.
         */
        @JvmStatic
        fun reportsUser(viewModel: UserProfileReportFeedViewModel, note: Note): Any =
            note.event.value?.tagValues("p")?.contains(viewModel.user.pubkeyHex) == true
    }
}
