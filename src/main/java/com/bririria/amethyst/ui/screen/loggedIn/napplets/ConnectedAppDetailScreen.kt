/*
 * Lists connected apps and shows one app's permissions with controls to change them. The detail
 * screen builds a ConnectedAppDetailState for the app's coordinate from the NIP-46 client store
 * and the signer and capability ledgers. It draws header, signer and capability sections from that
 * state. Every change goes through reloadAfter, which launches the ledger update and then bumps a
 * counter. The state producer is keyed on that counter, so each finished change reloads what the
 * sections show.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import com.bririria.amethyst.commons.connectedApps.nip46.Nip46ClientInfo
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.note.SendRow
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.Amethyst
import com.bririria.amethyst.commons.connectedApps.signers.AppSignerPolicy
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerOp
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.napplet.NappletCapability
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.GrantState
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger
import com.bririria.amethyst.napplet.NappletBrokerService
import com.bririria.amethyst.ui.composeWith
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the detail screen shows of one connected app. */
data class ConnectedAppDetailState(
    val title: String,
    val policy: AppSignerPolicy,
    val signerDecisions: Map<NostrSignerOp, Boolean>,
    val grants: Map<NappletCapability, GrantState>,
)

/**
 * The title is the stored client name. It is untitled when no client is stored or the name is
 * blank, because ifBlank maps a blank name to null and the elvis falls through.
 */
fun loadDetailState(coordinate: String, capabilityLedger: NappletPermissionLedger, signerLedger: NostrSignerPermissionLedger, untitled: String) =
    ConnectedAppDetailState(
        Amethyst.instance.nip46ClientStore.load(coordinate)?.name?.ifBlank { null } ?: untitled,
        signerLedger.policy(coordinate),
        signerLedger.decisions(coordinate),
        capabilityLedger.grants(NappletIdentity(coordinate)),
    )

/** Runs [block], then bumps [reload] so the screen loads the changed state. */
private fun CoroutineScope.reloadAfter(reload: MutableIntState, block: suspend () -> Unit) = launch {
    // block completes before the bump, so the reload reads whatever the change wrote.
    block()
    // A bump always gives a new value, which restarts any producer keyed on it.
    reload.intValue++
}

/** An enum value as words: its name in lower case, underscores as spaces. */
internal fun label(value: Enum<*>) = value.name.lowercase().replace('_', ' ')

/**
 * The coordinate shows as one ellipsized line until tapped, and taps toggle it. The flag lives in
 * the caller's state, so it lasts across recompositions.
 */
@Composable
fun AppHeaderSection(title: String, coordinate: String, subtitle: String, nav: INav, showFullCoordinate: MutableState<Boolean>) {
    Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(nav::popBack) { Icon(MaterialSymbols.AutoMirrored.ArrowBack, "Back") }
        Column {
            Text(title, style = MaterialTheme.typography.titleLarge)
            Text(subtitle, style = MaterialTheme.typography.bodySmall)
            // maxLines switches between one line and no limit, and the ellipsis shows only when
            // text is cut.
            Text(
                coordinate,
                Modifier.clickable { showFullCoordinate.value = !showFullCoordinate.value },
                maxLines = if (showFullCoordinate.value) Int.MAX_VALUE else 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * A titled, padded column whose body the caller supplies.
 */
@Composable
private fun PermissionsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.padding(16.dp, 8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        content()
    }
}

/**
 * One permission: the name fills the width, the decision text button calls change, and the delete
 * icon calls revoke.
 */
@Composable
private fun DecisionRow(name: String, decision: String, change: () -> Unit, revoke: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(name, Modifier.weight(1f))
        TextButton(change) { Text(decision) }
        IconButton(revoke) { Icon(MaterialSymbols.Delete, "Revoke") }
    }
}

/**
 * One chip per AppSignerPolicy, with the current one selected, then one decision row per recorded
 * op.
 */
@Composable
fun SignerPermissionsSection(state: ConnectedAppDetailState, scope: CoroutineScope, ledger: NostrSignerPermissionLedger, coordinate: String, reload: MutableIntState) {
    PermissionsSection("Signer permissions") {
        Row {
            // Tapping any chip, even the selected one, runs setPolicyAndRevokeSessions and then
            // reloads.
            AppSignerPolicy.entries.forEach { policy ->
                FilterChip(state.policy == policy, { scope.reloadAfter(reload) { setPolicyAndRevokeSessions(ledger, coordinate, policy) } }, { Text(policy.label) })
            }
        }
        // Rows follow the map's order. label lowercases the enum name and turns underscores into
        // spaces, so an entry FOO_BAR reads "foo bar".
        state.signerDecisions.forEach { (op, allowed) ->
            DecisionRow(
                label(op),
                if (allowed) "Allowed" else "Denied",
                {
                    // Toggling stores the opposite of the shown decision and then calls
                    // revokeSessionGrants. Both finish before the reload bump.
                    scope.reloadAfter(reload) {
                        ledger.recordOpDecision(coordinate, op, !allowed)
                        NappletBrokerService.revokeSessionGrants(coordinate)
                    }
                },
                { scope.reloadAfter(reload) { revokeOpDecisionAndSessions(ledger, coordinate, op.key) } },
            )
        }
    }
}

/**
 * One row per capability that has a grant state. The delete icon passes null to
 * recordOrRevokeGrant instead of a state.
 */
@Composable
fun CapabilityPermissionsSection(state: ConnectedAppDetailState, scope: CoroutineScope, ledger: NappletPermissionLedger, identity: NappletIdentity, reload: MutableIntState) {
    PermissionsSection("Capability permissions") {
        state.grants.forEach { (capability, grant) ->
            val other = if (grant == GrantState.GRANTED) GrantState.DENIED else GrantState.GRANTED
            // GRANTED toggles to DENIED, and every other state toggles to GRANTED.
            DecisionRow(
                label(capability),
                label(grant),
                { scope.reloadAfter(reload) { recordOrRevokeGrant(other, ledger, identity, capability) } },
                { scope.reloadAfter(reload) { recordOrRevokeGrant(null, ledger, identity, capability) } },
            )
        }
    }
}

/**
 * Each composeWith wrapper draws its section with an explicit Composer after ORing 1 into changed.
 * The state here must hold a Boolean, since it is cast unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun appHeaderSection(title: String, coordinate: String, subtitle: String, nav: INav, state: MutableState<*>, composer: Composer, changed: Int) =
    composeWith(composer, changed or 1) { AppHeaderSection(title, coordinate, subtitle, nav, state as MutableState<Boolean>) }

fun signerPermissionsSection(state: ConnectedAppDetailState, scope: CoroutineScope, ledger: NostrSignerPermissionLedger, coordinate: String, reload: MutableIntState, composer: Composer, changed: Int) =
    composeWith(composer, changed or 1) { SignerPermissionsSection(state, scope, ledger, coordinate, reload) }

fun capabilityPermissionsSection(state: ConnectedAppDetailState, scope: CoroutineScope, ledger: NappletPermissionLedger, identity: NappletIdentity, reload: MutableIntState, composer: Composer, changed: Int) =
    composeWith(composer, changed or 1) { CapabilityPermissionsSection(state, scope, ledger, identity, reload) }

/** "Forget app": drops all that is remembered for the app, then leaves its detail screen. */
fun `ConnectedAppDetailScreen$lambda$11$0`(nav: INav, coordinate: String, accountViewModel: AccountViewModel, signerLedger: NostrSignerPermissionLedger, capabilityLedger: NappletPermissionLedger, identity: NappletIdentity, scope: CoroutineScope, reload: MutableIntState): Any = scope.reloadAfter(reload) {
    // forgetAllForApp finishes first, then popBack runs, and the counter bump comes after the
    // screen is left.
    forgetAllForApp(coordinate, accountViewModel, signerLedger, capabilityLedger, identity)
    // Leaving waits on the forgetting in the same coroutine.
    nav.popBack()
}

/** The apps the ledgers and the NIP-46 client store know; a field opens one by its coordinate. */
@Composable
fun ConnectedAppsScreen(nav: INav) = Column {
    // A field opens any typed coordinate. Below it are the groups from both ledgers and the client
    // store.
    val app = Amethyst.instance
    TopBarWithBackButton("Connected apps", nav)
    SendRow("App coordinate", "Open") { nav.nav(Route.ConnectedAppDetail(it)) }
    (NostrSignerPermissionLedger(app).groups() + NappletPermissionLedger(app).groups() + app.nip46ClientStore.groups()).forEach {
        // Lists are joined without removing duplicates, so a coordinate known to two sources shows
        // twice.
        Text(it, Modifier.fillMaxWidth().clickable { nav.nav(Route.ConnectedAppDetail(it)) }.padding(16.dp))
    }
}

/** One connected app: its header, signer policy and decisions, capability grants, and Forget. */
@Composable
fun ConnectedAppDetailScreen(coordinate: String, accountViewModel: AccountViewModel, nav: INav) = Column {
    val app = Amethyst.instance
    // Both ledgers are remembered, so recomposition reuses one instance each. identity is rebuilt
    // every time from the coordinate.
    val signers = remember { NostrSignerPermissionLedger(app) }
    val caps = remember { NappletPermissionLedger(app) }
    val identity = NappletIdentity(coordinate)
    val scope = rememberCoroutineScope()
    // reload counts finished changes. The state producer is keyed on it.
    val reload = remember { mutableIntStateOf(0) }
    val showFull = remember { mutableStateOf(false) }
    // Client info loads once, with no key, and stays null until it arrives.
    val info by produceState<Nip46ClientInfo?>(null) { value = loadClientInfoForScreen(coordinate) }
    // While the state is null, nothing below the let is drawn.
    val state by produceState<ConnectedAppDetailState?>(null, reload.intValue) { value = loadDetailStateForScreen(coordinate, caps, signers, "Untitled app") }
    state?.let { s ->
        ConnectedAppSections(s.title, coordinate, info?.let { "NIP-46 client " + it.relays.joinToString() } ?: "Napplet", nav, showFull)(currentComposer, 0)
        ConnectedAppSections(s, scope, signers, coordinate, reload, 0)(currentComposer, 0)
        ConnectedAppSections(s, scope, caps, identity, reload, 1)(currentComposer, 0)
        // Only capabilities missing from s.grants get a Grant button, and each runs through the
        // same reload path.
        FlowRow { (NappletCapability.entries - s.grants.keys).forEach { c -> TextButton({ scope.reloadAfter(reload) { recordOrRevokeGrant(GrantState.GRANTED, caps, identity, c) } }) { Text("Grant " + label(c)) } } }
        // Forget uses the reload path and then leaves the screen.
        TextButton({ `ConnectedAppDetailScreen$lambda$11$0`(nav, coordinate, accountViewModel, signers, caps, identity, scope, reload) }) { Text("Forget") }
    }
}
