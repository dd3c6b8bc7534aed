package com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.ListLines

/** A bookmark set (NIP-51 kind 30003). */
class BookmarkGroupViewModel(val group: Note) : ViewModel()

/** The group's title and the text of each note it bookmarks. */
@Composable
fun content(vm: BookmarkGroupViewModel, changed: Int): Any = ListLines(vm.group, "e") { LocalCache.getOrCreateNote(it).event.value?.content ?: it }
