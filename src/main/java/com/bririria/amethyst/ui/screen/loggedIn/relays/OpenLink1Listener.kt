/*
 * When a link annotation is tapped, opens the first link of a spam debug message through the given
 * UriHandler.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.bririria.quartz.nip01Core.relay.client.stats.IRelayDebugMessage
import com.bririria.quartz.nip01Core.relay.client.stats.SpamDebugMessage

class OpenLink1Listener(
    private val builder: AnnotatedString.Builder,
    private val uriHandler: UriHandler,
    private val msg: IRelayDebugMessage,
) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        // Any failure is swallowed, so the tap then does nothing; this includes a msg that is not
        // a SpamDebugMessage and an error from openUri.
        runCatching {
            uriHandler.openUri((msg as SpamDebugMessage).link1)
        }
    }
}
