/*
 * Renders the private chat's send row and the confirmation shown before sending.
 * PrivateMessageSendRow binds a text field two ways to the view model's draft flow and submits it
 * with fixed defaults. The r8lambda functions adapt nullable, untyped arguments to these
 * composables.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.LocalContext
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** Asks before sending: [title] and [text], then Confirm or Cancel. */
@Composable
fun SendConfirmation(title: String, text: String, onConfirm: () -> Unit, onCancel: () -> Unit) =
    TextActions(listOf(title, text), "Confirm" to onConfirm, "Cancel" to onCancel)

/** A private chat's message field, on [vm]'s draft: Send submits it, then calls [onSent]. */
@Composable
fun PrivateMessageSendRow(vm: ChatNewMessageViewModel, accountViewModel: AccountViewModel, onSent: () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
    val context = LocalContext.current
    // Collecting the draft makes the field recompose whenever the view model changes the draft,
    // including from outside this row.
    val text by vm.draft.collectAsState()
    // Writes every edit straight into the view model's draft, so submit sees the same text shown
    // in the field.
    OutlinedTextField(text, { vm.draft.value = it }, Modifier.weight(1f), placeholder = `ComposableSingletons$PrivateMessageEditFieldRowKt`.replyPlaceholder)
    // Calls onSent only when submit returns true. When the submission is refused, the row stays as
    // it is.
    TextButton({ if (vm.submit(accountViewModel, context, text, null, false, 0, false, false, false)) onSent() }) { Text("Send") }
}

/**
 * Turns a null title or text into "". The two callbacks are cast unchecked, so a non-function
 * argument throws.
 */
fun r8lambdaJZqV42lf8xzsVGXTfNGuBsP1MIs(t: String?, s: String?, o: Function0<*>?, x: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { SendConfirmation(t.orEmpty(), s.orEmpty(), o as () -> Unit, x as () -> Unit) }

/**
 * Asserts the view model, account model and composer non-null. nav is not passed on to the row.
 */
fun r8lambdab5eVyHKI_B3OHEEAOPbOyvWSJHo(v: ChatNewMessageViewModel?, a: AccountViewModel?, o: Function0<*>?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { PrivateMessageSendRow(v!!, a!!, o as () -> Unit) }
