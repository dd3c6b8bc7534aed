package com.bririria.amethyst.service.relayClient.authCommand.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The prompt's question for [relay]: once, or every time when [always]. */
@Composable
fun `$r8$lambda$8t_jQzZb0aH0IVFxjDZtLA68npo`(relay: String, always: Boolean): Any =
    Text(if (always) "Always log in to $relay" else "Log in to $relay once")
