package com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A pack row: its [name], ticked when it is in the user's emoji list. */
@Composable
fun `$r8$lambda$4RPvT53iz7bK6eYxLzoMW_5OeWM`(name: String, selected: Boolean): Any = Text(if (selected) "✓ $name" else name)
