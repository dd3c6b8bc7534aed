/*
 * Keeps suggested users in a snapshot list, so composables reading results redraw on each change;
 * reset empties it.
 */
package com.bririria.amethyst.ui.note.creators.userSuggestions

import androidx.compose.runtime.mutableStateListOf
import com.bririria.amethyst.commons.model.User

/** The users offered for the word being typed. */
class UserSuggestionState {
    val results = mutableStateListOf<User>()

    fun reset() = results.clear()
}
