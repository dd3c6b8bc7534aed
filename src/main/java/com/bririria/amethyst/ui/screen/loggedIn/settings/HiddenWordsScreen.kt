/*
 * Turns typed text into a hidden word on the account's list.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** Done on the keyboard: the typed word joins the account's mute list (kind 10000) unless hidden already, and the field empties. */
fun addHiddenWord(accountViewModel: AccountViewModel, typed: MutableState<String>, hidden: State<List<String>>, ime: KeyboardActionScope): Any {
    // '  Spoiler ' becomes spoiler, so the duplicate check assumes hidden holds lowercased words.
    val word = typed.value.trim().lowercase()
    if (word.isNotEmpty() && word !in hidden.value) accountViewModel.launchSigner { accountViewModel.account.addToList(10000, arrayOf("word", word)) }
    // Cleared even when nothing was added, e.g. for blank input or a duplicate.
    typed.value = ""
    return Unit
}
