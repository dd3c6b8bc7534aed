/*
 * Every destination the app can navigate to, as a sealed set. Screens without parameters are data
 * objects, and the rest are data classes holding the key their screen loads. Data class equality
 * lets remember(route) rebuild view models only when these fields change.
 */
package com.bririria.amethyst.ui.navigation.routes

import com.bririria.amethyst.commons.model.concord.ConcordChannel
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import com.bririria.quartz.nip29RelayGroups.GroupId

sealed interface Route {
    data object Home : Route

    data class MarmotGroupInfo(val groupId: HexKey) : Route

    data class EditMarmotGroup(val groupId: HexKey) : Route

    data class Hashtag(val tag: String) : Route

    /**
     * draft and subject take part in equality, so two Room routes to one chat with different
     * drafts are different routes.
     */
    data class Room(val key: ChatroomKey, val draft: String, val subject: String = "") : Route

    data class RelayFeed(val url: NormalizedRelayUrl) : Route

    data object NamecoinSettings : Route

    data object MarmotGroups : Route

    data object KeyBackup : Route

    data object Chats : Route

    data object AlgoFeeds : Route

    data object Podcasts : Route

    data class Podcast(val address: Address) : Route

    data object Concord : Route

    data class ConcordCommunity(val address: Address) : Route

    data class ConcordMembers(val address: Address) : Route

    data class ConcordChat(val channel: ConcordChannel) : Route

    data object AgentWork : Route

    data object Workflows : Route

    data object ConnectedApps : Route

    data class ConnectedAppDetail(val coordinate: String) : Route

    data object Messages : Route

    data object NewMessage : Route

    data object Relays : Route

    data class RelayInfo(val url: NormalizedRelayUrl) : Route

    data object Lists : Route

    data object RelayAuth : Route

    /**
     * Inside Route, the name List means this class, not Kotlin's List.
     */
    data class List(val address: Address) : Route

    data class RelayMembers(val url: NormalizedRelayUrl) : Route

    data class RelayGroup(val id: GroupId) : Route

    data class EditRelayGroup(val id: GroupId) : Route
}
