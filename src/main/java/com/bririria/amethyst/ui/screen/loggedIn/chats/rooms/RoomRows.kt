/*
 * Draws rows of the chat room list. RoomRow shows a title over the newest message's text, empty
 * while that note has no content. Each adapter unwraps a note and one room type and builds that
 * type's title.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.rooms

import androidx.compose.runtime.*
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.amethyst.commons.model.geohashChat.GeohashChatChannel
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.commons.model.nip29RelayGroups.RelayGroupChannel
import com.bririria.amethyst.ui.TextActions
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.note.types.observe
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.displayName

/** A room in the chat list: its [name] over the text of its newest message [note]. */
@Composable
fun RoomRow(name: String, note: Note) = TextActions(listOf(name, note.observe()?.content.orEmpty()))

/**
 * Geohash rooms get # with no space, so geohash abc shows as #abc.
 */
fun r8lambdaewxziK796Co44uEpddZGyrXzszM(m: Note?, g: GeohashChatChannel?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RoomRow("#${g!!.geohash}", m!!) }

/**
 * Relay groups use the name from their metadata, else their id.
 */
fun r8lambdaV8agoByhNGqlAszSj7uGC4Fxz40(m: Note?, g: RelayGroupChannel?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RoomRow(g!!.displayName(), m!!) }

/**
 * Concord channels put a space after #, so general shows as # general.
 */
fun r8lambdatb_GkgUbHkc0KSvNzQzProg4id8(m: Note?, g: ConcordChannel?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RoomRow("# ${g!!.name}", m!!) }

/**
 * Marmot rooms follow their name flow, and a blank name shows the identifier instead.
 */
fun r8lambdajIVXyMqns1j3MJZfYylf4VfbeYE(m: Note?, g: MarmotGroupChatroom?, a: AccountViewModel?, n: INav?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { RoomRow(g!!.name.collectAsState().value.ifBlank { g.identifier }, m!!) }
