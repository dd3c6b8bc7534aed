/*
 * Holds the relay screens: the account's relay list, one relay's details, a relay group's chat and
 * a group metadata editor. Each screen reads account state or cached notes during composition, so
 * rows update as relays deliver. Each screen moves to the next through nav routes. Writes go
 * through the account's signer: joining adds a group entry to a list event, and saving signs group
 * metadata and sends it only to that group's relay.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import android.net.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.*
import androidx.compose.ui.text.*
import com.bririria.amethyst.commons.model.*
import com.bririria.amethyst.commons.viewmodels.*
import com.bririria.amethyst.model.*
import com.bririria.amethyst.ui.*
import com.bririria.amethyst.ui.navigation.navs.*
import com.bririria.amethyst.ui.navigation.routes.*
import com.bririria.amethyst.ui.navigation.topbars.*
import com.bririria.amethyst.ui.note.*
import com.bririria.amethyst.ui.screen.loggedIn.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.dal.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.*
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.send.*
import com.bririria.quartz.nip01Core.relay.filters.*
import com.bririria.quartz.nip01Core.relay.normalizer.*
import com.bririria.quartz.nip11RelayInfo.*
import com.bririria.quartz.nip29RelayGroups.*
import com.bririria.quartz.nip29RelayGroups.metadata.*
import com.bririria.quartz.nip66RelayMonitor.discovery.*
import com.bririria.quartz.nip66RelayMonitor.discovery.tags.*
import kotlinx.coroutines.flow.*
import kotlin.coroutines.intrinsics.*

/** The account's outbox (10002), DM (10050) and connected relays. */
@Composable
fun RelaysScreen(accountViewModel: AccountViewModel, nav: INav) = Column {
    TopBarWithBackButton("Relays", nav)
    val listed = mapOf(10002 to "r", 10050 to "relay").flatMap { (k, t) -> accountViewModel.account.relayList(k).collectAsState().value?.tagValues(t).orEmpty() }
    (listed.mapNotNull(RelayUrlNormalizer::normalizeOrNull) + accountViewModel.account.client.stats.keys).distinct().forEach {
        // Urls that do not normalize are dropped, and distinct merges duplicates across the lists
        // and client stats; each button opens that relay's info route.
        TextActions(emptyList(), it.displayUrl() to { nav.nav(Route.RelayInfo(it)) })
    }
}

/** A relay's figures, spam notes, monitor reports (30166) and groups. */
@Composable
fun RelayInformationScreen(url: NormalizedRelayUrl, accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    // The Groups button sets this, and nothing here clears it.
    var groups by remember { mutableStateOf(false) }
    IconButton(RelayInformationScreenPopBack(nav)) { ArrowBackIcon() }
    // Info is passed as null, so the operator line never shows on this screen.
    RelayAttributes(url, account.client.stats[url], null, accountViewModel, nav, 0, currentComposer, 0)
    val handler = LocalUriHandler.current
    // A relay with no messages gives no lines.
    account.client.debugMessages.collectAsState().value[url].orEmpty().forEach {
        Text(buildAnnotatedString {
            withLink(LinkAnnotation.Clickable("1", null, OpenLink1Listener(this, handler, it))) { append("Repeated event") }
            append(", ")
            withLink(LinkAnnotation.Clickable("2", null, OpenLink2Listener(this, handler, it))) { append("relay") }
        })
    }
    // Asks the outbox relays for monitor reports whose d tag is this relay's url.
    val notes = rememberNotes(account, account.outboxRelays.value, Filter(kinds = listOf(RelayDiscoveryEvent.KIND), tags = mapOf("d" to listOf(url.url))))
    // The flow is rebuilt when the note list changes; the state is null until the first emission,
    // so no reports draw at first.
    val reports by remember(notes) {
        MappedRelayDiscoveryEventsFlow(flowOf(notes.mapNotNull { it.event.value }.map { RelayDiscoveryEvent(it.id, it.pubKey, it.createdAt, it.tags, it.content, it.sig) }))
    }.collectAsState(null)
    reports?.forEach { e ->
        val n = e.tagValues("n").mapNotNull { n -> NetworkType.entries.find { it.code == n } }.map(RelayInformationFunction(18))
        // A leading ! marks a negated requirement and is removed, so "!payment" becomes
        // RequirementTag("payment", true).
        val r = e.tagValues("R").map { RequirementTag(it.removePrefix("!"), it[0] == '!') }.map(RelayInformationFunction(19))
        // Only the first 8 characters of the report's text are shown.
        Text("Report ${RelayInformationFunction(17)(e).toString().take(8)}: ${(n + r).joinToString()}")
    }
    TextButton({ groups = true }) { Text("Groups") }
    TextButton({ nav.nav(Route.RelayMembers(url)) }) { Text("Members") }
    // Picking a group opens that group's route on this relay.
    if (groups) RelayGroupDiscoveryScreen(url, Modifier, accountViewModel) { nav.nav(Route.RelayGroup(GroupId(url, it))) }
}

/** A group's messages, send field, Join (kind 10009) and Edit. */
@Composable
fun RelayGroupScreen(id: GroupId, accountViewModel: AccountViewModel, nav: INav) = Column {
    val channel = LocalCache.getOrCreateRelayGroup(id)
    // weight(1f) lets the feed fill the height left above the action row.
    Box(Modifier.weight(1f)) {
        // The feed and message view models are remembered, so recomposition keeps the same ones.
        RelayGroupFeedScreen(channel, remember { ChannelFeedViewModel(channel) }, remember { ChannelNewMessageViewModel(channel) }, accountViewModel, nav, 0, currentComposer, 0)
    }
    // Through the signer, adds a group entry holding the id and the relay url to list 10009.
    val join = { accountViewModel.launchSigner { accountViewModel.account.addToList(10009, arrayOf("group", id.id, id.relay.url)) } }
    TextActions(emptyList(), "Join" to join, "Edit" to { nav.nav(Route.EditRelayGroup(id)) })
}

/** Edits a group's name, about, picture and parent; Save sends kind 9002. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditRelayGroupScreen(relay: NormalizedRelayUrl, groupId: String, accountViewModel: AccountViewModel, nav: INav) = Column {
    val account = accountViewModel.account
    // Media server starts once per screen as the account's current server, or blank when there is
    // none.
    val form = remember { FormViewModel().apply { fields["Media server"] = account.mediaServer.value?.url.orEmpty() } }
    val vm = remember { RelayGroupMetadataViewModel(account) }
    var parent by remember { mutableStateOf("") }
    var picking by remember { mutableStateOf(false) }
    val context = LocalContext.current
    TopBarWithBackButton("Edit group", nav)
    FormFields(form, "Name", "About", "Media server", "Picture file")
    TextActions(
        listOf("Picture: " + vm.picture.collectAsState().value, "Parent: $parent"),
        "Upload" to { vm.upload(accountViewModel, form.fields["Media server"]!!, form.fields["Picture file"].orEmpty(), context) },
        "Pick parent" to { picking = true },
        "Save" to {
            // Missing and blank values are dropped; e.g. name "Chess", no about and parent ""
            // leave h and name, plus picture when one is set.
            val tags = mapOf("h" to groupId, "name" to form.fields["Name"], "about" to form.fields["About"], "picture" to vm.picture.value, "parent" to parent)
            // Sent only to this group's relay, with empty content.
            accountViewModel.launchSigner { account.signAndSend(9002, tags.filterValues { !it.isNullOrBlank() }.map { arrayOf(it.key, it.value!!) }.toTypedArray(), "", setOf(relay)) }
        },
    )
    if (picking) ModalBottomSheet({ picking = false }) {
        val groups = rememberNotes(account, setOf(relay), Filter(kinds = listOf(GroupMetadataEvent.KIND)))
        // Collects again whenever the group notes change, passing along the relay and this group's
        // id.
        val candidates = produceState(emptyList(), groups) {
            flowOf(groups.mapNotNull { it.event.value }.map(::GroupMetadataEvent)).collect(ParentGroupCandidates(this, accountViewModel, relay, setOf(groupId), mutableStateOf(Nip11RelayInformation())))
        }.value
        // Choosing a row stores its group id as parent and closes the sheet.
        val rows = ParentGroupRows(candidates, parent, accountViewModel) { parent = it.groupId.id; picking = false }
        // Draws one row per candidate by index.
        LazyColumn { items(candidates.size) { rows.invoke(this, it) } }
    }
}
