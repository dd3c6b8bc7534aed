package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.material3.SnackbarHostState

/** Reports the outcome of an approve/deny decision on a gated work item. */
internal suspend fun showDecisionSnackbar(
    snackbar: SnackbarHostState,
    ok: Boolean,
    grant: Boolean,
) {
    // A failed publish takes the else branch whatever grant is, so grant only changes the message
    // when ok.
    val message =
        when {
            ok && grant -> "Approved — the runner is opening a pull request"
            ok -> "Denied — the work was discarded"
            else -> "Couldn't publish your decision — check you can post here"
        }
    snackbar.showSnackbar(message)
}
