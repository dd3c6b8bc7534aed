package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.material3.SnackbarHostState

/** Confirms that a task was filed, noting when it will wait for approval. */
internal suspend fun showTaskFiledSnackbar(
    snackbar: SnackbarHostState,
    requireApproval: Boolean,
) {
    // requireApproval only changes the wording; the task is reported as filed either way.
    val message = if (requireApproval) "Task filed — it'll pause for approval" else "Task filed"
    snackbar.showSnackbar(message)
}
