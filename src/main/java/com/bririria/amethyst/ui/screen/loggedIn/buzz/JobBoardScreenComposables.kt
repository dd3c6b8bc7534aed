/*
 * Keeps fixed label and icon lambdas as vals of one singleton object, so each caller gets the same
 * lambda instance. Those typed with a RowScope receiver can only be invoked inside a row scope,
 * where their children sit side by side.
 */
package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols

// Static composable slot contents (labels and icons) used by the job board screen.
internal object JobBoardScreenComposables {
    val newTask: @Composable () -> Unit = { Text("New task") }

    /**
     * The null content description leaves this icon without a spoken label for accessibility
     * services.
     */
    val addIcon: @Composable () -> Unit = { Icon(MaterialSymbols.Add, null) }

    val whatShouldWeBuild: @Composable () -> Unit = { Text("What should we build?") }

    val cancel: @Composable RowScope.() -> Unit = { Text("Cancel") }

    /**
     * Lays out an 18dp icon, an 8dp gap, then the label; fileTask below repeats these sizes.
     */
    val viewPr: @Composable RowScope.() -> Unit =
        {
            Icon(MaterialSymbols.OpenInBrowser, null, Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text("View PR")
        }

    val fileTask: @Composable RowScope.() -> Unit =
        {
            Icon(MaterialSymbols.Bolt, null, Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text("File task")
        }
}
