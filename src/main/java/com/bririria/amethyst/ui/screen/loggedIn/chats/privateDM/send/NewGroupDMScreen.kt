/*
 * Sends NIP-04 private messages and composes a new group DM before opening its room.
 * ChatNewMessageViewModel turns one text into one signed, encrypted kind-4 event per recipient.
 * NewGroupDMScreen keeps the To, Subject and uploaded URLs in remembered state and derives the
 * draft and recipient keys on each recomposition. Start then replaces the screen with the room's
 * route.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import com.bririria.amethyst.commons.viewmodels.FormViewModel
import com.bririria.amethyst.ui.FormFields
import com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup.RelayGroupMetadataViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import com.bririria.amethyst.ui.actions.PostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.navigation.navs.Nav
import com.bririria.amethyst.ui.navigation.routes.Route
import com.bririria.amethyst.ui.navigation.topbars.TopBarWithBackButton
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.*
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip04Dm.crypto.nip04Encrypt
import com.bririria.quartz.nip17Dm.base.ChatroomKey
import com.bririria.quartz.nip19Bech32.decodePublicKeyOrNull

/** A private message to each of [to]: one encrypted direct message (NIP-04, kind 4) per recipient, who is tagged first. */
class ChatNewMessageViewModel(private val to: Set<HexKey>, private val subject: String = "") : PostEditorViewModel(4) {
    /**
     * Produces a list with one event per recipient, in the order of the to set.
     */
    override fun events(signer: NostrSigner, text: String, tags: List<Array<String>>) = to.map { p ->
        val subjectTag = listOf(arrayOf("subject", subject)).filter { subject.isNotBlank() }
        // Puts the recipient's p tag first, then the other recipients, after the caller's tags and
        // any subject tag. The content is encrypted for that recipient alone. For example, with to
        // = {A, B, C}, B's event carries p tags B, A, C.
        signer.sign(kind, (tags + subjectTag + (listOf(p) + (to - p)).map { arrayOf("p", it) }).toTypedArray(), signer.nip04Encrypt(text, p))
    }
}

/**
 * Forwards every argument to vm.submit unchanged and in the same order.
 */
fun submitPost(vm: ChatNewMessageViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)

/** Replaces itself with the room of the keys in To and its Subject, [message], the [attachment]'s name and uploaded pictures' URLs as its draft. */
@Composable
fun NewGroupDMScreen(message: String, attachment: Uri?, accountViewModel: AccountViewModel, nav: Nav) = Column {
    // Captured, so no lambda here goes in the first commit's ComposableSingletons for this file.
    val labels = listOf("Start")
    // The raw To text is kept as typed; keys are parsed from it on each recomposition below.
    var to by remember { mutableStateOf("") }
    var subject by remember { mutableStateOf("") }
    // Collects every uploaded picture URL in the order the uploads report back.
    var urls by remember { mutableStateOf(listOf<String>()) }
    // Prefills the Media server field with the account's configured server URL, or "" when none is
    // set. This guarantees the key that the upload button reads with !!.
    val form = remember { FormViewModel().apply { fields["Media server"] = accountViewModel.account.mediaServer.value?.url.orEmpty() } }
    // This view model is used here only for its upload call.
    val upload = remember { RelayGroupMetadataViewModel(accountViewModel.account) }
    val context = LocalContext.current
    // Builds the draft from the message, the attachment's last path segment (skipped when null),
    // then the URLs. Blank pieces are dropped and the rest joined by single spaces. For example,
    // message "hi", no attachment and URLs [u1, u2] give "hi u1 u2".
    val draft = (listOfNotNull(message, attachment?.lastPathSegment) + urls).filter { it.isNotBlank() }.joinToString(" ")
    // Splits on spaces and commas and drops empty pieces. Each piece is decoded, or becomes null
    // when it is not a readable public key. "a,, b" yields two entries.
    val keys = to.split(' ', ',').filter { it.isNotBlank() }.map(::decodePublicKeyOrNull)
    TopBarWithBackButton("New message", nav)
    OutlinedTextField(to, { to = it }, label = `ComposableSingletons$NewGroupDMScreenKt`.toLabel)
    OutlinedTextField(subject, { subject = it }, label = `ComposableSingletons$NewGroupDMScreenKt`.subjectLabel)
    FormFields(form, "Media server", "Picture file")
    // Uploads the chosen file to the server named in the form. Each resulting URL is appended to
    // urls, which extends the draft on the next recomposition.
    IconButton({ upload.upload(accountViewModel, form.fields["Media server"]!!, form.fields["Picture file"].orEmpty(), context) { urls = urls + it } }, content = `ComposableSingletons$NewGroupDMScreenKt`.uploadIcon)
    // Previews the draft exactly as it will be handed to the room.
    Text(draft)
    // Overwrites the top of the back stack instead of pushing, so Back from the room skips this
    // screen. Start is enabled only with at least one key and no undecodable entry. That makes
    // filterNotNull a no-op here, and duplicates collapse in the set.
    Button({ nav.backStack[nav.backStack.lastIndex] = Route.Room(ChatroomKey(keys.filterNotNull().toSet()), draft, subject) }, enabled = keys.isNotEmpty() && null !in keys) { Text(labels[0]) }
}

/**
 * Casts the untyped account argument to AccountViewModel, which throws for any other type, and
 * forwards the rest.
 */
@Composable
fun NewGroupDMScreenBody(s: String, u: Uri?, a: Any?, n: Nav, c: Int, d: Int): Any = NewGroupDMScreen(s, u, a as AccountViewModel, n)
