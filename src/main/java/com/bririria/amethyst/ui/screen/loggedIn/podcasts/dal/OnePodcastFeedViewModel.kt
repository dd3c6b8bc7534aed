/*
 * Follows one podcast show and lists its episodes, newest first. A single subscription on the
 * account's outbox relays asks for every show and episode event by the show's author. Each
 * arriving event is consumed into the shared cache, and an event whose a tag names this show adds
 * its address to a set. Each new address, and each end of stored events, rebuilds the Loaded list
 * from the cache notes. The subscription lasts until onCleared.
 */
package com.bririria.amethyst.ui.screen.loggedIn.podcasts.dal

import androidx.lifecycle.ViewModel
import com.bririria.amethyst.commons.feeds.FeedState
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.podcasts.PODCAST_EPISODE_KIND
import com.bririria.quartz.podcasts.PODCAST_SHOW_KIND
import com.bririria.quartz.podcasts.tag
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

/** The show at [show] and its owner's episodes of it, newest first, from the account's relays. */
class OnePodcastFeedViewModel(private val show: Address, private val account: Account) : ViewModel(), SubscriptionListener {
    val feedState = MutableStateFlow<FeedState>(FeedState.Loading)
    private val episodes = ConcurrentHashMap.newKeySet<Address>()
    private val filters = listOf(Filter(authors = listOf(show.pubKeyHex), kinds = listOf(PODCAST_SHOW_KIND, PODCAST_EPISODE_KIND)))
    private val subscription = account.client.subscribe(account.outboxRelays.value, filters, this)

    /** Asks the relays again, under the same subscription. */
    fun refresh(): Any = account.client.subscribe(account.outboxRelays.value, filters, this, subscription)

    override fun onEvent(event: Event, relay: NormalizedRelayUrl) {
        LocalCache.consume(event)
        // Only an address seen for the first time rebuilds the list. Copies from several relays,
        // and later versions with the same d, update the cache without republishing here.
        if (event.tag("a") == show.toValue() && episodes.add(Address(event.kind, event.pubKey, event.dTag()))) onEose(relay)
    }

    override fun onEose(relay: NormalizedRelayUrl) {
        // Sorts by published_at, descending. A note with no event or no numeric published_at has a
        // null key, and null keys sort last.
        feedState.value = FeedState.Loaded(episodes.map(LocalCache::getOrCreateAddressableNote).sortedByDescending { it.event.value?.tag("published_at")?.toLongOrNull() })
    }

    public override fun onCleared() = account.client.unsubscribe(subscription)
}
