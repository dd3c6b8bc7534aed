/*
 * A text element that draws the text with the given modifier through Material Text.
 */
package com.bririria.amethyst.commons.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Txt(text: String, modifier: Modifier, changed: Int, default: Int): Any = Text(text, modifier)
