package com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A pack's [title] and what tapping it does: remove the user when [isMember], else add. */
@Composable
fun `$r8$lambda$gZ4JES1d98YeahpG7UrQkAe_ZJo`(title: String, isMember: Boolean): Any =
    Text("$title: ${if (isMember) "Remove" else "Add"}")
