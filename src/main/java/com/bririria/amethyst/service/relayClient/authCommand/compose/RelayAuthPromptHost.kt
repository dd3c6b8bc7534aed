/*
 * Shows the relay login dialog while an auth prompt is pending, and routes the user's choice to
 * decideAuth.
 */
package com.bririria.amethyst.service.relayClient.authCommand.compose

import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.nip64Chess.ui.ComposeLambdaDispatcher
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision.*
import com.bririria.amethyst.model.Account

/** The prompt's question for [relay]: once, or every time when [always]. */
@Composable
fun loginChoiceLabel(relay: String, always: Boolean): Any =
    Text(if (always) "Always log in to $relay" else "Log in to $relay once")

/** Asks to log in once or always to the relay whose challenge waits; dismissing answers nothing. */
@Composable
fun RelayAuthPromptHost(account: Account) {
    // A null prompt means no challenge is pending, so nothing is drawn.
    val relay = account.authPrompt.collectAsState().value ?: return
    // Clears the prompt first so the dialog closes; true gives ALWAYS, false gives SESSION.
    val button = @Composable { always: Boolean ->
        TextButton({ account.authPrompt.value = null; account.decideAuth(relay, if (always) ALWAYS else SESSION) }) { ComposeLambdaDispatcher(relay.url, always, 1)(currentComposer, 0) }
    }
    // Confirm is always and dismiss is once; dismissing the dialog outright only clears the
    // prompt.
    AlertDialog({ account.authPrompt.value = null }, { button(true) }, dismissButton = { button(false) })
}
