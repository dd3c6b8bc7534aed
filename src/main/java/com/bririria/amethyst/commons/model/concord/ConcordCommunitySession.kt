/*
 * Follows a Concord community and edits it by signing new versions. start subscribes on the
 * account's outbox relays to the owner's community event, the owner's channel events that tag it,
 * and the owner's deletions. Every incoming or self-published event goes through consume, which
 * files it in LocalCache and rebuilds name and channels from the whole cache. Edits read the
 * current version from LocalCache. If the community event has not arrived before rename or
 * setMember, they start from empty tags and content.
 */
package com.bririria.amethyst.commons.model.concord

import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

/**
 * The Concord community at [address] as [account] sees it: its name from the owner's community
 * event, and its channels, the owner's channel events that tag the community's address.
 */
class ConcordCommunitySession(val account: Account, val address: Address) : SubscriptionListener {
    /**
     * Until the community event arrives, the name is its d tag.
     */
    val name = MutableStateFlow(address.dTag)
    val channels = MutableStateFlow<List<ConcordChannel>>(emptyList())

    fun start() {
        val owner = listOf(address.pubKeyHex)
        account.client.subscribe(
            account.outboxRelays.value,
            listOf(
                Filter(authors = owner, kinds = listOf(address.kind), tags = mapOf("d" to listOf(address.dTag))),
                Filter(authors = owner, kinds = listOf(CHANNEL_KIND), tags = mapOf("a" to listOf(address.toValue()))),
                Filter(authors = owner, kinds = listOf(5)),
            ),
            this,
        )
    }

    override fun onEvent(event: Event, relay: NormalizedRelayUrl) = consume(event)

    private fun consume(event: Event) {
        LocalCache.consume(event)
        name.value = LocalCache.getOrCreateAddressableNote(address).event.value?.name() ?: address.dTag
        // A channel counts as deleted when any kind-5 event by the owner names its address value
        // in an a tag; deletions signed by anyone else are ignored.
        val deleted = LocalCache.notes.values.mapNotNull { it.event.value }.filter { it.kind == 5 && it.pubKey == address.pubKeyHex }.flatMap { it.tagValues("a") }
        // Reads only address notes, so each channel appears once, in its newest version, and the
        // list comes out sorted by name.
        channels.value = LocalCache.notes.values.mapNotNull { (it as? AddressableNote)?.event?.value }
            .filter { it.kind == CHANNEL_KIND && it.pubKey == address.pubKeyHex && address.toValue() in it.tagValues("a") }
            .map { ConcordChannel(Address(it.kind, it.pubKey, it.dTag()), it.name().orEmpty()) }
            .filter { it.address.toValue() !in deleted }
            .sortedBy { it.name }
    }

    /**
     * Each new channel gets a random UUID as its d tag, so two channels may share a name. An after
     * value of 0 lets the current time stand.
     */
    suspend fun createChannel(name: String) =
        publish(CHANNEL_KIND, arrayOf(arrayOf("d", UUID.randomUUID().toString()), arrayOf("a", address.toValue()), arrayOf("name", name)), "", 0)

    /** Signs the next version of the community (or its channel at [at]) under [name], keeping its other tags and content. */
    suspend fun rename(name: String, at: Address = address) = update(at) { tags -> listOf(arrayOf("name", name)) + tags.filter { it[0] != "name" } }

    /** Signs the community's next version with [member]'s `p` tag and [roles], or with the member removed when [roles] is null. */
    suspend fun setMember(member: HexKey, roles: List<String>?) = update(address) { tags ->
        tags.filterNot { it.size > 1 && it[1] == member && it[0] in setOf("p", "removed") } + listOf(roles?.let { arrayOf("p", member, "", *it.toTypedArray()) } ?: arrayOf("removed", member))
    }

    /**
     * Deletes by address only, so the kind-5 event's a tag matches what consume checks for.
     */
    suspend fun deleteChannel(channel: ConcordChannel) = publish(5, arrayOf(arrayOf("a", channel.address.toValue())), "", 0)

    /**
     * The d tag is taken out before edit runs and put back first, so edit can never change it.
     * Content and the other tags carry over from the cached version.
     */
    private suspend fun update(at: Address, edit: (List<Array<String>>) -> List<Array<String>>) {
        val old = LocalCache.getOrCreateAddressableNote(at).event.value
        publish(at.kind, arrayOf(arrayOf("d", at.dTag)) + edit(old?.tags.orEmpty().filter { it[0] != "d" }), old?.content.orEmpty(), old?.createdAt ?: 0)
    }

    private suspend fun publish(kind: Int, tags: Array<Array<String>>, content: String, after: Long) {
        // created_at is the later of now and one second past the old version. The new version
        // therefore always replaces the old one even if the clock lags; for example, old at 1000
        // and now at 990 gives 1001.
        val event = account.signer.sign(kind, tags, content, maxOf(System.currentTimeMillis() / 1000, after + 1))
        // The event is filed locally before it is sent, so name and channels update at once,
        // whatever the relays answer.
        consume(event)
        account.client.publish(event, account.outboxRelays.value)
    }

    private fun Event.name() = tagValues("name").firstOrNull()

    companion object {
        const val CHANNEL_KIND = 34551
    }
}
