package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send

import android.content.Context
import com.bririria.amethyst.ui.actions.PostEditorViewModel
import com.bririria.amethyst.ui.actions.mediaServers.ServerName
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.HexKey
import com.bririria.quartz.nip01Core.signers.NostrSigner
import com.bririria.quartz.nip04Dm.crypto.nip04Encrypt

/** A private message to each of [to]: one encrypted direct message (NIP-04, kind 4) per recipient. */
class ChatNewMessageViewModel(private val to: Set<HexKey>) : PostEditorViewModel(4) {
    override fun events(signer: NostrSigner, text: String, tags: List<Array<String>>) =
        to.map { signer.sign(kind, (tags + listOf(arrayOf("p", it))).toTypedArray(), signer.nip04Encrypt(text, it)) }
}

fun `$r8$lambda$NNsushStyMff_hvbb_3zNcLPt7c`(vm: ChatNewMessageViewModel, a: AccountViewModel, c: Context, t: String?, s: ServerName?, b: Boolean, i: Int, b2: Boolean, b3: Boolean, b4: Boolean): Any =
    vm.submit(a, c, t, s, b, i, b2, b3, b4)
