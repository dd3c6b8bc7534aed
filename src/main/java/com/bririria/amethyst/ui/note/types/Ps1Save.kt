/*
 * Paints a save icon on a 32dp canvas that carries an accessibility description, one filled square
 * per pixel.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.bririria.quartz.experimental.ps1saves.Ps1SaveIcon

/** The save's 16×16 icon, each pixel drawn as a square. */
@Composable
fun content(icon: Ps1SaveIcon, changed: Int): Any = Canvas(Modifier.size(32.dp).semantics { contentDescription = "Save icon" }) {
    // Cells follow the canvas width, so a 64px canvas gives 4px cells.
    val cell = size.width / 16
    // Pixels run row-major, sixteen per row: index 17 lands at column 1, row 1. Each Int is read
    // as an ARGB colour.
    icon.pixels.forEachIndexed { i, argb -> drawRect(Color(argb), Offset(i % 16 * cell, i / 16 * cell), Size(cell, cell)) }
}
