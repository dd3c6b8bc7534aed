/*
 * Applies a picked user suggestion to the relay management pubkey field.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.nip86

import androidx.compose.runtime.MutableState
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.note.creators.userSuggestions.UserSuggestionState

/** A picked suggestion fills the pubkey field and closes the suggestions. */
fun pickSuggestedUser(suggestions: UserSuggestionState, pubkey: MutableState<String>, expanded: MutableState<Boolean>, user: User): Any {
    // The field gets the hex pubkey, not a display name.
    pubkey.value = user.pubkeyHex
    expanded.value = false
    return suggestions.reset()
}
