/*
 * Compose pieces for relay-group screens: a display name that follows the group's metadata, a
 * group row, a back bar, and a one-at-a-time image gallery. It also has adapters that unwrap or
 * cast untyped arguments and run a piece inside composeWith with c's lowest bit set. GroupRow
 * fetches the group through LocalCache.getOrCreateRelayGroup, and shows its id until metadata
 * gives a name.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbol
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.ArrowBackIcon
import com.bririria.amethyst.ui.note.types.IconTextRow
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip29RelayGroups.GroupId
import com.bririria.quartz.nip94FileMetadata.tags.DimensionTag

/** The group's name as its relay describes it, else its id. */
@Composable
fun RelayGroupChannel.displayName() = metadata.collectAsState().value?.name() ?: groupId.id

/** A group by [id]: [symbol], its name and its relay; a click calls [onClick]. */
@Composable
fun GroupRow(id: GroupId, symbol: MaterialSymbol, onClick: (() -> Unit)? = null) =
    IconTextRow(symbol, LocalCache.getOrCreateRelayGroup(id).displayName(), id.relay.url, onClick = onClick)

/** A bar with a back arrow calling [onBack], titled by the group's name once known, else [fallback]. */
@Composable
fun RelayGroupBackBar(channel: RelayGroupChannel, fallback: String, onBack: () -> Unit) = Row(verticalAlignment = Alignment.CenterVertically) {
    IconButton(onBack) { ArrowBackIcon() }
    // collectAsState subscribes to the metadata flow, so the title switches from fallback to name
    // without reopening the bar.
    Text(channel.metadata.collectAsState().value?.name() ?: fallback)
}

/** A message's images, one at a time by size: Open hands the shown [index] to [onOpen], Next moves on. */
@Composable
fun ImageGallery(onOpen: (Int) -> Unit, note: Note, sizes: List<DimensionTag?>, index: MutableIntState) = TextActions(
    listOf("Image ${index.intValue + 1} of ${sizes.size}: ${sizes.getOrNull(index.intValue) ?: "?"}"),
    "Open" to { onOpen(index.intValue) },
    "Next" to { index.intValue = (index.intValue + 1) % maxOf(1, sizes.size) },
)

/**
 * Shows two text lines, name and relay URL, with Open and Info actions; o and i must be
 * no-argument functions.
 */
fun r8lambdaMIz3yxgNvZ8nTBOMj2JKSIboBFk(g: RelayGroupChannel?, a: AccountViewModel?, o: Function0<*>?, i: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { TextActions(listOf(g!!.displayName(), g.groupId.relay.url), "Open" to o as () -> Unit, "Info" to i as () -> Unit) }

/**
 * A null fallback becomes empty text.
 */
fun r8lambdakUZbPi6VpOkvsPOpl6uA261IeNI(g: RelayGroupChannel?, s: String?, a: AccountViewModel?, b: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RelayGroupBackBar(g!!, s.orEmpty(), b as () -> Unit) }

/**
 * The group id is built from the relay and the id, in that order, before GroupRow looks it up.
 */
fun r8lambdaFzNdQDjQi0S_gwfPxkV8qO4KYdA(id: String?, r: NormalizedRelayUrl?, a: AccountViewModel?, o: Function0<*>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { GroupRow(GroupId(r!!, id!!), MaterialSymbols.group, o as () -> Unit) }

/**
 * Null sizes become an empty list. With no sizes the text reads Image 1 of 0: ?, and Next computes
 * (0 + 1) % 1, which keeps the index at 0. With three sizes the index cycles 0, 1, 2, 0.
 */
fun r8lambdayZQw_oau_FtPqN9iqCf6u7XqVbc(o: Function1<*, *>?, n: Note?, s: List<DimensionTag?>?, i: MutableIntState?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { ImageGallery(o as (Int) -> Unit, n!!, s.orEmpty(), i!!) }

/**
 * Leaves GroupRow's onClick at null.
 */
fun r8lambdapIJUTxNUjtMpJtEUHtp6n3egEqo(g: GroupId?, s: MaterialSymbol?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { GroupRow(g!!, s!!) }
