/*
 * Holds the app-wide objects: the in-app relay stored in a SQLite file, a relay client that sends
 * the local relay's address to an in-process socket and every other address to OkHttp, the account
 * session manager, and the Namecoin settings and clients. Each is lazy, so it is built on first
 * use and then shared. onCreate stores the instance in the companion so code without a Context can
 * reach these members through Amethyst.instance. Such code must therefore run after onCreate.
 */
package com.bririria.amethyst

import android.app.Application
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46ClientStore

import com.bririria.amethyst.model.preferences.NamecoinSharedPreferences
import com.bririria.amethyst.ui.screen.AccountSessionManager
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl
import com.bririria.quartz.nip01Core.relay.server.RelayServerBase
import com.bririria.quartz.nip01Core.relay.server.backend.LiveEventStore
import com.bririria.quartz.nip01Core.relay.server.inprocess.InProcessWebSocket
import com.bririria.quartz.nip01Core.relay.sockets.OkHttpWebsocketBuilder
import com.bririria.quartz.nip01Core.store.sqlite.SQLiteEventStore
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXClient
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcClient
import java.io.File

/** The app: its own local relay, the relay client and the logged-in session. */
class Amethyst : Application() {
    /** The relay that runs inside the app, kept in the app's files. */
    val localRelay by lazy { RelayServerBase(LiveEventStore(SQLiteEventStore(File(filesDir, "relay.db").path))) }

    val client by lazy {
        val network = OkHttpWebsocketBuilder()
        val local = InProcessWebSocket.Builder(localRelay)
        // Only a url equal to the normalized LOCAL_RELAY goes in-process; any other url, including
        // another localhost port, goes over the network.
        NostrClient { url, listener -> (if (url == LOCAL_RELAY) local else network).build(url, listener) }
    }

    val sessionManager by lazy { AccountSessionManager(getSharedPreferences("accounts", MODE_PRIVATE), client) }

    override fun onCreate() {
        super.onCreate()
        // Must be set before anything reads Amethyst.instance; Account reads it while being
        // constructed, so no Account can be built before this runs.
        instance = this
    }

    companion object {
        lateinit var instance: Amethyst

        /** The address that reaches [localRelay]. */
        val LOCAL_RELAY = NormalizedRelayUrl("ws://localhost:4869/")
    }

    val nip46ClientStore by lazy { Nip46ClientStore(this) }

    val namecoinPrefs by lazy { NamecoinSharedPreferences(getSharedPreferences("namecoin", MODE_PRIVATE)) }

    /** The Namecoin clients, built from the stored settings; the settings screen keeps them in step. */
    val electrumXClient by lazy { ElectrumXClient(namecoinPrefs.settings.value.pinnedCerts) }
    /**
     * Reads settings.value once, at first access, and passes the same pinned certificates that the
     * ElectrumX client gets.
     */
    val namecoinCoreRpcClient by lazy { namecoinPrefs.settings.value.let { NamecoinCoreRpcClient(it.coreRpcConfig, it.pinnedCerts) } }
}
