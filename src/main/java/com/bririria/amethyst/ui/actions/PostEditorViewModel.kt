/*
 * Shared base of the post editors. draft holds the text being written, and share appends incoming
 * text to it. submit turns the options into tags, lets events put the subclass's fixed tags ahead
 * of them, signs and sends the result, and then empties the draft.
 */
package com.bririria.amethyst.ui.actions

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Event
import com.bririria.quartz.nip01Core.signers.NostrSigner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

/** What the post editors share: the draft, and the submit that signs and publishes the editor's text as [kind]. */
abstract class PostEditorViewModel(protected val kind: Int) : ViewModel() {
    val draft = MutableStateFlow("")

    protected open fun tags(): List<Array<String>> = emptyList()

    protected open fun events(signer: NostrSigner, text: String, tags: List<Array<String>>): List<Event> =
        listOf(signer.sign(kind, (tags() + tags).toTypedArray(), text))

    /** Text shared to the app (ACTION_SEND) joins the draft. */
    fun share(intent: Intent) {
        // Only ACTION_SEND with an EXTRA_TEXT is taken; any other Intent is ignored.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)?.takeIf { intent.action == Intent.ACTION_SEND } ?: return
        // A blank draft is replaced; otherwise the new text goes on a new line, so hi plus x gives
        // hi, a line break, then x.
        draft.update { if (it.isBlank()) text else "$it\n$text" }
    }

    /** Publishes [text] with the options; links to [server] are its attachments. A blank text is refused (false). */
    fun submit(accountViewModel: AccountViewModel, context: Context, text: String?, server: ServerName?, sensitive: Boolean, expiresInHours: Int, protected: Boolean, hashtags: Boolean, clientTag: Boolean): Boolean {
        if (text.isNullOrBlank()) return false
        val tags = buildList {
            // Only links that start with the server's baseUrl count: with base B, the link B/a.png
            // becomes an imeta tag reading url B/a.png.
            if (server != null) Regex("https?://\\S+").findAll(text).filter { it.value.startsWith(server.baseUrl) }.forEach { add(arrayOf("imeta", "url ${it.value}")) }
            if (sensitive) add(arrayOf("content-warning", ""))
            // 3600L keeps the sum in Long; 24 hours adds 86400 seconds, and 0 or fewer hours adds
            // no tag.
            if (expiresInHours > 0) add(arrayOf("expiration", "${System.currentTimeMillis() / 1000 + expiresInHours * 3600L}"))
            if (protected) add(arrayOf("-"))
            // Each occurrence adds a lowercased t tag, so #Nostr gives nostr.
            if (hashtags) Regex("#(\\w+)").findAll(text).forEach { add(arrayOf("t", it.groupValues[1].lowercase())) }
            if (clientTag) add(arrayOf("client", context.packageName))
        }
        val account = accountViewModel.account
        accountViewModel.launchSigner { events(account.signer, text, tags).forEach { account.send(it) } }
        draft.value = ""
        return true
    }
}

/** An editor of a titled addressable post; each submit is the next version of the same post. */
abstract class TitledPostEditorViewModel(kind: Int) : PostEditorViewModel(kind) {
    val title = MutableStateFlow("")
    /**
     * Random but fixed for each view model, so every submit from one editor targets the same
     * address.
     */
    private val dTag = UUID.randomUUID().toString()

    override fun tags() = listOf(arrayOf("d", dTag), arrayOf("title", title.value))
}
