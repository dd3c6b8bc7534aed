package com.bririria.amethyst.commons.nip64Chess.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The chip's label: the player's [name], marked when [toMove]. */
@Composable
fun playerChipLabel(name: String, toMove: Boolean): Any = Text(if (toMove) "$name · to move" else name)
