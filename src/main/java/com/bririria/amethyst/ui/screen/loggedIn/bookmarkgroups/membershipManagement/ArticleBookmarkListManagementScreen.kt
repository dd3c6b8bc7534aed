/*
 * Bookmarks a long-form article by showing its title tag over a ListButton for list kind 10003.
 * The Body wrapper passes the note, the view model and nav straight through.
 */
package com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.membershipManagement

import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** Adds a long-form article to the account's bookmark list (kind 10003). */
@Composable
fun ArticleBookmarkListManagementScreen(n: AddressableNote, m: AccountViewModel, nav: INav) = NoteScreen("Bookmark lists", nav) {
    TagLines(n, "title")
    ListButton(n, m, 10003, "Bookmark", "Bookmarked")
}

@Composable
fun ArticleBookmarkListManagementScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = ArticleBookmarkListManagementScreen(n, m, nav)
