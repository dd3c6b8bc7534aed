/*
 * Lays out a highlight from top to bottom: the optional comment, the context with the quote marked
 * by a background span, the author's name when a key is given, and one source line.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.Address
import com.bririria.quartz.nip01Core.tags.events.ETag

/** A NIP-84 highlight: the [comment] on it, the [quote] marked in its [context], its author, and its source: [url], [address] or [event]. */
@Composable
fun HighlightInternal(
    quote: String,
    context: String,
    comment: String,
    authorHex: String,
    url: String,
    address: Address?,
    event: ETag?,
    accountViewModel: AccountViewModel,
    nav: INav,
    row: FlowRowScope,
): Any {
    if (comment.isNotBlank()) Text(comment)
    // A blank context makes the quote the whole text, so the match starts at 0 and all of it is
    // marked.
    val full = context.ifBlank { quote }
    // Only the first occurrence is marked: quote "ab" in context "xab ab" gives start 1, styling 1
    // until 3. A quote missing from the context gives -1 and no span.
    val start = full.indexOf(quote)
    Text(buildAnnotatedString { append(full); if (start >= 0) addStyle(SpanStyle(background = Color(0x66FFEB3B)), start, start + quote.length) })
    if (authorHex.isNotBlank()) Text("— " + LocalCache.getOrCreateUser(authorHex).toBestDisplayName())
    // The source is chosen in order: a non-blank url as a tappable link, else the address's value,
    // else the event id, else nothing. This last Text is the result.
    return Text(buildAnnotatedString { if (url.isNotBlank()) withLink(LinkAnnotation.Url(url)) { append(url) } else append(address?.toValue() ?: event?.eventId.orEmpty()) })
}
