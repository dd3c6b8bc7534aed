/*
 * Icons here are placeholders: each symbol is only a short word, and Icon draws it as a tinted
 * rounded box with that word in tiny text. Several symbols share a word, such as Delete and
 * DeleteForever or Star and StarBorder, so they look the same on screen.
 */
package com.bririria.amethyst.commons.icons.symbols

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A named icon; [name] is the short word its placeholder shows. */
class MaterialSymbol(val name: String)

/**
 * Property names follow the icon names, but the word passed in is what shows, and it often differs
 * from the property name: AddPhotoAlternate shows Photo, PersonAdd shows Invite.
 */
object MaterialSymbols {
    val Add = MaterialSymbol("Add")
    val AddPhotoAlternate = MaterialSymbol("Photo")
    val Block = MaterialSymbol("Block")
    val Bolt = MaterialSymbol("Bolt")
    val CameraAlt = MaterialSymbol("Camera")
    val CheckCircle = MaterialSymbol("Done")
    val Close = MaterialSymbol("Close")
    val ContentCopy = MaterialSymbol("Copy")
    val Delete = MaterialSymbol("Delete")
    val DeleteForever = MaterialSymbol("Delete")
    val Edit = MaterialSymbol("Edit")
    val EventAvailable = MaterialSymbol("Event")
    val Info = MaterialSymbol("Info")
    val Key = MaterialSymbol("Key")
    val Lock = MaterialSymbol("Lock")
    val Menu = MaterialSymbol("Menu")
    val OpenInBrowser = MaterialSymbol("Open")
    val PersonAdd = MaterialSymbol("Invite")
    val PersonRemove = MaterialSymbol("Remove")
    val Refresh = MaterialSymbol("Refresh")
    val Search = MaterialSymbol("Search")
    val Settings = MaterialSymbol("Settings")
    val Share = MaterialSymbol("Share")
    val Star = MaterialSymbol("Star")
    val StarBorder = MaterialSymbol("Star")
    val Videocam = MaterialSymbol("Video")
    val check = MaterialSymbol("Check")
    val contentPaste = MaterialSymbol("Paste")
    val group = MaterialSymbol("Group")
    val moreVert = MaterialSymbol("More")

    object AutoMirrored {
        val ArrowBack = MaterialSymbol("Back")
        val ExitToApp = MaterialSymbol("Exit")
        val Send = MaterialSymbol("Send")
    }
}

/**
 * Draws [symbol] as a placeholder: one solid rounded shape in [tint] with the symbol's word on it,
 * in black or white, whichever reads on the tint.
 */
@Composable
fun Icon(
    symbol: MaterialSymbol,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    // defaultMinSize keeps the box at least 24 by 24 dp but lets a longer word widen it. The
    // semantics step sets a description only when one is given, so a null contentDescription
    // leaves the icon without a spoken label.
    Box(
        modifier
            .defaultMinSize(24.dp, 24.dp)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription }
            .background(tint, RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // A luminance above one half picks black text, otherwise white. For example, a white tint
        // (luminance 1) gets black text and a black tint (luminance 0) gets white. The word stays
        // on one line without wrapping.
        Text(symbol.name, color = if (tint.luminance() > 0.5f) Color.Black else Color.White, fontSize = 8.sp, maxLines = 1, softWrap = false)
    }
}
