/*
 * Exposes one group from the account's store to its info and edit screens and applies membership,
 * admin and settings changes to it. Every change except addMember goes through change. change runs
 * the edit on the calling thread, then publishes the whole group on the IO dispatcher. The edits
 * write straight into the group's flows. picture and blurhash are drafts: the edit screen writes
 * them, and saveGroupInfo copies them into the group.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.commons.model.User
import com.bririria.amethyst.model.Account
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.core.toHexKey
import com.bririria.quartz.nip19Bech32.Bech32
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * One group of the account's group store, for its info and edit screens. Each change updates the
 * group at once and then publishes it; a refused change publishes nothing.
 */
class MarmotGroupInfoViewModel(groupId: HexKey, private val account: Account) : ViewModel() {
    val group = account.marmotGroups.getValue(groupId)
    val myPubkeyHex: HexKey = account.signer.pubKey
    val admins: StateFlow<Set<HexKey>> = group.admins
    val members: StateFlow<List<User>> = group.members
    val displayName: StateFlow<String> = group.name

    /** The picture shown: the group's, or one set on the edit screen and not saved yet. */
    val picture = MutableStateFlow(group.picture.value)
    /**
     * Draft blurhash for picture; the edit screen clears it when the URL changes.
     */
    val blurhash = MutableStateFlow(group.blurhash.value)

    val isLegacyGroup = group.legacy
    val appDefinedGroup = group.appDefined
    /**
     * Read fresh from admins on each check, so a grant or revoke counts at once.
     */
    val canEdit get() = myPubkeyHex in admins.value
    /**
     * Computed once at construction: true when LocalCache holds no kind-443 event by this account.
     * Later arrivals do not change it.
     */
    val myKeyPackagesMissing = LocalCache.notes.values.none { note -> note.event.value?.let { it.kind == 443 && it.pubKey == myPubkeyHex } == true }

    fun resetPhotoAssets() {
        picture.value = group.picture.value
        blurhash.value = group.blurhash.value
    }

    private fun publish() = viewModelScope.async(Dispatchers.IO) { account.publish(group) }

    /**
     * The caller gets a Deferred either way. A failed check completes it exceptionally at once and
     * nothing is published, so onError sees refusals and publish failures alike.
     */
    private fun change(block: () -> Unit): Deferred<*> =
        runCatching(block).fold({ publish() }, { CompletableDeferred<Unit>().apply { completeExceptionally(it) } })

    private fun requireEditor() = check(canEdit) { "Only an admin can change this group" }

    /**
     * Removes the key from members and admins together, so no admin remains who is not a member.
     */
    private fun drop(pubkey: HexKey) {
        group.members.update { list -> list.filter { it.pubkeyHex != pubkey } }
        group.admins.update { it - pubkey }
    }

    /** Adds the user named by a hex key or an npub. */
    fun addMember(pubkey: String) = runCatching {
        // Returns a Result, not a Deferred. A failed check ends it before any change, and the
        // publish started on success is not handed back.
        requireEditor()
        val key = pubkey.trim()
        // An npub is Bech32-decoded to hex; other input is lowercased, so upper- and lowercase hex
        // name the same key.
        val hex = if (key.startsWith("npub1")) Bech32.decode(key).second.toHexKey() else key.lowercase()
        require(hex.length == 64 && hex.all { it in "0123456789abcdef" }) { "Not a public key: $key" }
        require(members.value.none { it.pubkeyHex == hex }) { "Already a member" }
        group.members.update { it + LocalCache.getOrCreateUser(hex) }
    }.onSuccess { publish() }

    fun setAdmin(pubkey: HexKey, grant: Boolean) = change {
        requireEditor()
        require(members.value.any { it.pubkeyHex == pubkey }) { "Not a member" }
        group.admins.update { if (grant) it + pubkey else it - pubkey }
    }

    fun removeMember(pubkey: HexKey) = change {
        requireEditor()
        drop(pubkey)
    }

    fun leaveGroup() = change {
        // Needs no admin rights. An admin may leave only if another admin stays: admins {me, X}
        // allows it, {me} does not.
        check(myPubkeyHex !in admins.value || admins.value.size > 1) { "You are the only admin. Promote another member before you leave." }
        drop(myPubkeyHex)
        account.marmotGroups.remove(group.identifier)
    }

    fun disbandGroup() = change {
        requireEditor()
        check(!isLegacyGroup) { "A legacy group cannot be disbanded" }
        group.members.value = emptyList()
        group.admins.value = emptySet()
        account.marmotGroups.remove(group.identifier)
    }

    fun enableEncryptedMedia() = change {
        requireEditor()
        check(appDefinedGroup) { "This group has no app-defined data" }
        group.encryptedMedia.value = true
    }

    /** Saves [name] and the picture shown as the group's. */
    fun saveGroupInfo(name: String) = change {
        requireEditor()
        group.name.value = name.trim()
        // A blank picture URL is saved as null; the name is trimmed.
        group.picture.value = picture.value?.ifBlank { null }
        group.blurhash.value = blurhash.value
    }
}

/** Hands a failure of this change to [block] once it is known. */
fun Deferred<*>.onError(block: (Throwable) -> Unit) =
    invokeOnCompletion { if (it != null && it !is CancellationException) block(it) }
