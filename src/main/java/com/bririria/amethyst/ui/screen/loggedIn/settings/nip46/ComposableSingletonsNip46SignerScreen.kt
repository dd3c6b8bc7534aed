/*
 * Holds fixed pieces of Compose UI for the NIP-46 signer screen as top-level composable lambdas,
 * each showing one localized label, sometimes after an icon. Each lambda is a top-level val, so it
 * is created once and the same instance is passed wherever a slot needs it. The receiver type
 * matches the slot it fills: RowScope for button content, ColumnScope for a column body, and none
 * for dialog title, text or icon slots. Labels come from the shared Res.string resources through
 * stringRes, except in readonlyRow, which reads the Android R.string table with stringResource.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings.nip46

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.nip46_signer_cancel
import com.bririria.amethyst.commons.resources.nip46_signer_connect_button
import com.bririria.amethyst.commons.resources.nip46_signer_connect_hint
import com.bririria.amethyst.commons.resources.nip46_signer_copy
import com.bririria.amethyst.commons.resources.nip46_signer_paste_link
import com.bririria.amethyst.commons.resources.nip46_signer_regenerate
import com.bririria.amethyst.commons.resources.nip46_signer_rotate_confirm_button
import com.bririria.amethyst.commons.resources.nip46_signer_rotate_confirm_message
import com.bririria.amethyst.commons.resources.nip46_signer_rotate_confirm_title
import com.bririria.amethyst.commons.resources.nip46_signer_scan_connect
import com.bririria.amethyst.commons.resources.nip46_signer_turn_on
import com.bririria.amethyst.ui.stringRes

/**
 * The RowScope receiver lets this fill a Material button's content slot; the label is text only,
 * with no icon.
 */
internal val rotateConfirmButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_rotate_confirm_button))
}

internal val cancelButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_cancel))
}

/**
 * The enclosing Row lays out the icon, the 8 dp gap and the semi-bold label from left to right;
 * turnOnButton uses the same 20 dp icon and 8 dp gap.
 */
internal val scanConnectButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Icon(MaterialSymbols.CameraAlt, null, modifier = Modifier.size(20.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringRes(Res.string.nip46_signer_scan_connect), fontWeight = FontWeight.SemiBold)
}

/**
 * Has no receiver, so it fits slots typed as a plain () -> Unit, such as a dialog title.
 */
internal val rotateConfirmTitle: @Composable() (() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_rotate_confirm_title))
}

internal val pasteLinkButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_paste_link))
}

/**
 * Uses an 18 dp icon and a 6 dp gap, like copyButton, which is smaller than the 20 dp and 8 dp of
 * scanConnectButton and turnOnButton.
 */
internal val regenerateButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Icon(MaterialSymbols.Refresh, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringRes(Res.string.nip46_signer_regenerate))
}

internal val turnOnButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Icon(MaterialSymbols.Key, null, modifier = Modifier.size(20.dp))
    Spacer(Modifier.width(8.dp))
    Text(stringRes(Res.string.nip46_signer_turn_on), fontWeight = FontWeight.SemiBold)
}

internal val connectHint: @Composable() (() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_connect_hint))
}

internal val connectButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_connect_button))
}

/**
 * Shows a 24 dp icon with no label, for an icon-only slot.
 */
internal val refreshIcon: @Composable() (() -> Unit) = @Composable {
    Icon(MaterialSymbols.Refresh, null, Modifier.size(24.dp))
}

internal val copyButton: @Composable() (RowScope.() -> Unit) = @Composable {
    Icon(MaterialSymbols.ContentCopy, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(stringRes(Res.string.nip46_signer_copy))
}

internal val rotateConfirmMessage: @Composable() (() -> Unit) = @Composable {
    Text(stringRes(Res.string.nip46_signer_rotate_confirm_message))
}

/**
 * The 18 dp padding surrounds the whole row, and the 12 dp spacing separates the icon from the
 * text, with both centred vertically.
 */
internal val readonlyRow: @Composable() (ColumnScope.() -> Unit) = @Composable {
    Row(
        Modifier.padding(18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tinted onSurfaceVariant to match the text color below, so the icon and the text read as
        // one muted line.
        Icon(
            MaterialSymbols.Key,
            null,
            modifier = Modifier.size(28.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Unlike every other label here, this one uses stringResource with R.string, so its key
        // must exist in the Android module's resources rather than in Res.string.
        Text(
            stringResource(R.string.nip46_signer_readonly),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
