package com.bririria.amethyst.ui.screen.loggedIn.buzz

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The board's sections: items waiting for the account's approval, and all other work. */
enum class AgentWorkKind { APPROVALS, TASKS }

@Composable
fun content(kind: AgentWorkKind, changed: Int): Any = Text(if (kind == AgentWorkKind.APPROVALS) "Waiting for approval" else "Tasks")
