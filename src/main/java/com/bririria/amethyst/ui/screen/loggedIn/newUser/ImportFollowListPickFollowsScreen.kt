/*
 * Shows each p-tagged key of a follow list with a checkbox, all checked at first, and follows the
 * checked ones when the button is pressed.
 */
package com.bririria.amethyst.ui.screen.loggedIn.newUser

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.*
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.follow

/** Someone's follow list (kind 3): picking people on it and following them. */
@Composable
fun ImportFollowListPickFollowsScreen(n: AddressableNote, m: AccountViewModel, nav: INav) = NoteScreen("Import follows", nav) {
    val people = n.tags("p")
    // Keyed on people, so a new tag list resets the selection to everything checked.
    val picked = remember(people) { people.toMutableStateList() }
    people.forEach { key ->
        Row {
            Checkbox(key in picked, { if (it) picked += key else picked -= key })
            Text(LocalCache.getOrCreateUser(key).toBestDisplayName())
        }
    }
    // The button is disabled when nothing is checked, and its label counts the checked keys, e.g.
    // Follow 3.
    Button({
        // Checked keys become users through LocalCache, which creates a user for any key it does
        // not yet hold. The screen pops right after follow returns.
        m.follow(picked.map(LocalCache::getOrCreateUser))
        nav.popBack()
    }, enabled = picked.isNotEmpty()) { Text("Follow ${picked.size}") }
}

@Composable
fun ImportFollowListPickFollowsScreenBody(i: Int, n: AddressableNote, m: AccountViewModel, nav: INav): Any = ImportFollowListPickFollowsScreen(n, m, nav)
