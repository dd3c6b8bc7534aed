package com.bririria.amethyst.ui.screen.loggedIn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.crypto.KeyPair
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip01Core.signers.SignerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Messages for the user, shown by the app as snackbars. */
class ToastManager {
    val toasts = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun toast(title: String?, message: String? = null) {
        toasts.tryEmit(listOfNotNull(title, message).joinToString(": "))
    }
}

/** The logged-in screens' access to the account. */
class AccountViewModel(val account: Account) : ViewModel() {
    val toastManager = ToastManager()

    /** Runs [block] off the main thread; a signer failure becomes a toast. */
    fun launchSigner(block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: SignerException) {
                toastManager.toast(title = "Could not sign", message = e.message)
            }
        }
    }
}

/** A throwaway account on the app's own relay, for previews. */
fun mockAccountViewModel() = AccountViewModel(Account(NostrSigner(KeyPair()), setOf(Amethyst.LOCAL_RELAY), Amethyst.instance.client))
