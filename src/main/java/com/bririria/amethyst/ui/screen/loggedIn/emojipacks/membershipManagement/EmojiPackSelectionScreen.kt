package com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.Note

/** A pack row: its [name], ticked when it is in the user's emoji list. */
@Composable
fun packSelectionLabel(name: String, selected: Boolean): Any = Text(if (selected) "✓ $name" else name)

/** Whether the user's emoji list [emojiList] holds [pack]. */
fun isPackSelected(emojiList: AddressableNote, pack: Note): Any =
    emojiList.event.value?.tagValues("a")?.contains(pack.idHex) == true
