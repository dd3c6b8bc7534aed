/*
 * Empties the minichat message field by clearing its TextFieldState.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.minichat

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText

fun `MinichatScreen$lambda$32$0`(message: TextFieldState): Any = message.clearText()
