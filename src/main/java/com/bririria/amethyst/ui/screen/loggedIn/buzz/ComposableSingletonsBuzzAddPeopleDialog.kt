/*
 * Holds fixed composable content for a dialog that adds people, with each lambda created once and
 * reused. Every text is looked up through stringRes when drawn, so it follows the current
 * resources. Two resource sources are used: the app's own R for the cancel label and the shared
 * Res for the dialog's messages.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.R
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.buzz_add_people_empty
import com.bririria.amethyst.commons.resources.buzz_add_people_hint
import com.bririria.amethyst.ui.stringRes

internal object ComposableSingletonsBuzzAddPeopleDialog {
    /**
     * The cancel text comes from the app's R.string.cancel, not from the shared Res strings used
     * by the other texts here.
     */
    val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            maxLines = Int.MAX_VALUE,
            text = stringRes(id = R.string.cancel)
        )
    }
    val searchIcon: @Composable (() -> Unit) = {
        Icon(
            symbol = MaterialSymbols.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
    /**
     * This message uses the muted onSurfaceVariant color and bodySmall style. It is padded 16.dp
     * horizontally and 8.dp vertically.
     */
    val emptyResultsText: @Composable (() -> Unit) = {
        Text(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = Int.MAX_VALUE,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringRes(id = Res.string.buzz_add_people_empty),
            style = MaterialTheme.typography.bodySmall
        )
    }
    val searchHint: @Composable (() -> Unit) = {
        Text(
            maxLines = Int.MAX_VALUE,
            text = stringRes(id = Res.string.buzz_add_people_hint)
        )
    }
    /**
     * Draws nothing, so it can be passed wherever a composable slot is required but nothing should
     * appear.
     */
    val emptyContent: @Composable (() -> Unit) =  {}
}
