/*
 * Shows an emoji pack inside NoteScreen: its title tag, each emoji tag value written as :value:,
 * and a ListButton for kind 10030 with Add to my list and In my list labels. MyEmojiListScreenBody
 * forwards the note, view model and nav.
 */
package com.bririria.amethyst.ui.screen.loggedIn.emojipacks.membershipManagement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.note.types.*

/** An emoji pack (kind 30030): its shortcodes, and adding it to the account's emoji list (kind 10030). */
@Composable
fun MyEmojiListScreen(n: AddressableNote, m: AccountViewModel, nav: INav) = NoteScreen("My emoji list", nav) {
    TagLines(n, "title")
    n.tags("emoji").forEach { Text(":$it:") }
    ListButton(n, m, 10030, "Add to my list", "In my list")
}

@Composable
fun MyEmojiListScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = MyEmojiListScreen(n, m, nav)
