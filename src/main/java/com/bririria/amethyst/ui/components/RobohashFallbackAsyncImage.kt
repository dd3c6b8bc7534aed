/*
 * Loads an image from a URL off the main thread and shows the image, a placeholder or a generated
 * fallback. produceState, keyed on model, decodes the bytes with Skia into a Result. The Box then
 * picks the bitmap, the placeholder while loading, or a coloured tile with initials.
 */
package com.bririria.amethyst.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.Image as SkiaImage
import java.net.URL

/**
 * The image at [model], with [loadedImage] in its place while it loads. With no [model], or when it
 * fails to load, a robohash of [robot]: a colour and letters worked out from it.
 */
@Composable
fun RobohashFallbackAsyncImage(
    robot: String,
    model: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    estimatedSize: Int = 40,
    loadedImage: (@Composable () -> Unit)? = null,
) {
    val image by produceState<Result<ImageBitmap>?>(null, model) {
        // produceState keeps its value across key changes, so this hides the previous image while
        // the new model loads.
        value = null
        // Any failure, including a null model or bytes that cannot be decoded, ends as a failed
        // Result.
        value = withContext(Dispatchers.IO) { runCatching { SkiaImage.makeFromEncoded(URL(model).readBytes()).toComposeImageBitmap() } }
    }
    Box(modifier.defaultMinSize(estimatedSize.dp, estimatedSize.dp), contentAlignment = Alignment.Center, propagateMinConstraints = true) {
        val loaded = image?.getOrNull()
        when {
            loaded != null -> Image(loaded, contentDescription, contentScale = contentScale)
            image == null && model != null && loadedImage != null -> loadedImage()
            else -> Box(Modifier.background(Color(robot.hashCode() or 0xFF000000.toInt())), contentAlignment = Alignment.Center) {
                // First two characters only; a one-character robot shows one letter.
                Text(robot.take(2).uppercase(), color = Color.White)
            }
        }
    }
}
