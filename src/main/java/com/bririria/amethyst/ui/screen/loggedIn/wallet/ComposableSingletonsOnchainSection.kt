/*
 * Holds fixed pieces of content for the on-chain wallet section. These are button faces for copy,
 * send, copy-anyway and don't-show-again, plus icon, title and body slots for two dialogs. The
 * RowScope values fit a button's row content, and the plain ones fit a dialog's icon, title and
 * text slots. All text goes through stringRes, and no icon here carries a content description.
 */
package com.bririria.amethyst.ui.screen.loggedIn.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.copy
import com.bririria.amethyst.commons.resources.quick_action_dont_show_again_button
import com.bririria.amethyst.commons.resources.wallet_onchain_copy_dialog_confirm
import com.bririria.amethyst.commons.resources.wallet_onchain_public_dialog_body
import com.bririria.amethyst.commons.resources.wallet_onchain_public_dialog_confirm
import com.bririria.amethyst.commons.resources.wallet_onchain_public_dialog_title
import com.bririria.amethyst.ui.stringRes

/**
 * Each lambda here captures no state, so one shared instance serves every call site and is never
 * rebuilt on recomposition.
 */
internal object `ComposableSingletons$OnchainSectionKt` {
    /**
     * Confirm label of the public dialog. As a RowScope lambda it drops straight into a button's
     * content.
     */
    internal val publicConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.wallet_onchain_public_dialog_confirm))
    }

    /**
     * The icon has no content description because the dialog title beside it carries the meaning.
     */
    internal val publicInfoIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Info, null, Modifier.size(24.dp))
    }

    /**
     * Title slot of the public dialog, used with publicInfoIcon and publicDialogBody.
     */
    internal val publicDialogTitle: @Composable () -> Unit = {
        Text(stringRes(Res.string.wallet_onchain_public_dialog_title))
    }

    /**
     * Body text of the public dialog. copyDialogBody reads the same resource.
     */
    internal val publicDialogBody: @Composable () -> Unit = {
        Text(stringRes(Res.string.wallet_onchain_public_dialog_body))
    }

    // Copy button content: small copy icon followed by the label
    internal val copyButton: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.ContentCopy, null, Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(
            stringRes(Res.string.copy),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    // Send button content: small send icon followed by a semi-bold label
    internal val sendButton: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.AutoMirrored.Send, null, Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text(
            stringRes(R.string.send),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * Button label only. The click behaviour is supplied where this content is used.
     */
    internal val dontShowAgainLabel: @Composable RowScope.() -> Unit = {
        Text(stringRes(Res.string.quick_action_dont_show_again_button))
    }

    /**
     * Uses a 16dp icon and 8dp gap, larger than the 14dp/4dp inline Copy and Send buttons, to suit
     * a dialog button.
     */
    internal val copyAnywayButton: @Composable RowScope.() -> Unit = {
        Icon(MaterialSymbols.ContentCopy, null, Modifier.size(16.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringRes(Res.string.wallet_onchain_copy_dialog_confirm))
    }

    /**
     * Same content as the Info icon, title and body above, but held separately. A wording or size
     * change must be made in both sets.
     */
    internal val copyInfoIcon: @Composable () -> Unit = {
        Icon(MaterialSymbols.Info, null, Modifier.size(24.dp))
    }

    /**
     * The copy dialog's title reads the public dialog's title resource, so both dialogs show the
     * same heading. Only the confirm face differs, since copyAnywayButton uses
     * wallet_onchain_copy_dialog_confirm.
     */
    internal val copyDialogTitle: @Composable () -> Unit = {
        Text(stringRes(Res.string.wallet_onchain_public_dialog_title))
    }

    /**
     * Both bodies read wallet_onchain_public_dialog_body, so editing that string's text changes
     * both dialogs at once. Pointing one dialog at a different resource needs this lambda changed
     * as well.
     */
    internal val copyDialogBody: @Composable () -> Unit = {
        Text(stringRes(Res.string.wallet_onchain_public_dialog_body))
    }
}
