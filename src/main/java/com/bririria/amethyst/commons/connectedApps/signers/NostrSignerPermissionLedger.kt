/*
 * Keeps, for each connected app coordinate, one policy entry and one true/false entry per signer
 * operation, all in one grouped preference file. The policy key and the operation keys share the
 * group. decisions skips the policy entry because fromKey finds no operation for it.
 */
package com.bririria.amethyst.commons.connectedApps.signers

import android.content.Context
import com.bririria.amethyst.commons.connectedApps.GroupedPreferences

/** What a connected app may ask the signer to do. */
enum class NostrSignerOp {
    SIGN_EVENT, NIP04_ENCRYPT, NIP04_DECRYPT, NIP44_ENCRYPT, NIP44_DECRYPT;

    /**
     * The stored key is the lowercase name, so NIP44_DECRYPT becomes nip44_decrypt.
     */
    val key get() = name.lowercase()

    companion object {
        // Null for keys that are no operation, such as the policy entry.
        fun fromKey(key: String) = entries.firstOrNull { it.key == key }
    }
}

/** How the signer answers an app's requests that have no remembered decision. */
enum class AppSignerPolicy(val label: String) { ASK("Ask each time"), ALLOW_ALL("Allow all"), DENY_ALL("Deny all") }

/** Each connected app's signer policy and its remembered allow/deny per operation. */
class NostrSignerPermissionLedger(context: Context) : GroupedPreferences(context, "signer_permissions") {
    /**
     * With no stored policy the app is on ASK.
     */
    fun policy(coordinate: String) = entries(coordinate)[POLICY]?.let(AppSignerPolicy::valueOf) ?: AppSignerPolicy.ASK

    /**
     * Values are parsed with toBoolean, so anything but "true" (in any case) counts as denied.
     */
    fun decisions(coordinate: String) = entries(coordinate).mapNotNull { (key, allowed) -> NostrSignerOp.fromKey(key)?.let { it to allowed.toBoolean() } }.toMap()

    fun setPolicy(coordinate: String, policy: AppSignerPolicy) = put(coordinate, POLICY, policy.name)

    fun recordOpDecision(coordinate: String, op: NostrSignerOp, allowed: Boolean) = put(coordinate, op.key, allowed.toString())

    /**
     * Removes the remembered decision, so decisions no longer lists this operation.
     */
    fun revokeOpDecision(coordinate: String, op: NostrSignerOp) = put(coordinate, op.key, null)

    fun revokeAll(coordinate: String) = removeAll(coordinate)

    private companion object {
        const val POLICY = "policy"
    }
}
