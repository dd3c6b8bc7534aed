package com.bririria.amethyst.ui.note.elements

import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.*

@Suppress("UNCHECKED_CAST")
@Composable
fun NoteDropDownMenu(note: Note, expanded: State<Boolean>, accountViewModel: AccountViewModel) {
    val dismiss = { (expanded as? MutableState<Boolean>)?.value = false }
    DropdownMenu(expanded.value, dismiss) {
        note.author()?.let { DropdownMenuItem({ Text("Follow ${it.toBestDisplayName()}") }, { accountViewModel.follow(it); dismiss() }) }
    }
}

@Composable
fun `$r8$lambda$xE3V7jdsWve7EJN1s76Wk389n3o`(o: Note, s: State<Boolean>, a: AccountViewModel, n: Any?, c: Int, d: Int): Any = NoteDropDownMenu(o, s, a)
