/*
 * Publishes the login state as a flow that starts as LoggedOff. Creating the manager restores a
 * stored hex key and logs in at once. login saves the key, then builds and starts an Account on
 * the configured relays, and only then publishes LoggedIn.
 */
package com.bririria.amethyst.ui.screen

import android.content.SharedPreferences
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.hexToByteArray
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.relay.client.NostrClient
import com.bririria.quartz.nip01Core.relay.normalizer.RelayUrlNormalizer
import com.bririria.quartz.nip01Core.signers.NostrSigner
import kotlinx.coroutines.flow.MutableStateFlow

sealed interface AccountState {
    data object LoggedOff : AccountState

    class LoggedIn(val account: Account) : AccountState
}

/**
 * Keeps the logged-in key in the app's preferences. The account's relays come from the "relays"
 * preference (comma-separated), and are the app's own local relay until that is set.
 */
class AccountSessionManager(private val prefs: SharedPreferences, private val client: NostrClient) {
    val accountState = MutableStateFlow<AccountState>(AccountState.LoggedOff)

    init {
        prefs.getString("privKey", null)?.let { login(KeyPair(it.hexToByteArray())) }
    }

    /**
     * Entries that fail to normalize are dropped. A missing preference and one with no valid
     * entries both end at the local relay.
     */
    private fun relays() = prefs.getString("relays", null)?.split(",")?.mapNotNull(RelayUrlNormalizer::normalizeOrNull)?.toSet()
        ?.ifEmpty { null } ?: setOf(Amethyst.LOCAL_RELAY)

    fun login(keyPair: KeyPair) {
        // A key pair without a private key throws here, before anything is saved or published.
        prefs.edit().putString("privKey", keyPair.privKey!!.toHexKey()).apply()
        accountState.value = AccountState.LoggedIn(Account(NostrSigner(keyPair), relays(), client).also { it.start() })
    }
}
