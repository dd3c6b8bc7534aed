/*
 * Holds shared colours, sizes and modifiers for the UI. The two text colours are onSurface at
 * lower alpha, with placeholders at 0.32 fainter than gray text at 0.52; both are recomputed from
 * the current scheme on each read. Each modifier is a single shared instance.
 */
package com.bririria.amethyst.ui.theme

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val ColorScheme.placeholderText: Color get() = onSurface.copy(alpha = 0.32f)
val ColorScheme.grayText: Color get() = onSurface.copy(alpha = 0.52f)

val DividerThickness = 0.25.dp
val size20dp = 20.dp

val size5Modifier = Modifier.size(5.dp)
val size14Modifier = Modifier.size(14.dp)
val size28Modifier = Modifier.size(28.dp)
val stdVertSpacer = Modifier.height(10.dp)
