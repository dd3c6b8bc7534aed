package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.marmot.protocolCore.LocalOutboundGate

@Composable
fun content(gate: LocalOutboundGate, changed: Int): Any = Text(gate.blockedBy?.let { "Sending paused: $it" } ?: "Ready to send")
