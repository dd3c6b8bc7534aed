/*
 * Draws a group member's row and a BlurHash placeholder, and holds the decoder plus two string
 * helpers. BlurHashLoadingImage decodes once per hash through decodeBlurHash. decodeBlurHash reads
 * base-83 fields with base83, turns colours linear, sums cosine terms for each pixel, and converts
 * back with srgb.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.marmotGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.bririria.amethyst.commons.model.LocalCache
import com.bririria.amethyst.ui.components.RobohashFallbackAsyncImage
import com.bririria.amethyst.ui.navigation.navs.INav
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel
import com.bririria.quartz.nip01Core.core.HexKey
import org.json.JSONObject
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/** A member's picture and name, marked when it is the user or an admin. */
@Composable
fun AdminUserCompose(
    pubkeyHex: HexKey,
    isMe: Boolean,
    isAdmin: Boolean,
    accountViewModel: AccountViewModel,
    nav: INav,
    modifier: Modifier = Modifier,
) {
    val user = remember(pubkeyHex) { LocalCache.getOrCreateUser(pubkeyHex) }
    val metadata by user.metadata.collectAsState()
    // The picture is the picture field of the metadata event's JSON content. Bad JSON or a blank
    // field leaves the robohash fallback to draw.
    val picture = metadata?.let { runCatching { JSONObject(it.content).optString("picture") }.getOrNull() }
    Row(modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        RobohashFallbackAsyncImage(pubkeyHex, picture?.ifBlank { null }, null, Modifier.size(40.dp).clip(CircleShape), ContentScale.Crop, 40)
        Text(user.toBestDisplayName() + if (isMe) " (you)" else "", Modifier.padding(horizontal = 12.dp).weight(1f), maxLines = 1)
        if (isAdmin) Text("Admin", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
    }
}

/** The picture's blurhash, decoded, in its place while the picture loads. */
@Composable
fun BlurHashLoadingImage(blurhash: String?, fillMaxSize: Boolean, contentScale: ContentScale) {
    // Decoded once per hash; a null hash, or one that fails to decode, draws nothing.
    val image = remember(blurhash) { blurhash?.let { runCatching { decodeBlurHash(it) }.getOrNull() } } ?: return
    Image(image, null, if (fillMaxSize) Modifier.fillMaxSize() else Modifier, contentScale = contentScale)
}

private const val BASE83 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

/**
 * Reads characters from to to-1 as big-endian base-83 digits: "1A" is 1 × 83 + 10 = 93. A
 * character outside BASE83 throws.
 */
private fun String.base83(from: Int, to: Int) = substring(from, to).fold(0) { n, c -> n * 83 + BASE83.indexOf(c).also { require(it >= 0) } }

private fun linear(v: Int) = (v / 255.0).let { if (it <= 0.04045) it / 12.92 else ((it + 0.055) / 1.055).pow(2.4) }

/**
 * Clamps to 0–1 first, so sums that overshoot still give a valid colour.
 */
private fun srgb(v: Double) = v.coerceIn(0.0, 1.0).let { if (it <= 0.0031308) it * 12.92 else 1.055 * it.pow(1 / 2.4) - 0.055 }.toFloat()

private fun decodeBlurHash(hash: String, size: Int = 32): ImageBitmap {
    // One character holds both counts: 21 gives nx = 21 % 9 + 1 = 4 and ny = 21 / 9 + 1 = 3.
    val nx = hash.base83(0, 1) % 9 + 1
    val ny = hash.base83(0, 1) / 9 + 1
    // One size, one maximum and four average-colour characters, then two for each other component:
    // 4 + 2 × 12 = 28 for a 4 × 3 hash.
    require(hash.length == 4 + 2 * nx * ny)
    // A quantised maximum q scales every other component by (q + 1) / 166.
    val max = (hash.base83(1, 2) + 1) / 166.0
    val colors = List(nx * ny) { i ->
        if (i == 0) {
            // The average colour is a 24-bit RGB value in characters 2 to 5, each channel made
            // linear.
            hash.base83(2, 6).let { listOf(linear(it shr 16), linear((it shr 8) and 255), linear(it and 255)) }
        } else {
            // Component i sits in characters 4 + 2i and 5 + 2i. Its value splits into three
            // base-19 digits, each mapped to the signed square of (q − 9) / 9 times max: 180 gives
            // digits 0, 9, 9, so −max, 0, 0.
            hash.base83(4 + 2 * i, 6 + 2 * i).let { v -> listOf(v / 361, v / 19 % 19, v % 19).map { q -> ((q - 9) / 9.0).let { abs(it).pow(2).withSign(it) } * max } }
        }
    }
    val bitmap = ImageBitmap(size, size)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    // Each of the size × size pixels sums all nx × ny terms and is drawn as a 1 × 1 rectangle.
    for (y in 0 until size) for (x in 0 until size) {
        val rgb = DoubleArray(3)
        for (j in 0 until ny) for (i in 0 until nx) {
            val basis = cos(PI * x * i / size) * cos(PI * y * j / size)
            // Components are stored row by row with i fastest, hence i + j × nx.
            for (c in 0..2) rgb[c] += colors[i + j * nx][c] * basis
        }
        paint.color = Color(srgb(rgb[0]), srgb(rgb[1]), srgb(rgb[2]))
        canvas.drawRect(x.toFloat(), y.toFloat(), x + 1f, y + 1f, paint)
    }
    return bitmap
}

/**
 * Strings of up to 16 characters pass unchanged. A 64-character key becomes its first 8, an
 * ellipsis and its last 8, 17 characters in all.
 */
fun String.truncate() = if (length <= 16) this else "${take(8)}…${takeLast(8)}"

/**
 * Puts a backslash before each Markdown special character, backslash included, so "a_b" becomes
 * "a\_b".
 */
fun String.escapeMarkdown() = replace(Regex("[\\\\`*_{}\\[\\]()#+\\-.!|>~]")) { "\\" + it.value }
