/*
 * Holds the login form's state and turns it into a session. key and error are Compose state that
 * the screen reads, and login or createNewAccount hands a key pair to the session manager.
 */
package com.bririria.amethyst.ui.screen.loggedOff.signup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.screen.AccountSessionManager
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip19Bech32.decodePrivateKeyOrNull

/** Logs in with a pasted nsec or hex key, or with a new key. */
class SignUpViewModel(private val sessionManager: AccountSessionManager) : ViewModel() {
    var key by mutableStateOf("")
    var error by mutableStateOf<String?>(null)

    fun createNewAccount() = sessionManager.login(KeyPair())

    fun login() {
        // Null both when the text doesn't decode as a private key and when KeyPair rejects it,
        // because runCatching turns KeyPair's thrown error into null.
        val keyPair = decodePrivateKeyOrNull(key)?.let { runCatching { KeyPair(it) }.getOrNull() }
        when {
            // Blank input is checked first, so an empty field gets the prompt rather than "Invalid
            // key".
            key.isBlank() -> error = "Enter your nsec or private key"
            keyPair == null -> error = "Invalid key"
            else -> sessionManager.login(keyPair)
        }
    }
}
