/*
 * Renders the Namecoin settings screen. It reads settings from shared preferences as
 * lifecycle-aware state and shows them through NamecoinSettingsSection. That section's callbacks
 * write changes back to the preferences in coroutines tied to the composition. The clients are
 * passed as lambdas, so each action uses whichever client instance is current when it runs. Pinned
 * certificates and Core RPC settings are stored first and then applied to the running clients.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.R
import com.bririria.amethyst.model.preferences.NamecoinSharedPreferences
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.ElectrumXClient
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcClient
import com.bririria.quartz.nip05DnsIdentifiers.namecoin.NamecoinCoreRpcConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no settings state of its own, so every displayed value comes from namecoinPrefs.settings.
 */
@Composable
fun NamecoinSettingsScreen(
    namecoinPrefs: NamecoinSharedPreferences,
    electrumXClient: () -> ElectrumXClient,
    namecoinCoreRpcClient: () -> NamecoinCoreRpcClient,
    nav: INav,
) {
    // Recomposes whenever the preferences flow emits, and stops collecting while the lifecycle is
    // below STARTED.
    val settings by namecoinPrefs.settings.collectAsStateWithLifecycle()
    // This scope is cancelled when the screen leaves composition, so a launched save can be cut
    // short if the user navigates away mid-write.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            TopBarWithBackButton(stringRes(R.string.namecoin_settings), nav)
        },
    ) { contentPadding ->
        Column(
            modifier =
                Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // onTestServer and onRpcTestConnection are not launched in the scope. They call the
            // client directly and hand its result straight back to the section.
            NamecoinSettingsSection(
                settings = settings,
                onEnabledChange = { scope.launch { namecoinPrefs.setEnabled(it) } },
                onAddServer = { scope.launch { namecoinPrefs.addServer(it) } },
                onRemoveServer = { scope.launch { namecoinPrefs.removeServer(it) } },
                onResetServers = { scope.launch { namecoinPrefs.reset() } },
                onTestServer = { server -> electrumXClient().testServer(server) },
                onAddPinnedCert = { pem ->
                    scope.launch {
                        // The certificate is persisted before either client sees it, so a throwing
                        // client call still leaves it stored for later sessions.
                        namecoinPrefs.addPinnedCert(pem)
                        // Also pin the certificate in the running clients
                        electrumXClient().addPinnedCert(pem)
                        // The same PEM goes to both the ElectrumX and the Core RPC client, so
                        // whichever backend is active trusts it.
                        namecoinCoreRpcClient().addPinnedCert(pem)
                    }
                },
                onBackendChange = { backend -> scope.launch { namecoinPrefs.setBackend(backend) } },
                onCoreRpcConfigChange = { cfg ->
                    scope.launch {
                        // Stored first so the setting survives a restart. The next line makes it
                        // take effect in the live client without one.
                        namecoinPrefs.setCoreRpcConfig(cfg)
                        namecoinCoreRpcClient().setConfig(cfg)
                    }
                },
                onFallbackToCustomChange = { enabled ->
                    scope.launch { namecoinPrefs.setFallbackToCustomElectrumx(enabled) }
                },
                onFallbackToDefaultChange = { enabled ->
                    scope.launch { namecoinPrefs.setFallbackToDefaultElectrumx(enabled) }
                },
                onRpcTestConnection = { config -> namecoinCoreRpcClient().probe(config) },
            )
        }
    }
}

@Composable
fun NamecoinSettingsScreen(nav: INav) {
    // Supplies the application-wide preferences and clients, reading the client getters only when
    // an action runs.
    NamecoinSettingsScreen(
        namecoinPrefs = Amethyst.instance.namecoinPrefs,
        electrumXClient = { Amethyst.instance.electrumXClient },
        namecoinCoreRpcClient = { Amethyst.instance.namecoinCoreRpcClient },
        nav = nav,
    )
}

/** Stores the Namecoin Core RPC settings, then applies them to the live client. */
fun saveCoreRpcConfig(scope: CoroutineScope, namecoinPrefs: NamecoinSharedPreferences, client: () -> NamecoinCoreRpcClient, config: NamecoinCoreRpcConfig): Any =
    scope.launch {
        // Same order as the screen's onCoreRpcConfigChange. The launched Job is returned as Any.
        namecoinPrefs.setCoreRpcConfig(config)
        client().setConfig(config)
    }
