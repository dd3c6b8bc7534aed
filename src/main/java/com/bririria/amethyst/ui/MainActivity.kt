/*
 * Builds the activity's Compose tree around the app-wide session manager. AccountScreen watches
 * the account state and switches between sign-up and the logged-in app. LoggedInPage wraps the
 * screens in a scaffold and provides the account view model through a composition local. It also
 * shows the account's toasts as snackbars and layers the relay login prompt over the content.
 */
package com.bririria.amethyst.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.service.relayClient.authCommand.compose.RelayAuthPromptHost
import com.bririria.amethyst.ui.navigation.LocalAccountViewModel
import com.bririria.amethyst.ui.navigation.content
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.screen.AccountSessionManager
import com.bririria.amethyst.ui.screen.AccountState
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.amethyst.ui.screen.loggedOff.signup.SignUpScreen
import com.bririria.amethyst.ui.screen.loggedOff.signup.SignUpViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from Amethyst.instance rather than created here, so the activity does not own it.
        val sessionManager = Amethyst.instance.sessionManager
        setContent { MaterialTheme { Surface { AccountScreen(sessionManager) } } }
    }
}

/** Sign-up while nobody is logged in, else the logged-in app. */
@Composable
fun AccountScreen(sessionManager: AccountSessionManager) {
    val state by sessionManager.accountState.collectAsState()
    when (val current = state) {
        // Remembered inside this branch, so each log-out builds a fresh sign-up view model.
        AccountState.LoggedOff -> SignUpScreen(remember { SignUpViewModel(sessionManager) })
        is AccountState.LoggedIn -> {
            // Not keyed on the account: it survives a switch between logged-in accounts, but
            // restarts at Home after a log-out and a new log-in.
            val nav = remember { Nav(Route.Home) }
            // Keyed on the account, so a different account gets a new view model.
            LoggedInPage(remember(current.account) { AccountViewModel(current.account) }) { content(nav, 0) }
        }
    }
}

/** The logged-in app around [body]: the account's toasts as snackbars, its view model for the screens. */
@Composable
fun LoggedInPage(accountViewModel: AccountViewModel, body: @Composable () -> Unit) {
    val snackbar = remember { SnackbarHostState() }
    // Restarts for a new view model. showSnackbar suspends until the snackbar closes, so toasts
    // show one at a time.
    LaunchedEffect(accountViewModel) { accountViewModel.toastManager.toasts.collect { snackbar.showSnackbar(it) } }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Box(Modifier.padding(padding)) {
            // Only body can read LocalAccountViewModel; the prompt is given the account directly.
            CompositionLocalProvider(LocalAccountViewModel provides accountViewModel, body)
            RelayAuthPromptHost(accountViewModel.account)
        }
    }
}
