package com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.ListLines

/** A people list (NIP-51 kind 30000). */
class PeopleListViewModel(val list: Note) : ViewModel()

/** The list's title and the name of each member. */
@Composable
fun content(vm: PeopleListViewModel, changed: Int): Any = ListLines(vm.list, "p") { LocalCache.getOrCreateUser(it).toBestDisplayName() }
