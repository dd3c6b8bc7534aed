/*
 * Stores, for each napplet coordinate, one GRANTED or DENIED entry per capability, keyed by enum
 * name. grants reads them back with valueOf, which throws on a name that is no capability or
 * state, so entries must be written through record. revoke removes one entry and revokeAll clears
 * the coordinate.
 */
package com.bririria.amethyst.commons.napplet.permissions

import android.content.Context
import com.bririria.amethyst.commons.connectedApps.GroupedPreferences
import com.bririria.amethyst.commons.napplet.NappletCapability
import com.bririria.amethyst.commons.napplet.NappletIdentity

enum class GrantState { GRANTED, DENIED }

/** The user's remembered decision per napplet and capability. */
class NappletPermissionLedger(context: Context) : GroupedPreferences(context, "napplet_permissions") {
    fun grants(identity: NappletIdentity) = entries(identity.coordinate).entries.associate { NappletCapability.valueOf(it.key) to GrantState.valueOf(it.value) }

    /**
     * Recording again overwrites the capability's earlier decision.
     */
    fun record(identity: NappletIdentity, capability: NappletCapability, state: GrantState) = put(identity.coordinate, capability.name, state.name)

    fun revoke(identity: NappletIdentity, capability: NappletCapability) = put(identity.coordinate, capability.name, null)

    fun revokeAll(identity: NappletIdentity) = removeAll(identity.coordinate)
}
