/*
 * A note's overflow menu, offering to follow the author or to open the add-to-lists dialog.
 */
package com.bririria.amethyst.ui.note.elements

import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.screen.loggedIn.home.AddToListsDialog
import com.bririria.amethyst.ui.screen.loggedIn.*

@Suppress("UNCHECKED_CAST")
@Composable
fun NoteDropDownMenu(note: Note, expanded: State<Boolean>, accountViewModel: AccountViewModel) {
    // Dismissing writes false only when the caller passed a MutableState; a read-only State leaves
    // the menu as it is.
    val dismiss = { (expanded as? MutableState<Boolean>)?.value = false }
    var lists by remember { mutableStateOf(false) }
    // While the lists dialog is open the menu is hidden, and closing the dialog also dismisses the
    // menu.
    DropdownMenu(expanded.value && !lists, dismiss) {
        note.author()?.let { DropdownMenuItem({ Text("Follow ${it.toBestDisplayName()}") }, { accountViewModel.follow(it); dismiss() }) }
        DropdownMenuItem({ Text("Lists") }, { lists = true })
    }
    if (lists) AddToListsDialog(note.author()!!, accountViewModel) { lists = false; dismiss() }
}

@Composable
fun NoteDropDownMenuBody(o: Note, s: State<Boolean>, a: AccountViewModel, n: Any?, c: Int, d: Int): Any = NoteDropDownMenu(o, s, a)
