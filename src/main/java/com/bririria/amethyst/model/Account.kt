/*
 * Links one signer to the relay client. start subscribes to the account's own profile, relay lists
 * and list events, then resubscribes the home feed each time the follow set changes. Every event,
 * whether from a relay or signed here, passes through consume, which files it in LocalCache, keeps
 * the newest own event of each tracked list kind and rebuilds the home feed on kind 1. List edits
 * go through addToList under one mutex, so two edits never build on the same old version. Relay
 * login challenges come in through onAuth and are answered according to the saved or chosen
 * decision.
 */
package com.bririria.amethyst.model

import android.content.Context
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision
import com.bririria.amethyst.commons.relayauth.RelayAuthDecision.*
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46Signer
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.Note
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.commons.tor.TorSettings
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.amethyst.commons.model.emphChat.EphemeralChatChannel
import com.bririria.amethyst.commons.model.marmotGroups.MarmotGroupChatroom
import com.bririria.amethyst.commons.model.nip28PublicChats.PublicChatChannel
import com.bririria.amethyst.model.privacyOptions.RoleBasedHttpClientBuilder
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.client.SubscriptionListener
import com.bririria.quartz.nip01Core.relay.filters.Filter
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip51Lists.bookmarkList.tags.AddressBookmark
import com.bririria.quartz.nip98HttpAuth.HTTPAuthorizationEvent
import com.bririria.quartz.nipB7Blossom.BlossomAuthorizationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * The logged-in user: their signer, their relays and their lists. Each list change signs the next
 * version of its list event, keeps it as the account's state and sends it to the outbox relays.
 */
class Account(
    val signer: NostrSigner,
    relays: Set<NormalizedRelayUrl>,
    val client: NostrClient,
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) {
    /**
     * Starts as the relays given at construction. addRelays and removeRelay change it, and later
     * subscriptions and sends read its current value.
     */
    val outboxRelays = MutableStateFlow(relays)

    val contactList = MutableStateFlow<Event?>(null)
    val publicChatList = MutableStateFlow<Event?>(null)
    val ephemeralChatList = MutableStateFlow<Event?>(null)
    val favoriteAlgoFeedsList = MutableStateFlow<Event?>(null)
    /**
     * Maps each list kind to the flow that holds the account's own newest event of that kind.
     * consume uses it to route incoming list events, and start subscribes to all these kinds.
     */
    private val lists = mapOf(3 to contactList, 10005 to publicChatList, 10023 to ephemeralChatList, 10090 to favoriteAlgoFeedsList)
    private val listMutex = Mutex()

    /**
     * The pubkeys in the newest contact list's p tags. It is collected eagerly so start sees each
     * change.
     */
    val follows = contactList.map { it?.tagValues("p")?.toSet().orEmpty() }.stateIn(scope, SharingStarted.Eagerly, emptySet())

    /** Notes of the people this account follows, newest first. */
    val homeFeed = MutableStateFlow<List<Note>>(emptyList())

    fun userProfile(): User = LocalCache.getOrCreateUser(signer.pubKey)

    private val listener = object : SubscriptionListener {
        override fun onEvent(event: Event, relay: NormalizedRelayUrl) = consume(event)
    }

    private fun consume(event: Event) {
        LocalCache.consume(event)
        // Only the account's own events of a tracked kind count, and only when strictly newer than
        // the stored one. With nothing stored, -1 lets any event through, even one created at 0.
        if (event.pubKey == signer.pubKey) lists[event.kind]?.let { if ((it.value?.createdAt ?: -1) < event.createdAt) it.value = event }
        // Each kind-1 event rebuilds the feed from the whole cache.
        if (event.kind == 1) refreshHomeFeed()
    }

    /**
     * Keeps the cached kind-1 notes by followed authors, newest first; a note whose event has not
     * arrived is left out.
     */
    private fun refreshHomeFeed() {
        val follows = follows.value
        homeFeed.value = LocalCache.notes.values
            .filter { note -> note.event.value?.let { it.kind == 1 && it.pubKey in follows } == true }
            .sortedByDescending { it.createdAt() }
    }

    /** Loads this account's lists, then keeps the home feed subscribed to whoever it follows. */
    fun start() {
        // Set before any subscription, so challenges from these connections already reach onAuth.
        client.onAuth = ::onAuth
        // Asks for kinds 0, 10002 and 10050 plus every tracked list kind, all by the account's own
        // pubkey.
        client.subscribe(outboxRelays.value, listOf(Filter(authors = listOf(signer.pubKey), kinds = listOf(0, 10002, 10050) + lists.keys)), listener)
        scope.launch {
            follows.collect {
                // The home subscription is dropped and rebuilt under the fixed id home with the
                // new follow set; an empty set leaves it dropped.
                client.unsubscribe("home")
                if (it.isNotEmpty()) client.subscribe(outboxRelays.value, listOf(Filter(authors = it.toList(), kinds = listOf(0, 1), limit = 500)), listener, "home")
                refreshHomeFeed()
            }
        }
    }

    /**
     * Reads the current version, drops tags that match drop, appends each new tag whose first two
     * fields are not already present, and signs with the old content. Following a user who is
     * already in the p tags leaves the tags unchanged but still signs a new version. created_at is
     * now or one second past the old version, whichever is later, so consume always takes the new
     * event. Publishing happens outside the lock, so a slow relay does not hold up other edits.
     */
    private suspend fun addToList(list: MutableStateFlow<Event?>, kind: Int, newTags: List<Array<String>>, drop: (Array<String>) -> Boolean = { false }) {
        val event = listMutex.withLock {
            val old = list.value
            val tags = old?.tags.orEmpty().filterNot(drop).toMutableList()
            newTags.forEach { tag -> if (tags.none { it.size > 1 && it[0] == tag[0] && it[1] == tag[1] }) tags.add(tag) }
            val createdAt = maxOf(System.currentTimeMillis() / 1000, (old?.createdAt ?: 0) + 1)
            // consume stores the new version before the lock is released, so the next edit builds
            // on it.
            signer.sign(kind, tags.toTypedArray(), old?.content ?: "", createdAt).also { consume(it) }
        }
        client.publish(event, outboxRelays.value)
    }

    suspend fun follow(user: User) = follow(listOf(user))

    suspend fun follow(users: List<User>) = addToList(contactList, 3, users.map { arrayOf("p", it.pubkeyHex) })

    suspend fun follow(channel: PublicChatChannel) = addToList(publicChatList, 10005, listOf(arrayOf("e", channel.idHex)))

    /**
     * Ephemeral chat rooms are saved as group tags of room id and relay url.
     */
    suspend fun follow(channel: EphemeralChatChannel) = addToList(ephemeralChatList, 10023, listOf(arrayOf("group", channel.id, channel.relay.url)))

    suspend fun followFavoriteAlgoFeed(dvm: AddressBookmark) = addToList(favoriteAlgoFeedsList, 10090, listOf(dvm.toTagArray()))

    val mediaServer = MutableStateFlow<MediaServer?>(null)
    val httpClientBuilder = RoleBasedHttpClientBuilder()

    fun createHTTPAuthorization(url: String, method: String, body: ByteArray) = HTTPAuthorizationEvent.create(signer, url, method, body)

    fun createBlossomUploadAuth(url: String, length: Long, sha256: String, alt: String = "Upload a file") =
        BlossomAuthorizationEvent.createUploadAuth(signer, url, length, sha256, alt)

    val nip46Signer by lazy { Nip46Signer(Amethyst.instance) }

    /** The Marmot groups this account is in, by group id. */
    val marmotGroups = ConcurrentHashMap<HexKey, MarmotGroupChatroom>()

    /** Signs [group]'s state as a group event and sends it to the group's relays. */
    suspend fun publish(group: MarmotGroupChatroom) =
        client.publish(signer.sign(445, arrayOf(arrayOf("h", group.identifier)), group.toJson()), group.relays)

    /** The account's relay list of [kind] as LocalCache keeps it: 10002 outbox relays, 10050 DM inbox relays. */
    fun relayList(kind: Int) = LocalCache.getOrCreateAddressableNote(Address(kind, signer.pubKey, "")).event

    /** Adds [relays] to the relay list of [kind]; outbox relays also take the account's events from now on. */
    suspend fun addRelays(kind: Int, relays: Set<NormalizedRelayUrl>) {
        // The outbox set grows before the list is signed, so the new relays also receive this list
        // event.
        if (kind == 10002) outboxRelays.update { it + relays }
        // Outbox entries are r tags and other kinds' entries are relay tags; a relay already
        // listed under the same tag is not added twice.
        addToList(relayList(kind), kind, relays.map { arrayOf(if (kind == 10002) "r" else "relay", it.url) })
    }

    /** Adds [tag] to the account's list of replaceable [kind], such as 10003 bookmarks, 10004 communities or 10030 emoji packs. */
    suspend fun addToList(kind: Int, tag: Array<String>) = addToList(relayList(kind), kind, listOf(tag))

    /** Sends [event], signed by this account, to the outbox relays; returns which relays took it. */
    suspend fun send(event: Event) = client.publish(event.also(::consume), outboxRelays.value)

    /**
     * Files the event locally before sending it to the relays, which default to the current outbox
     * set.
     */
    suspend fun signAndSend(kind: Int, tags: Array<Array<String>>, content: String, relays: Set<NormalizedRelayUrl> = outboxRelays.value) =
        signer.sign(kind, tags, content).also { consume(it); client.publish(it, relays) }

    val zapAmountChoices = MutableStateFlow(listOf(100L, 500L, 1000L))
    val torSettings = MutableStateFlow(TorSettings())

    /** Takes [relay] out of the relay list of [kind]; outbox relays also stop taking the account's events there. */
    suspend fun removeRelay(kind: Int, relay: NormalizedRelayUrl) {
        // The relay leaves the outbox set before the list is re-signed, so it does not receive the
        // new list.
        if (kind == 10002) outboxRelays.update { it - relay }
        // Drops every tag of the list whose second field is the relay url, whatever the tag's
        // name.
        removeFromList(kind, relay.url)
    }

    /** Takes the tag whose value is [value] (such as a community's address) out of the account's list of replaceable [kind]. */
    suspend fun removeFromList(kind: Int, value: String) = addToList(relayList(kind), kind, emptyList()) { it.getOrNull(1) == value }

    /** Re-signs [list] with or without [pubkey]. */
    suspend fun setListMember(list: Address, pubkey: HexKey, member: Boolean) =
        addToList(LocalCache.getOrCreateAddressableNote(list).event, list.kind, listOf(arrayOf("p", pubkey)).filter { member }) { !member && it.getOrNull(1) == pubkey }

    /** How audio playback is drawn: "Off", "Bars" or "Wave". */
    val audioVisualizerStyle = MutableStateFlow("Bars")

    /** Relay login (NIP-42): ALWAYS and NEVER are kept in preferences, SESSION for this run. */
    private val authPrefs = Amethyst.instance.getSharedPreferences("relayAuth${signer.pubKey}", Context.MODE_PRIVATE)
    /**
     * Restores the saved ALWAYS and NEVER decisions. SESSION is never written, so it starts empty
     * on each run.
     */
    val authDecisions = MutableStateFlow(authPrefs.all.map { NormalizedRelayUrl(it.key) to RelayAuthDecision.valueOf("${it.value}") }.toMap())
    /**
     * Relays logged in during this run, each with the created_at of the auth event sent to it.
     */
    val authLogins = MutableStateFlow(mapOf<NormalizedRelayUrl, Long>())
    /**
     * The relay the user should be asked about. It is set only when a challenge comes from a relay
     * without a decision.
     */
    val authPrompt = MutableStateFlow<NormalizedRelayUrl?>(null)
    /**
     * Every challenge received, newest first, paired with whether a login was started for it.
     */
    val authRequests = MutableStateFlow(listOf<Pair<NormalizedRelayUrl, Boolean>>())
    /**
     * The latest unanswered challenge per relay. A newer challenge replaces an older one, and a
     * login removes it, so each challenge is signed at most once.
     */
    private val challenges = ConcurrentHashMap<NormalizedRelayUrl, String>()

    private fun onAuth(relay: NormalizedRelayUrl, challenge: String) {
        // Stored before authenticate runs, because authenticate takes the challenge from this map.
        challenges[relay] = challenge
        authRequests.update { listOf(relay to authenticate(relay)) + it }
        if (relay !in authDecisions.value) authPrompt.value = relay
    }

    /** Sets [relay]'s decision (null drops it) and answers its waiting challenge if it may. */
    fun decideAuth(relay: NormalizedRelayUrl, decision: RelayAuthDecision?) {
        authDecisions.update { if (decision == null) it - relay else it + (relay to decision) }
        // A null value removes the key, so SESSION and cleared decisions leave nothing saved.
        authPrefs.edit().putString(relay.url, decision?.takeIf { it != SESSION }?.name).apply()
        // Answers any challenge still waiting, so choosing ALWAYS or SESSION after the prompt logs
        // in at once.
        authenticate(relay)
    }

    /**
     * Logs in only when the decision is ALWAYS or SESSION (no decision counts as NEVER) and a
     * challenge is waiting, and returns true only when a login was started. On NEVER the challenge
     * stays stored, so a later allowing decision can still answer it.
     */
    private fun authenticate(relay: NormalizedRelayUrl) = (authDecisions.value[relay] ?: NEVER) != NEVER && challenges.remove(relay)?.let { challenge ->
        scope.launch {
            val event = signer.sign(22242, arrayOf(arrayOf("relay", relay.url), arrayOf("challenge", challenge)), "")
            // authLogins changes only when client.auth returns true.
            if (client.auth(event, relay)) authLogins.update { it + (relay to event.createdAt) }
        }
    } != null

    /**
     * Clears the recorded login. A SESSION decision is dropped too, so the next challenge from
     * this relay prompts again; ALWAYS and NEVER stay.
     */
    fun forgetAuth(relay: NormalizedRelayUrl) {
        authLogins.update { it - relay }
        if (authDecisions.value[relay] == SESSION) decideAuth(relay, null)
    }
}
