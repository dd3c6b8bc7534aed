/*
 * Gives logged-in screens their Account, a toast channel and launchSigner, which runs signing work
 * on IO in the view model's scope and reports a SignerException as a toast. Two helpers build a
 * throwaway preview account and compose LoggedInPage around a given body.
 */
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bririria.amethyst.ui.LoggedInPage
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.screen.AccountSessionManager

/** Messages for the user, shown by the app as snackbars. */
class ToastManager {
    /**
     * There is no replay, so a toast emitted while nobody collects is lost. Once 16 toasts wait
     * unread, tryEmit drops the rest.
     */
    val toasts = MutableSharedFlow<String>(extraBufferCapacity = 16)

    fun toast(title: String?, message: String? = null) {
        // Title "Could not sign" with message "timeout" becomes "Could not sign: timeout". Null
        // parts are skipped, so two nulls give an empty string.
        toasts.tryEmit(listOfNotNull(title, message).joinToString(": "))
    }
}

/** The logged-in screens' access to the account. */
class AccountViewModel(val account: Account) : ViewModel() {
    val toastManager = ToastManager()

    /** Runs [block] off the main thread; a signer failure becomes a toast. */
    fun launchSigner(block: suspend () -> Unit) {
        // viewModelScope cancels the work when the view model is cleared, and only a
        // SignerException is turned into a toast here.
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

/** Restarts the logged-in page of [a] around its [body], the routing of the page's nav. */
@Suppress("UNCHECKED_CAST")
fun r8lambdacxzEZcMqIJ4Rh1qfqRA3RC26LTw(a: AccountViewModel?, s: AccountSessionManager?, n: Nav?, body: Function2<*, *, *>?, c: Int, composer: Composer?, d: Int) =
    composeWith(composer!!, c or 1) { LoggedInPage(a!!, body as @Composable () -> Unit) }
