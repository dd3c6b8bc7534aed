/*
 * Holds three composable lambdas as values of one object for the backup-keys nudge: a close icon
 * and two text labels. None keeps state, and each reads its string resource at composition time.
 */
package com.bririria.amethyst.ui.screen.loggedIn.keyBackup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.backup_keys_nudge_already_saved
import com.bririria.amethyst.commons.resources.backup_keys_nudge_backup_now
import com.bririria.amethyst.commons.resources.backup_keys_nudge_dismiss
import com.bririria.amethyst.ui.stringRes

internal object ComposableSingletons_BackupKeysNudgeKt {
    /**
     * The content description gives screen readers a name for this icon-only control. The
     * onSurface tint matches surface-colored backgrounds.
     */
    val dismissIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Close,
            contentDescription = stringRes(id = Res.string.backup_keys_nudge_dismiss),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * The RowScope receiver restricts this to Row-style content slots. The text takes its style
     * and color from the enclosing composable.
     */
    val alreadySavedLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringRes(id = Res.string.backup_keys_nudge_already_saved)
        )
    }

    /**
     * Built the same way as alreadySavedLabel but with its own string, so the two labels look
     * alike side by side.
     */
    val backupNowLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringRes(id = Res.string.backup_keys_nudge_backup_now)
        )
    }
}
