/*
 * Packs the arguments of one of three connected-app sections into a single Function2 object so the
 * section can be drawn later with a Composer and a change mask. A constructor fills the four
 * untyped slots and the state, and sets classId. invoke then casts the slots back and forwards
 * them to the signer-permission section, the capability-permission section or the app header. Slot
 * order differs per section, so the constructors and invoke must agree on which slot holds which
 * value.
 */
package com.bririria.amethyst.ui.screen.loggedIn.napplets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.bririria.amethyst.commons.connectedApps.signers.NostrSignerPermissionLedger
import com.bririria.amethyst.commons.napplet.NappletIdentity
import com.bririria.amethyst.commons.napplet.permissions.NappletPermissionLedger
import com.bririria.amethyst.ui.navigation.navs.INav
import kotlinx.coroutines.CoroutineScope

class ConnectedAppSections : Function2<Any?, Any?, Any?> {
    // Selects which composable body invoke() dispatches to.
    val classId: Byte
    /**
     * These slots are untyped, and what each holds depends on classId. invoke casts each one back,
     * so a slot filled with the wrong type fails only when invoke runs, not at construction.
     */
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val state: MutableState<*>

    /**
     * Header body: classId is always 2, so invoke takes the else branch. title is stored in arg3
     * because that branch passes arg3 first.
     */
    constructor(title: String, coordinate: String, subtitle: String, nav: INav, state: MutableState<*>) {
        this.classId = 2
        this.arg3 = title
        this.arg0 = coordinate
        this.arg1 = subtitle
        this.arg2 = nav
        this.state = state
    }

    /**
     * classId 0 needs a NostrSignerPermissionLedger and a String key. classId 1 needs a
     * NappletPermissionLedger and a NappletIdentity. Other argument types make the casts in invoke
     * throw ClassCastException.
     */
    constructor(connectedAppDetailState: ConnectedAppDetailState, coroutineScope: CoroutineScope, ledger: Any?, key: Any?, mutableIntState: MutableIntState, classId: Byte) {
        this.classId = classId
        this.arg0 = connectedAppDetailState
        this.arg1 = coroutineScope
        this.arg2 = ledger
        this.arg3 = key
        this.state = mutableIntState
    }

    /**
     * composer must be a Composer and changed an Int.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? =
        when (classId.toInt()) {
            // For classId 0 and 1 the state slot must be a MutableIntState, which the second
            // constructor guarantees through its parameter type.
            0 -> signerPermissionsSection(arg0 as ConnectedAppDetailState, arg1 as CoroutineScope, arg2 as NostrSignerPermissionLedger, arg3 as String, state as MutableIntState, composer as Composer, changed as Int)
            1 -> capabilityPermissionsSection(arg0 as ConnectedAppDetailState, arg1 as CoroutineScope, arg2 as NappletPermissionLedger, arg3 as NappletIdentity, state as MutableIntState, composer as Composer, changed as Int)
            else -> appHeaderSection(arg3 as String, arg0 as String, arg1 as String, arg2 as INav, state, composer as Composer, changed as Int)
        }
}
