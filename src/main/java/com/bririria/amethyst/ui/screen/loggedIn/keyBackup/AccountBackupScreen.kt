/*
 * Shows backup actions for an account whose signer holds a private key. One button copies the key
 * as nsec. A password field and a second button copy its NIP-49 encrypted form. Both paths end in
 * one copy lambda that writes a plain-text clip. The password sits in remembered state, so typing
 * survives recomposition.
 */
package com.bririria.amethyst.ui.screen.loggedIn.keyBackup

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedIn.keyBackup.ComposableSingletons_AccountBackupScreenKt as S
import com.bririria.quartz.nip19Bech32.toNsec
import com.bririria.quartz.nip49PrivKeyEnc.Nip49
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Copies the account's nsec, or the nsec encrypted with a password (ncryptsec), to the clipboard. */
@Composable
fun AccountBackupScreenContent(accountViewModel: AccountViewModel, nav: INav) {
    // When the key pair has no private key, the composable returns before drawing anything.
    val privKey = accountViewModel.account.signer.keyPair.privKey ?: return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The safe call skips the copy without error if getSystemService returns no clipboard manager.
    // The clip has a null label.
    val copy = { text: String -> context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, text)) }
    var password by remember { mutableStateOf("") }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Button({ copy(privKey.toNsec()) }, content = S.copyKeyLabel)
        OutlinedTextField(password, { password = it }, label = S.passwordLabel, visualTransformation = PasswordVisualTransformation(), singleLine = true)
        // NIP-49 encryption runs scrypt, so it goes to Dispatchers.Default, and the copy happens
        // when the result returns. The button stays disabled while the password is empty or only
        // whitespace.
        OutlinedButton(
            { scope.launch { copy(withContext(Dispatchers.Default) { Nip49.encrypt(privKey, password) }) } },
            enabled = password.isNotBlank(),
            content = S.encryptCopyLabel,
        )
    }
}
