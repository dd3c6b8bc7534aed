/*
 * Lists the account's own people lists and follow packs in one lazy column. Each kind gets a view
 * model that scans the local cache for addressable notes of that kind signed by the account. The
 * view shows people lists first, then packs.
 */
package com.bririria.amethyst.ui.screen.loggedIn.lists.list

import androidx.compose.foundation.lazy.*
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.model.Account
import com.bririria.amethyst.ui.note.types.IconTextRow

open class AccountListsViewModel(val account: Account, val kind: Int) : ViewModel() {
    /**
     * Notes whose event has not loaded are dropped by mapNotNull. The whole cache is scanned on
     * every call.
     */
    fun lists() = LocalCache.notes.values.filterIsInstance<AddressableNote>().filter { it.address.kind == kind && it.address.pubKeyHex == account.signer.pubKey }.mapNotNull { it.event.value }
}

class PeopleListViewModel(account: Account) : AccountListsViewModel(account, 30000)

class FollowPackViewModel(account: Account) : AccountListsViewModel(account, 39089)

@Composable
fun ListOfPeopleListFeedView(peopleLists: PeopleListViewModel, followPacks: FollowPackViewModel, listState: LazyListState) = LazyColumn(state = listState) {
    /**
     * Each row shows the first title, or the d-tag if there is none, and the p tag count, for
     * example "3 people".
     */
    items(peopleLists.lists() + followPacks.lists()) { IconTextRow(MaterialSymbols.group, it.tagValues("title").firstOrNull() ?: it.dTag(), "${it.tagValues("p").size} people") }
}

@Composable
fun ListOfPeopleListFeedViewBody(p: PeopleListViewModel, f: FollowPackViewModel, s: LazyListState, n: Any?, c: Int, d: Int): Any = ListOfPeopleListFeedView(p, f, s)
