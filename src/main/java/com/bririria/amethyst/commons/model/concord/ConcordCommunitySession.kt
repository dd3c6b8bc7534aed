package com.bririria.amethyst.commons.model.concord

import com.bririria.amethyst.commons.model.AddressableNote
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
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
    val name = MutableStateFlow(address.dTag)
    val channels = MutableStateFlow<List<ConcordChannel>>(emptyList())

    fun start() {
        val owner = listOf(address.pubKeyHex)
        account.client.subscribe(
            account.outboxRelays.value,
            listOf(
                Filter(authors = owner, kinds = listOf(address.kind), tags = mapOf("d" to listOf(address.dTag))),
                Filter(authors = owner, kinds = listOf(CHANNEL_KIND), tags = mapOf("a" to listOf(address.toValue()))),
            ),
            this,
        )
    }

    override fun onEvent(event: Event, relay: NormalizedRelayUrl) = consume(event)

    private fun consume(event: Event) {
        LocalCache.consume(event)
        name.value = LocalCache.getOrCreateAddressableNote(address).event.value?.name() ?: address.dTag
        channels.value = LocalCache.notes.values.mapNotNull { (it as? AddressableNote)?.event?.value }
            .filter { it.kind == CHANNEL_KIND && it.pubKey == address.pubKeyHex && address.toValue() in it.tagValues("a") }
            .map { ConcordChannel(Address(it.kind, it.pubKey, it.dTag()), it.name().orEmpty()) }
            .sortedBy { it.name }
    }

    suspend fun createChannel(name: String) =
        publish(CHANNEL_KIND, arrayOf(arrayOf("d", UUID.randomUUID().toString()), arrayOf("a", address.toValue()), arrayOf("name", name)), "", 0)

    /** Signs the community's next version under [name], keeping its other tags and content. */
    suspend fun rename(name: String) {
        val old = LocalCache.getOrCreateAddressableNote(address).event.value
        val tags = old?.tags.orEmpty().filter { it[0] != "name" && it[0] != "d" }
        publish(address.kind, arrayOf(arrayOf("d", address.dTag), arrayOf("name", name)) + tags, old?.content.orEmpty(), old?.createdAt ?: 0)
    }

    private suspend fun publish(kind: Int, tags: Array<Array<String>>, content: String, after: Long) {
        val event = account.signer.sign(kind, tags, content, maxOf(System.currentTimeMillis() / 1000, after + 1))
        consume(event)
        account.client.publish(event, account.outboxRelays.value)
    }

    private fun Event.name() = tagValues("name").firstOrNull()

    companion object {
        const val CHANNEL_KIND = 34551
    }
}
