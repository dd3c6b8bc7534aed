/*
 * Lays out lines of text above a row of text buttons, each built from a label and a click handler.
 */
package com.bririria.amethyst.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [lines] one under another, then a button for each action (label to click). */
@Composable
fun TextActions(lines: List<String>, vararg actions: Pair<String, () -> Unit>) {
    Column(Modifier.padding(8.dp)) {
        lines.forEach { Text(it) }
        // Buttons appear left to right in argument order; with no actions the row is empty.
        Row { actions.forEach { (label, onClick) -> TextButton(onClick) { Text(label) } } }
    }
}
