/*
 * Holds composable lambdas as values of one object, so each is built once and callers can pass it
 * as slot content. One renders a preview of AccountBackupScreenContent. The others draw a password
 * field label and two labels that pair a key icon with text. No state is shared: each lambda reads
 * only theme colors and string resources when it is composed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.keyBackup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.copies_the_nsec_id_your_password_to_the_clipboard_for_backup
import com.bririria.amethyst.commons.resources.encrypt_and_copy_my_secret_key
import com.bririria.amethyst.commons.resources.ncryptsec_password
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.navigation.navs.EmptyNav
import com.bririria.amethyst.ui.screen.loggedIn.mockAccountViewModel
import com.bririria.amethyst.ui.theme.placeholderText

internal object ComposableSingletons_AccountBackupScreenKt {
    /**
     * Supplies mockAccountViewModel() and EmptyNav(), so the screen can draw without a logged-in
     * account or working navigation.
     */
    val preview: @Composable (() -> Unit) = @Composable {
        AccountBackupScreenContent(
            accountViewModel = mockAccountViewModel(),
            nav = EmptyNav()
        )
    }

    /**
     * The placeholderText color makes the label read as a hint rather than as entered text.
     */
    val passwordLabel: @Composable (() -> Unit) = @Composable {
        Text(
            text = stringRes(id = Res.string.ncryptsec_password),
            color = MaterialTheme.colorScheme.placeholderText
        )
    }

    /**
     * The RowScope receiver means this can only be invoked inside a Row-style content slot. Both
     * icon and text use onPrimary so they stand out on a primary-colored background.
     */
    val copyKeyLabel: @Composable (RowScope.() -> Unit) = @Composable {
        // The 5.dp end padding separates the icon from the text placed after it in the row.
        Icon(
            symbol = MaterialSymbols.Key,
            contentDescription = stringRes(id = Res.string.copies_the_nsec_id_your_password_to_the_clipboard_for_backup),
            modifier = Modifier
                .padding(end = 5.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        Text(
            text = stringRes(id = R.string.copy_my_secret_key),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }

    /**
     * Sets no tint or text color, unlike copyKeyLabel, so colors fall back to defaults from the
     * surrounding composable. It reuses the same content description as copyKeyLabel.
     */
    val encryptCopyLabel: @Composable (RowScope.() -> Unit) = @Composable {
        Icon(
            symbol = MaterialSymbols.Key,
            contentDescription = stringRes(id = Res.string.copies_the_nsec_id_your_password_to_the_clipboard_for_backup),
            modifier = Modifier
                .padding(end = 5.dp)
        )
        Text(
            text = stringRes(id = Res.string.encrypt_and_copy_my_secret_key)
        )
    }
}
