/*
 * Shows kind-1 notes tagged with a hashtag. HashtagScreen queries the account's outbox relays with
 * a t-tag filter and lays out a back button, the #tag title and the note list. RenderHashtagFeed
 * shows an empty message or the loaded feed. HashtagScreenBody forwards its first four arguments.
 */
package com.bririria.amethyst.ui.screen.loggedIn.hashtag

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import com.bririria.amethyst.ui.note.*
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.filters.Filter
import androidx.compose.foundation.lazy.LazyListState
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.feeds.LoadedFeed
import com.bririria.amethyst.ui.navigation.navs.INav

@Composable
fun HashtagScreen(tag: String, modifier: Modifier, accountViewModel: AccountViewModel, onBack: () -> Unit) = Column(modifier) {
    val account = accountViewModel.account
    // Remembering the filter keyed by tag keeps one instance per hashtag, so rememberNotes gets
    // the same filter across recompositions and a new one only when tag changes. The relays are
    // the outbox value read at this composition.
    val notes = rememberNotes(account, account.outboxRelays.value, remember(tag) { Filter(kinds = listOf(1), tags = mapOf("t" to listOf(tag))) })
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { ArrowBackIcon() }
        Text("#$tag", style = MaterialTheme.typography.titleLarge)
    }
    NoteList(notes)
}

@Composable
fun HashtagScreenBody(t: String, m: Modifier, a: AccountViewModel, b: () -> Unit, c: Int, d: Int): Any = HashtagScreen(t, m, a, b)

fun RenderHashtagFeed(tag: String?, loaded: FeedState.Loaded?, state: LazyListState?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) { if (loaded!!.feed.isEmpty()) Text("No notes with #$tag yet") else LoadedFeed(loaded, state!!) }
