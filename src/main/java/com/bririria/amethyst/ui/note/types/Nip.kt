/*
 * Turns NIP references in a text into links styled in the theme's primary colour, leaving the text
 * itself unchanged.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString

/** [text] with each NIP number in it linked to that NIP's document. */
@Composable
fun NIPFinder(text: String, modifier: Modifier, changed: Int, default: Int): Any {
    val style = TextLinkStyles(SpanStyle(MaterialTheme.colorScheme.primary))
    val linked = buildAnnotatedString {
        append(text)
        // Matches NIP case-insensitively, with an optional hyphen and exactly two hex digits.
        // "nip-0a" and "NIP01" match, but "NIP-101" does not, because no word boundary follows its
        // first two digits.
        Regex("(?i)\\bNIP-?([0-9a-f]{2})\\b").findAll(text).forEach {
            val url = "https://github.com/nostr-protocol/nips/blob/master/${it.groupValues[1].uppercase()}.md"
            // range.last is inclusive, so the +1 gives addLink its exclusive end.
            addLink(LinkAnnotation.Url(url, style), it.range.first, it.range.last + 1)
        }
    }
    return Text(linked, modifier)
}
