/*
 * Screens reached from home, and the home feed itself. HomeScreen collects the account's home feed
 * and relay list and splits the notes into threads and replies. It adds a tab for each favourite
 * algo feed, which AlgoFeed fills by sending a DVM request and parsing the reply. The other
 * screens follow one pattern: they read account state or relay queries, draw rows, and publish
 * changes through signAndSend, follow or launchSigner. HomeMenu reaches them by route.
 */
package com.bririria.amethyst.ui.screen.loggedIn.home

import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.platform.LocalContext
import com.bririria.amethyst.commons.icons.symbols.*
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.ui.navigation.LocalAccountViewModel
import com.bririria.amethyst.ui.note.SendRow
import com.bririria.amethyst.ui.note.elements.NoteDropDownMenu
import com.bririria.quartz.nip19Bech32.decodePublicKeyOrNull
import androidx.compose.foundation.lazy.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.feed_is_empty
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.profile.newthreads.HomeScreenTabs
import com.bririria.amethyst.commons.feeds.FeedContentState
import com.bririria.amethyst.ui.feeds.*
import com.bririria.amethyst.ui.note.NoteList
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material3.*
import androidx.compose.ui.*
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.model.emphChat.EphemeralChatChannel
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.commons.model.nip28PublicChats.PublicChatChannel
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.*
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.types.*
import com.bririria.amethyst.ui.screen.loggedIn.*
import com.bririria.amethyst.ui.screen.loggedIn.dvms.favorites.ShowDVMApps
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.concord.MoreOptions
import com.bririria.amethyst.ui.screen.loggedIn.lists.display.lists.*
import com.bririria.amethyst.ui.screen.loggedIn.lists.memberEdit.*
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.ComposableSingletons_BackupKeysNudgeKt as N
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import org.json.JSONArray
import org.json.JSONObject
import com.bririria.quartz.nip89AppHandlers.definition.AppDefinitionEvent
import kotlinx.coroutines.*
import java.security.SecureRandom
import java.util.UUID

/** The notes of the people the account follows, newest first. */
@Composable
fun HomeScreen(accountViewModel: AccountViewModel, nav: INav) {
    // Collected as state so the tabs redraw whenever the home feed changes.
    val notes by accountViewModel.account.homeFeed.collectAsState()
    val relayList by accountViewModel.account.relayList(10002).collectAsState()
    val post = remember { ShortNotePostViewModel() }
    val context = LocalContext.current
    // Favourites are the a-tag values of the account's favourite feeds list. Values that
    // Address.parse rejects are dropped, and a missing list gives none.
    val favorites = accountViewModel.account.favoriteAlgoFeedsList.collectAsState().value?.tagValues("a").orEmpty().mapNotNull(Address::parse)
    // Queries kind-31990 events by the favourites' authors, the kind whose notes the tab names
    // below parse as AppDefinitionEvent.
    relayNotes(accountViewModel, Filter(authors = favorites.map { it.pubKeyHex }, kinds = listOf(31990)))
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Home", Modifier.padding(16.dp).weight(1f), style = MaterialTheme.typography.titleLarge)
            HomeMenu(nav)
        }
        BackupKeysNudge(accountViewModel, nav)
        // Kind 10002 is read as the relay list; when it has no r tag, or is not loaded, a card
        // asking for an outbox relay appears.
        if (relayList?.tagValues("r").isNullOrEmpty()) AddOutboxRelayCard(accountViewModel, nav)
        // The text is decoded as an npub or hex key; when decoding gives null, a toast reports it
        // instead of a follow.
        SendRow("npub or hex key", "Follow") { key ->
            decodePublicKeyOrNull(key)?.let { accountViewModel.follow(LocalCache.getOrCreateUser(it)) } ?: accountViewModel.toastManager.toast("Not a public key", key)
        }
        // Each submitted line is posted as a new note through the remembered
        // ShortNotePostViewModel.
        SendRow("New note", "Post") { post.submit(accountViewModel, context, it, null, false, 0, false, true, false) }
        // The empty message shows only when there are neither notes nor favourite feeds;
        // favourites alone still give tabs.
        if (notes.isEmpty() && favorites.isEmpty()) {
            Text(stringRes(Res.string.feed_is_empty), Modifier.padding(16.dp))
        } else {
            // A note with any e tag counts as a reply and everything else as a thread, so a note
            // whose event has not loaded lands in threads.
            val (replies, threads) = notes.partition { it.event.value?.tagValues("e").orEmpty().isNotEmpty() }
            // The tab name is the app's name when its definition is loaded and non-empty,
            // otherwise the address's d tag.
            val feeds = favorites.map { a -> LocalCache.getOrCreateAddressableNote(a).observe()?.let(::AppDefinitionEvent)?.name().orEmpty().ifEmpty { a.dTag } to @Composable { AlgoFeed(a, accountViewModel) } }
            // Threads and replies become loaded feeds, and each favourite feed is added as a
            // further tab.
            HomeScreenTabs(FeedState.Loaded(threads), FeedState.Loaded(replies), rememberLazyListState(), feeds)
        }
    }
}

/**
 * A favourite algo feed: asks its [app] for content (NIP-90 kind 5300) and shows the notes its result
 * (6300) lists; while none has come after a wait, the offline banner, whose Retry asks again.
 */
@Composable
fun AlgoFeed(app: Address, accountViewModel: AccountViewModel) = Column {
    // Every request id sent so far, so a result answering any earlier attempt still counts.
    var requests by remember { mutableStateOf(listOf<String>()) }
    // Incrementing attempt restarts the effect below, which sends a fresh request.
    var attempt by remember { mutableIntStateOf(0) }
    var offline by remember { mutableStateOf(false) }
    var retrying by remember { mutableStateOf(false) }
    // Runs on first composition and again each time attempt changes. Signing runs on the IO
    // dispatcher, and a send that throws just adds no id.
    LaunchedEffect(attempt) {
        runCatching { withContext(Dispatchers.IO) { accountViewModel.account.signAndSend(5300, arrayOf(arrayOf("p", app.pubKeyHex)), "") } }.onSuccess { requests = requests + it.id }
        // After five seconds the feed is marked offline and retrying clears. The banner needs both
        // offline and no result, so once a result exists this changes nothing visible.
        delay(5000)
        offline = true
        retrying = false
    }
    // Results are kind-6300 events by the app whose e tag holds any request id; the first one
    // returned is used.
    val result = relayNotes(accountViewModel, Filter(authors = listOf(app.pubKeyHex), kinds = listOf(6300), tags = mapOf("e" to requests))).firstOrNull()?.event?.value
    // Retry sets retrying and increments attempt. For example, if the first request gets no
    // answer, the banner shows after five seconds. Retry then sends a second request, and the
    // filter now covers both ids.
    if (result == null && offline) AlgoFeedStatusBanner(retrying) { retrying = true; attempt++ }
    // The result content is read as a JSON array of tags, keeping the second element of each e
    // tag: [["e","x"],["p","y"]] gives x. With no result, result!! throws, and that failure, like
    // malformed content, is caught into a failed ids value.
    val ids = runCatching { JSONArray(result!!.content).let { a -> List(a.length()) { a.getJSONArray(it) } }.filter { it.getString(0) == "e" }.map { it.getString(1) } }
    // A failure draws nothing; a success queries the listed ids and shows them.
    if (ids.isSuccess) NoteList(relayNotes(accountViewModel, Filter(ids = ids.getOrThrow())))
}

@Composable
fun NoteCard(note: Note) {
    val event by note.event.collectAsState()
    // Without an author the card returns early and draws nothing, not even the divider.
    val author = note.author() ?: return
    // Collecting metadata and reading it in the name text ties recomposition to profile changes,
    // so the display name updates when metadata arrives.
    val metadata by author.metadata.collectAsState()
    // Menu visibility is remembered per card, and the drop-down receives this same state object.
    val menu = remember { mutableStateOf(false) }
    Row(Modifier.padding(16.dp, 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(metadata.let { author.toBestDisplayName() }, fontWeight = FontWeight.Bold)
            Text(event?.content.orEmpty())
        }
        Box {
            IconButton({ menu.value = true }) { Icon(MaterialSymbols.moreVert, "Note menu") }
            if (menu.value) NoteDropDownMenu(note, menu, LocalAccountViewModel.current)
        }
    }
    HorizontalDivider()
}

@Composable
private fun FeedList(feed: FeedContentState?) = NoteList(feed?.notes?.collectAsState()?.value.orEmpty())

/**
 * Each tab pairs a label with its content. Chats lists each channel by its metadata name, or by
 * its group id when no name is known, and draws nothing when channels is null.
 */
fun FeedTabs(channels: ChannelFeedContentState?, notes: FeedContentState?, replies: FeedContentState?, media: FeedContentState?, m: AccountViewModel?, changed: Int, composer: Composer?, force: Int) =
    composeWith(composer!!, changed or 1) {
        Tabs(
            "Chats" to { channels?.channels?.collectAsState()?.value?.forEach { Text(it.metadata.collectAsState().value?.name() ?: it.groupId.id) } },
            "Notes" to { FeedList(notes) },
            "Replies" to { FeedList(replies) },
            "Media" to { FeedList(media) },
        )
    }

/** Home's menu: each destination opens its route. */
@Composable
fun HomeMenu(nav: INav) = Box {
    var open by remember { mutableStateOf(false) }
    IconButton({ open = true }) { Icon(MaterialSymbols.Menu, "Menu") }
    DropdownMenu(open, { open = false }) {
        // Choosing an item closes the menu before navigating to its route.
        listOf(
            "Namecoin settings" to Route.NamecoinSettings,
            "Marmot groups" to Route.MarmotGroups,
            "Key backup" to Route.KeyBackup,
            "Chats to follow" to Route.Chats,
            "Algo feeds" to Route.AlgoFeeds,
            "Podcasts" to Route.Podcasts,
            "Concord" to Route.Concord,
            "Agent work" to Route.AgentWork,
            "Workflows" to Route.Workflows,
            "Connected apps" to Route.ConnectedApps,
            "Messages" to Route.Messages,
            "Relays" to Route.Relays,
            "Lists" to Route.Lists,
            "Relay auth" to Route.RelayAuth,
        ).forEach { (label, route) -> DropdownMenuItem({ Text(label) }, { open = false; nav.nav(route) }) }
    }
}

/** Asks for a key backup until the user opens it, says it is saved or dismisses this; kept in preferences. */
@Composable
fun BackupKeysNudge(accountViewModel: AccountViewModel, nav: INav) {
    // Flags live in the backupNudge preferences file, keyed by the account's public key, so each
    // account on the device has its own flag.
    val prefs = Amethyst.instance.getSharedPreferences("backupNudge", Context.MODE_PRIVATE)
    val key = accountViewModel.account.signer.pubKey
    // Visible unless the flag for this key is already true; it is remembered, so dismissing hides
    // the row at once.
    var shown by remember { mutableStateOf(!prefs.getBoolean(key, false)) }
    // An account without a private key never shows the row.
    if (!shown || accountViewModel.account.signer.keyPair.privKey == null) return
    // Each choice hides the row and stores true with apply, which writes in the background;
    // nothing here sets the flag back.
    val done = { shown = false; prefs.edit().putBoolean(key, true).apply() }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Backup now also opens the key backup route after the choice is stored.
        TextButton({ done(); nav.nav(Route.KeyBackup) }, content = N.backupNowLabel)
        TextButton(done, content = N.alreadySavedLabel)
        IconButton(done, content = N.dismissIcon)
    }
}

/** The account's Marmot groups by name, each opening its info; a new one has the account as member and admin. */
@Composable
fun MarmotGroupsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    // Seeded once from the account's groups, and new groups from this screen are appended both to
    // the map and to this list.
    var groups by remember { mutableStateOf(account.marmotGroups.values.toList()) }
    TopBarWithBackButton("Marmot groups", nav)
    SendRow("Group name", "New group") { name ->
        val group = MarmotGroupChatroom(ByteArray(32).also(SecureRandom()::nextBytes).toHexKey(), account.outboxRelays.value)
        group.name.value = name
        // The creator is the only member and the only admin.
        group.members.value = listOf(account.userProfile())
        group.admins.value = setOf(account.signer.pubKey)
        // The group enters the account map and the list before publishing, so it shows at once
        // while signing runs.
        account.marmotGroups[group.identifier] = group
        groups = groups + group
        accountViewModel.launchSigner { account.publish(group) }
    }
    // Each name is collected as state so renames redraw, and a tap opens that group's info by
    // identifier.
    groups.forEach { Text(it.name.collectAsState().value, Modifier.fillMaxWidth().clickable { nav.nav(Route.MarmotGroupInfo(it.identifier)) }.padding(16.dp)) }
}

/** Public chat channels (kind 40) on the account's relays and ephemeral chats, to follow; followed ones say so. */
@Composable
fun ChatsToFollowScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    val channels by account.publicChatList.collectAsState()
    val ephemeral by account.ephemeralChatList.collectAsState()
    TopBarWithBackButton("Chats to follow", nav)
    // Kind-40 channel creation events, with the event's id standing as the channel id.
    relayNotes(accountViewModel, Filter(kinds = listOf(40))).forEach { note ->
        val name = runCatching { JSONObject(note.event.value!!.content).getString("name") }.getOrDefault(note.idHex)
        // Followed means the id is among the e tags of the account's public chat list.
        if (channels?.tagValues("e")?.contains(note.idHex) == true) TextActions(listOf(name, "Followed"))
        else TextActions(listOf(name), "Follow" to { accountViewModel.follow(PublicChatChannel(note.idHex)) })
    }
    val form = remember { FormViewModel() }
    FormFields(form, "Ephemeral chat name", "Relay")
    val name = form.fields["Ephemeral chat name"].orEmpty()
    // The relay text is normalised, and a null result blocks the follow.
    val url = RelayUrlNormalizer.normalizeOrNull(form.fields["Relay"].orEmpty())
    TextActions(
        ephemeral?.tags.orEmpty().filter { it[0] == "group" }.map { "${it[1]} on ${it.getOrNull(2)}: Followed" },
        "Follow" to { if (name.isNotBlank() && url != null) accountViewModel.follow(EphemeralChatChannel(name, url)) },
    )
}

/** The DVM apps (kind 31990) on the account's relays, to pick favourite algo feeds from. */
@Composable
fun AlgoFeedsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    TopBarWithBackButton("Algo feeds", nav)
    // ShowDVMApps receives this column's scope for its weighted list and the current composer
    // directly, with 0 for both flag arguments.
    ShowDVMApps(this, relayAddressables(accountViewModel, Filter(kinds = listOf(31990))), rememberLazyListState(), accountViewModel, nav, 0, currentComposer, 0)
}

/** The account's people lists and the follow packs on its relays. */
@Composable
fun ListsScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    TopBarWithBackButton("Lists", nav)
    // A new list is kind 30000 with a random UUID as its d tag, so each one has its own address;
    // the typed text is its title.
    SendRow("List name", "New list") { accountViewModel.signAndSend(30000, arrayOf(arrayOf("d", "${UUID.randomUUID()}"), arrayOf("title", it))) }
    // Kinds above 30000, here follow packs of kind 39089, show whoever wrote them; kind-30000
    // lists show only when the account wrote them, so another user's people list is skipped.
    relayAddressables(accountViewModel, Filter(kinds = listOf(30000, 39089))).filter { it.address.kind > 30000 || it.address.pubKeyHex == accountViewModel.account.signer.pubKey }.forEach {
        // The row shows the title and the p-tag count, and opens the list by its address.
        IconTextRow(MaterialSymbols.group, it.tag("title"), "${it.tags("p").size} people") { nav.nav(Route.List(it.address)) }
    }
}

/** The account's lists and packs, each putting [user] in or out. */
@Composable
fun AddToListsDialog(user: User, accountViewModel: AccountViewModel, onClose: () -> Unit) = AlertDialog(onClose, { TextButton(onClose) { Text("Done") } }, text = {
    val lists = relayAddressables(accountViewModel, Filter(authors = listOf(accountViewModel.account.signer.pubKey), kinds = listOf(30000, 39089)))
    LazyColumn {
        // With no lists the column shows only the empty message.
        if (lists.isEmpty()) item { EmptyFeedMessage(this) }
        items(lists) { list ->
            val (p, title, name) = Triple(list.tags("p"), list.tag("title"), user.toBestDisplayName())
            // Each change goes through setListMember for that list's address, adding or removing
            // the user's key inside launchSigner.
            val set = { on: Boolean -> accountViewModel.launchSigner { accountViewModel.account.setListMember(list.address, user.pubkeyHex, on) } }
            // People lists add only when their callback passes false and remove through the next
            // callback; follow packs add and remove directly. Both receive onClose.
            if (list.address.kind == 30000) PeopleListAndUserItem(Modifier, title, name, user.pubkeyHex in p, false, p.size, 0, { if (!it) set(true) }, { set(false) }, onClose)
            else FollowPackAndUserItem(Modifier, title, name, user.pubkeyHex in p, p.size, { set(true) }, { set(false) }, onClose)
        }
    }
})

/** A people list's page: add users found by name or key, remove members. */
@Composable
fun PeopleListScreen(address: Address, accountViewModel: AccountViewModel, nav: INav) = Column {
    // The list note comes from LocalCache and is created there if it is not cached yet.
    val list = LocalCache.getOrCreateAddressableNote(address)
    // Adds or removes a key through setListMember on this list's address, inside launchSigner.
    val set = { key: String, on: Boolean -> accountViewModel.launchSigner { accountViewModel.account.setListMember(address, key, on) } }
    var query by remember { mutableStateOf("") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(nav::popBack, content = arrowBackIconContent)
        Text(list.tag("title"))
    }
    OutlinedTextField(query, { query = it }, placeholder = searchAndAddUserPlaceholder, trailingIcon = { IconButton({ query = "" }, content = clearTextIconContent) })
    // Matches appear only for a non-blank query, and tapping one adds that user.
    if (query.isNotBlank()) LocalCache.findUsers(query).forEach { Text(it.toBestDisplayName(), Modifier.clickable { set(it.pubkeyHex, true) }.padding(8.dp)) }
    // Members are the list's p tags, each with Remove in its options menu.
    list.tags("p").forEach { key ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(LocalCache.getOrCreateUser(key).toBestDisplayName(), Modifier.weight(1f).padding(16.dp))
            MoreOptions({ Box(content = verticalDotsIconContent) }, @Composable { Text("Remove") } to { set(key, false) })
        }
    }
}

/** The Concord communities the account owns or joined, each opening its channels. */
@Composable
fun ConcordScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    val me = accountViewModel.account.signer.pubKey
    // Kind 10004 is read as the list of communities the account joined.
    val joined by accountViewModel.account.relayList(10004).collectAsState()
    TopBarWithBackButton("Concord", nav)
    // A new community is kind 34550 with a random UUID d tag and the typed name.
    SendRow("Community name", "New community") { accountViewModel.signAndSend(34550, arrayOf(arrayOf("d", "${UUID.randomUUID()}"), arrayOf("name", it))) }
    // Text that Address.parse rejects does nothing.
    SendRow("Community address", "Open") { Address.parse(it)?.let { a -> nav.nav(Route.ConcordCommunity(a)) } }
    // From the account's own events, a 34550 gives its own address and a 10004 gives the parsed a
    // tags of the joined-list state. distinct drops a community that appears twice, such as one
    // both owned and joined.
    relayNotes(accountViewModel, Filter(authors = listOf(me), kinds = listOf(34550, 10004))).flatMap { n ->
        n.event.value!!.run { if (kind == 10004) joined?.tagValues("a").orEmpty().mapNotNull(Address::parse) else listOf(Address(kind, me, dTag())) }
    }.distinct().forEach { a ->
        Text(LocalCache.getOrCreateAddressableNote(a).tag("name").ifEmpty { a.dTag }, Modifier.fillMaxWidth().clickable { nav.nav(Route.ConcordCommunity(a)) }.padding(16.dp))
    }
}
