/*
 * Lists a bookmark set through ListLines in two ways. content uses the view model's note and its e
 * tags, resolving each through getOrCreateNote and showing the event's content, or the raw id
 * until it loads. BookmarkGroupList addresses the account's own kind 30003 set by its d tag and
 * reads the tag for the given type. It only looks values up in LocalCache.notes and shows the raw
 * value on a miss.
 */
package com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.display

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.ListLines
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.bookmarkgroups.BookmarkType
import com.bririria.quartz.nip01Core.core.Address

/** A bookmark set (NIP-51 kind 30003). */
class BookmarkGroupViewModel(val group: Note) : ViewModel()

/** The group's title and the text of each note it bookmarks. */
@Composable
fun content(vm: BookmarkGroupViewModel, changed: Int): Any = ListLines(vm.group, "e") { LocalCache.getOrCreateNote(it).event.value?.content ?: it }

/** The account's bookmark set [dTag] (kind 30003): its title and each bookmarked item of [type]. */
@Composable
fun BookmarkGroupList(dTag: String, type: BookmarkType, accountViewModel: AccountViewModel) =
    ListLines(LocalCache.getOrCreateAddressableNote(Address(30003, accountViewModel.account.signer.pubKey, dTag)), type.tag) { LocalCache.notes[it]?.event?.value?.content ?: it }

/**
 * Composes BookmarkGroupList after asserting that the d tag, the type and the view model are
 * non-null.
 */
fun r8lambdaydKnBU_JdIeO0bQPp7ktUIJW44U(s: String?, t: BookmarkType?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { BookmarkGroupList(s!!, t!!, a!!) }
