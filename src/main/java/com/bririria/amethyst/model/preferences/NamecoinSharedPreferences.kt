/*
 * Loads the Namecoin settings from SharedPreferences once, at construction, into a state flow that
 * callers read through settings. Every setter goes through update. update first applies a
 * copy-based change to the in-memory state, then writes the whole resulting snapshot back to
 * preferences, so stored and observed values match after each call. Setters suspend on the IO
 * dispatcher and return commit's success flag.
 */
package com.bririria.amethyst.model.preferences

import android.content.SharedPreferences
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXServer
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.withContext

/**
 * Saved by constant name, so renaming a constant stops valueOf from loading previously saved
 * settings.
 */
enum class NamecoinBackend { ELECTRUMX, CORE_RPC }

/** How Namecoin (.bit) names are resolved: on or off, through which backend and servers. */
data class NamecoinSettings(
    val enabled: Boolean,
    val servers: List<ElectrumXServer>,
    val pinnedCerts: Set<String>,
    val backend: NamecoinBackend,
    val coreRpcConfig: NamecoinCoreRpcConfig,
    val fallbackToCustomElectrumx: Boolean,
    val fallbackToDefaultElectrumx: Boolean,
)

/** The Namecoin settings kept in [prefs]; each change is stored and then seen in [settings]. */
class NamecoinSharedPreferences(private val prefs: SharedPreferences) {
    /**
     * Absent keys take the defaults shown: enabled, ElectrumX, both fallbacks on, no pinned
     * certificates and empty RPC fields. The stored servers text holds one entry per line, and
     * lines for which parse returns null are dropped.
     */
    private val state = MutableStateFlow(
        NamecoinSettings(
            prefs.getBoolean("enabled", true),
            prefs.getString("servers", "")!!.lines().mapNotNull(ElectrumXServer::parse),
            prefs.getStringSet("pinnedCerts", emptySet())!!,
            NamecoinBackend.valueOf(prefs.getString("backend", "ELECTRUMX")!!),
            NamecoinCoreRpcConfig(prefs.getString("rpcUrl", "")!!, prefs.getString("rpcUser", "")!!, prefs.getString("rpcPassword", "")!!),
            prefs.getBoolean("fallbackToCustom", true),
            prefs.getBoolean("fallbackToDefault", true),
        ),
    )
    val settings: StateFlow<NamecoinSettings> = state

    /**
     * updateAndGet may rerun change when updates race, so change must be a pure copy with no side
     * effects.
     */
    private suspend fun update(change: NamecoinSettings.() -> NamecoinSettings) = withContext(Dispatchers.IO) {
        val s = state.updateAndGet(change)
        prefs.edit()
            .putBoolean("enabled", s.enabled)
            .putString("servers", s.servers.joinToString("\n"))
            .putStringSet("pinnedCerts", s.pinnedCerts)
            .putString("backend", s.backend.name)
            .putString("rpcUrl", s.coreRpcConfig.url)
            .putString("rpcUser", s.coreRpcConfig.user)
            .putString("rpcPassword", s.coreRpcConfig.password)
            .putBoolean("fallbackToCustom", s.fallbackToCustomElectrumx)
            .putBoolean("fallbackToDefault", s.fallbackToDefaultElectrumx)
            .commit()
    }

    suspend fun setEnabled(enabled: Boolean) = update { copy(enabled = enabled) }

    /**
     * Removes the first equal entry and then appends, so re-adding a listed server moves it to the
     * end: [A, B] plus A gives [B, A].
     */
    suspend fun addServer(server: ElectrumXServer) = update { copy(servers = servers - server + server) }

    /**
     * Only the first equal entry is removed.
     */
    suspend fun removeServer(server: ElectrumXServer) = update { copy(servers = servers - server) }

    /** Back to the default server list, which is empty: servers are the user's own. */
    suspend fun reset() = update { copy(servers = emptyList()) }

    /**
     * A set, so an already pinned certificate is not added twice.
     */
    suspend fun addPinnedCert(pem: String) = update { copy(pinnedCerts = pinnedCerts + pem) }

    suspend fun setBackend(backend: NamecoinBackend) = update { copy(backend = backend) }

    suspend fun setCoreRpcConfig(config: NamecoinCoreRpcConfig) = update { copy(coreRpcConfig = config) }

    suspend fun setFallbackToCustomElectrumx(enabled: Boolean) = update { copy(fallbackToCustomElectrumx = enabled) }

    suspend fun setFallbackToDefaultElectrumx(enabled: Boolean) = update { copy(fallbackToDefaultElectrumx = enabled) }
}
