/*
 * Shows one fixed message and suspends until the snackbar is dismissed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.material3.SnackbarHostState

internal suspend fun showTaskFailedSnackbar(snackbar: SnackbarHostState) {
    snackbar.showSnackbar("Couldn't file the task — check you can post here")
}
