/*
 * Encodes text as a QR code and paints it on a square canvas.
 */
package com.bririria.amethyst.ui.screen.loggedIn.qrcode

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** [content] as a QR code: dark modules on light, quiet zone included, filling a square. */
@Composable
fun DrawQrCode(content: String, modifier: Modifier, changed: Int, default: Int): Any {
    // Sizes of 0 ask for the smallest matrix, one bit per module; remember re-encodes only when
    // content changes.
    val matrix = remember(content) { QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0) }
    return Canvas(modifier.aspectRatio(1f)) {
        drawRect(Color.White)
        // Cells span the full width, e.g. 290 px over 29 modules gives 10 px cells;
        // aspectRatio(1f) makes the height match.
        val cell = size.width / matrix.width
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y]) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
        }
    }
}
