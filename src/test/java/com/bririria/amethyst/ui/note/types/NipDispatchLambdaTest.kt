/*
 * Renders seven inputs through NipDispatchLambda, passing each one's list position as the last
 * argument, and checks what shows on screen. The text cases must appear as text. The first case
 * must also carry URL link annotations for its NIP references. The fifth case is drawn as an
 * image, and its captured pixels must decode back to the input string with the ZXing QR reader.
 */
package com.bririria.amethyst.ui.note.types

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.dp
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalTestApi::class)
class NipDispatchLambdaTest {
    @Test
    fun everyKindShowsItsText() = runComposeUiTest {
        val qr = "nostr:npub180cvv07tjdrrgpa0j7j7tmnyl2yr6yr7l8j4s3evf6u64th6gkwsyjh6w6"
        // Index 4 is the QR case, so the text checks skip it. Index 0 feeds the link check:
        // "NIP-46" and "nip-7d" must become links, while "NIP-123" must not.
        val cases = listOf("See NIP-46 and nip-7d, not NIP-123", "Loading", "Feed is empty", "Repository not found", qr, "Appearance", "Signer app")
        setContent {
            Column {
                cases.forEachIndexed { k, t ->
                    NipDispatchLambda(t, if (k == 4) Modifier.testTag("qr").size(240.dp) else Modifier, 0, 0, k.toByte()).invoke(currentComposer, 0)
                }
            }
        }
        cases.forEachIndexed { k, t -> if (k != 4) onNodeWithText(t).assertExists() }
        val text = onNodeWithText(cases[0]).fetchSemanticsNode().config[SemanticsProperties.Text][0]
        val nips = "https://github.com/nostr-protocol/nips/blob/master/"
        // Each link is the shared prefix, then the reference upper-cased, then ".md", so "nip-7d"
        // gives "7D.md". The links come in text order.
        assertEquals(listOf("${nips}46.md", "${nips}7D.md"), text.getLinkAnnotations(0, text.length).map { (it.item as LinkAnnotation.Url).url })
        val image = onNodeWithTag("qr").captureToImage().toPixelMap()
        // The pixel map's int buffer goes straight into the luminance source. HybridBinarizer then
        // reduces it to black and white for the QR reader.
        val source = RGBLuminanceSource(image.width, image.height, image.buffer)
        assertEquals(qr, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }
}
