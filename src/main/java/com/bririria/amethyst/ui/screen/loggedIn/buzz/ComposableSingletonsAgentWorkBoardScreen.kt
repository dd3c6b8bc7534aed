/*
 * Holds fixed button and field content for an agent work board as composable lambdas. Each value
 * is created once, when the object initializes, and is then shared by every caller. Four take a
 * RowScope receiver so they can fill a button's row; the other three fill plain slots such as a
 * placeholder or an icon. None take parameters, so each always draws the same text or icon.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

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

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols

internal object ComposableSingletonsAgentWorkBoardScreen {
    /**
     * The text style is read from MaterialTheme where the lambda is invoked, not where it is
     * defined. Every Text in these objects sets maxLines to Int.MAX_VALUE, so long labels wrap
     * instead of being cut off.
     */
    val cancelLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            maxLines = Int.MAX_VALUE,
            text = "Cancel",
            style = MaterialTheme.typography.labelLarge
        )
    }
    val denyLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            fontWeight = FontWeight.SemiBold,
            maxLines = Int.MAX_VALUE,
            text = "Deny"
        )
    }
    val newTaskLabel: @Composable (() -> Unit) = {
        Text(
            maxLines = Int.MAX_VALUE,
            text = "New task"
        )
    }
    /**
     * The icon has a null contentDescription because the text beside it already names the action.
     * The 8.dp spacer keeps the icon and text apart inside the row.
     */
    val viewPrButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(
            symbol = MaterialSymbols.OpenInBrowser,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            maxLines = Int.MAX_VALUE,
            text = "View PR"
        )
    }
    val taskPromptPlaceholder: @Composable (() -> Unit) = {
        Text(
            maxLines = Int.MAX_VALUE,
            text = "What should it do?"
        )
    }
    val addIcon: @Composable (() -> Unit) = {
        Icon(
            symbol = MaterialSymbols.Add,
            contentDescription = null
        )
    }
    /**
     * Uses the same icon, spacer and text layout as viewPrButtonContent. The 20.dp icon and bold
     * titleSmall text make it the most prominent of these labels.
     */
    val approveButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(
            symbol = MaterialSymbols.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            fontWeight = FontWeight.Bold,
            maxLines = Int.MAX_VALUE,
            text = "Approve & open PR",
            style = MaterialTheme.typography.titleSmall
        )
    }
}
