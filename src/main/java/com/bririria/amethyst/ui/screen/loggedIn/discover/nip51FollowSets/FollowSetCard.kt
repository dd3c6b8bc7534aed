/*
 * Presents a NIP-51 follow set in discovery: the card's title and description, a count of the
 * people its p tags name, and a Follow all action. The count and the follow list come from the
 * same p tags, read when the card composes. r8lambdaLr1yllQrDrPtxQsxHRFNfrC21UY unwraps its
 * nullable arguments with !! and forwards the card, note and view model.
 */
package com.bririria.amethyst.ui.screen.loggedIn.discover.nip51FollowSets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.tags
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/** How a follow set (NIP-51 kind 30000) is presented in discovery. */
class FollowSetCard(val title: String, val description: String)

/** [card] for the follow set [list]: how many people it names, and Follow all of them. */
@Composable
fun FollowSetCardView(card: FollowSetCard, list: Note, accountViewModel: AccountViewModel) {
    /**
     * Read on each composition, and the Follow all closure captures this same list.
     */
    val people = list.tags("p")
    TextActions(
        listOf(card.title, card.description, "${people.size} people"),
        "Follow all" to { accountViewModel.launchSigner { accountViewModel.account.follow(people.map(LocalCache::getOrCreateUser)) } },
    )
}

fun r8lambdaLr1yllQrDrPtxQsxHRFNfrC21UY(f: FollowSetCard?, l: Note?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { FollowSetCardView(f!!, l!!, a!!) }
