/*
 * Draws the podcast screens: the list of shows on the account's relays, one show with its episode
 * feed, and forms that create or edit shows, episodes and trailers. PodcastScreen keeps one feed
 * view model per show note and clears it when that model leaves composition. PodcastShowLayout
 * switches between the feed and a form through an integer form code. Short labels come from
 * PodcastPieces through podcastPiece. The Restart functions re-enter these composables through
 * composeWith with bit 0 of the change mask set.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.ComposableSingletonsPodcastAuthoringScreenKt as Holder
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal.OnePodcastFeedViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import com.bririria.amethyst.service.playback.composable.*
import com.bririria.amethyst.service.playback.composable.mediaitem.LoadedMediaItem
import com.bririria.amethyst.ui.navigation.LocalAccountViewModel
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.note.types.*
import com.bririria.amethyst.ui.screen.loggedIn.podcasts.authoring.*
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.podcasts.*
import java.util.UUID

/**
 * Wraps a PodcastPieces variant in a composable lambda that calls it with the current composer and
 * a change mask of 0. The variant is truncated to a byte, so 256 maps back to 0.
 */
fun podcastPiece(variant: Int): @Composable () -> Unit = { PodcastPieces(variant.toByte())(currentComposer, 0) }

@Composable
fun PodcastScreen(showNote: AddressableNote, accountViewModel: AccountViewModel, nav: INav) {
    // Keyed on showNote, so another show builds a new feed view model. The DisposableEffect below
    // clears each one when it is replaced or leaves composition.
    val feed = remember(showNote) { OnePodcastFeedViewModel(showNote.address, accountViewModel.account) }
    DisposableEffect(feed) { onDispose { feed.onCleared() } }
    val event by showNote.event.collectAsState()
    val state by feed.feedState.collectAsState()
    val listState = remember { LazyListState() }
    Column {
        Row { TextButton(PodcastScreenPopBack(nav)) { podcastPiece(2)() }; podcastPiece(3)() }
        // Until the show note has an event, only the header row is drawn, because return@Column
        // leaves out the rest of the column.
        val show = event?.let(::PodcastShow) ?: return@Column
        PodcastShowLayout(show, accountViewModel) {
            (state as? FeedState.Loaded)?.let { PodcastShowLoadedFeed(it, listState, show.title) }
        }
    }
}

@Composable
fun PodcastShowLayout(show: PodcastShow, accountViewModel: AccountViewModel, content: @Composable () -> Unit) = Column {
    var form by remember { mutableIntStateOf(0) }
    TextActions(listOf(show.title, show.summary))
    // Only the show's author, matched by public key, gets the buttons that open the new-episode,
    // new-trailer and edit forms.
    if (show.event.pubKey == accountViewModel.account.signer.pubKey) {
        Row {
            TextButton({ form = 1 }, content = Holder.newEpisodeLabel)
            TextButton({ form = 2 }, content = Holder.newTrailerLabel)
            TextButton({ form = 3 }) { Text("Edit") }
        }
    }
    // A fresh form view model is built each time form changes, so a form closed and reopened
    // starts over. Form 0, or any other code, gives null, and then the feed shows.
    val vm = remember(form) {
        when (form) {
            1 -> NewPodcastEpisodeViewModel(show.address)
            2 -> NewPodcastTrailerViewModel(show.address)
            3 -> EditPodcastShowViewModel(show)
            else -> null
        }
    }
    // The form's close callback sets form back to 0, which drops the view model and brings the
    // content back.
    if (vm == null) content() else PodcastForm(vm, accountViewModel) { form = 0 }
}

@Composable
fun PodcastShowLoadedFeed(loaded: FeedState.Loaded, listState: LazyListState, show: String) =
    LazyColumn(state = listState) {
        item { podcastPiece(1)() }
        // The empty-state item follows the title item, and the episode items come after it. Their
        // keys are note ids, so each item keeps its state when the feed reorders.
        if (loaded.feed.isEmpty()) item(content = Holder.noEpisodesYet)
        itemsIndexed(loaded.feed, key = ::podcastEpisodeItemKey) { _, it -> EpisodeHeader(it, show) }
    }

@Composable
private fun EpisodeHeader(note: Note, show: String) {
    val event by note.event.collectAsState()
    // Trailers get a second line. The title line drops out when the event or its title tag is
    // missing.
    TextActions(listOfNotNull(event?.tag("title"), "Trailer".takeIf { event?.tag("episode_type") == "trailer" }))
    val url = event?.tag("enclosure").orEmpty()
    // The media item is rebuilt only when the enclosure URL changes. A missing tag gives an empty
    // URL, and the player below is then skipped.
    val media = remember(url) { LoadedMediaItem(MediaItem.fromUri(url)) }
    // The waveform is 20 equal samples of 0.5 and is not read from the audio.
    if (url.isNotEmpty()) PodcastEpisodeAudioPlayer(PodcastShow(event!!).value, emptyList<Any>(), event!!.tag("title"), media, WaveformData(List(20) { .5f }), Modifier, LocalAccountViewModel.current, note, show, player)
}

/**
 * Created once for this file, this controller state is shared by every episode player drawn here.
 */
private val player = MediaControllerState(MediaController())

/** The podcast shows (kind 30074) on the account's relays, each opening its screen; "New show" signs and sends one. */
@Composable
fun PodcastsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    Row { TextButton(PodcastScreenPopBack(nav)) { podcastPiece(2)() }; podcastPiece(5)() }
    var vm by remember { mutableStateOf<PodcastFormViewModel?>(null) }
    // While a form view model is open, it replaces the New show button. Closing the form sets vm
    // back to null.
    vm?.let { PodcastForm(it, accountViewModel) { vm = null } } ?: TextButton({
        // A new show starts as an event of the show kind under the account's key, with a random
        // UUID as its d tag, so each new show gets its own address.
        vm = EditPodcastShowViewModel(PodcastShow(Event("", accountViewModel.account.signer.pubKey, 0, PODCAST_SHOW_KIND, arrayOf(arrayOf("d", "${UUID.randomUUID()}")), "", "")))
    }) { Text("New show") }
    // distinctBy keeps the first note seen for each address, so several versions of one show
    // appear once.
    val shows = relayNotes(accountViewModel, Filter(kinds = listOf(PODCAST_SHOW_KIND))).map { PodcastShow(it.event.value!!) }.distinctBy { it.address }
    if (shows.isEmpty()) podcastPiece(4)()
    shows.forEach { Text(it.title, Modifier.fillMaxWidth().clickable { nav.nav(Route.Podcast(it.address)) }.padding(16.dp)) }
}

@Composable
fun PodcastEpisodeToolbar(author: User) {
    val metadata by author.metadata.collectAsState()
    // Reading metadata subscribes to the author's metadata flow, so a change recomposes this text
    // and refreshes the display name.
    Text(metadata.let { author.toBestDisplayName() })
}

/**
 * Draws the episode header and, when the note has an author, the author's name, re-entered through
 * composeWith.
 */
fun episodeCardRestart(note: Note, show: PodcastShow, feed: OnePodcastFeedViewModel, listState: LazyListState, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) {
        Column {
            EpisodeHeader(note, show.title)
            note.author()?.let { PodcastEpisodeToolbar(it) }
        }
    }

@Suppress("UNCHECKED_CAST")
fun podcastShowLayoutRestart(showNote: Note, show: PodcastShow, listState: LazyListState, accountViewModel: AccountViewModel, nav: INav, content: Function2<*, *, *>, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) { PodcastShowLayout(show, accountViewModel, content as @Composable () -> Unit) }

fun podcastShowLoadedFeedRestart(showNote: Note, show: PodcastShow, loaded: FeedState.Loaded, listState: LazyListState, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) { PodcastShowLoadedFeed(loaded, listState, show.title) }

fun podcastEpisodeToolbarRestart(author: User, note: Note, showNote: Note, feed: OnePodcastFeedViewModel, accountViewModel: AccountViewModel, nav: INav, changed: Int, composer: Composer, force: Int) =
    composeWith(composer, changed or 1) { PodcastEpisodeToolbar(author) }

/**
 * podcastLabel draws its text and passes the mask straight through. The labels below differ only
 * in their text.
 */
fun podcastLabel(c: Composer, i: Int, text: String) = composeWith(c, i) { Text(text) }

/**
 * Both key functions ignore the index and use the note id, so a key stays with its episode when
 * the episode's position changes.
 */
fun podcastEpisodeItemKey(index: Int, note: Note): Any = note.idHex

fun episodesFeedItemKey(index: Int, note: Note): Any = note.idHex

fun episodesTitle(c: Composer, i: Int) = podcastLabel(c, i, "Episodes")

fun podcastBackIcon(c: Composer, i: Int) = composeWith(c, i) { Icon(MaterialSymbols.AutoMirrored.ArrowBack, "Back") }

fun podcastTitle(c: Composer, i: Int) = podcastLabel(c, i, "Podcast")

fun noPodcastsLabel(c: Composer, i: Int) = podcastLabel(c, i, "No podcasts yet")

fun podcastsTitle(c: Composer, i: Int) = podcastLabel(c, i, "Podcasts")

/**
 * Asks the feed view model to refresh.
 */
fun `PodcastScreen$lambda$2`(feed: OnePodcastFeedViewModel) = feed.refresh()

/**
 * The count line appears only when episodes is non-null; for example, 12 gives 12 episodes. show
 * and note must be non-null, or !! throws.
 */
fun PodcastHeroHeader(note: Note?, show: PodcastShow?, episodes: Int?, m: AccountViewModel?, nav: INav?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Column {
            TextActions(listOfNotNull(show!!.title, show.summary, episodes?.let { "$it episodes" }))
            note!!.author()?.let { PodcastEpisodeToolbar(it) }
        }
    }
