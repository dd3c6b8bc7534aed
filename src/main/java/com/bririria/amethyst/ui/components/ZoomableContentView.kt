/*
 * Shows media images by handing a URL and its description to RobohashFallbackAsyncImage, which
 * also gets the content modifier and scale. A local image takes the same path: ShowImageLocal
 * turns its file into a URI string and hands it to ShowImageUrl inside a MediaUrlImage.
 */
package com.bririria.amethyst.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bririria.amethyst.commons.richtext.MediaLocalImage
import com.bririria.amethyst.commons.richtext.MediaUrlImage
import com.bririria.amethyst.ui.screen.loggedIn.AccountViewModel

/**
 * The file's URI string, a file: URI, becomes the URL, so a local image loads and falls back
 * exactly as a remote one would, and its description is kept.
 */
@Composable
fun ShowImageLocal(
    image: MediaLocalImage,
    callbacks: Any?,
    contentModifier: Modifier,
    contentScale: ContentScale,
    alignment: Float?,
    autoplayModifier: Modifier,
    mutablePreview: MutableState<*>,
    accountViewModel: AccountViewModel,
    overrideDim: MutableState<*>,
    showingZoom: Boolean,
): Any = ShowImageUrl(MediaUrlImage(image.localFile.toURI().toString(), image.description), callbacks, contentModifier, contentScale, alignment, autoplayModifier, mutablePreview, overrideDim, accountViewModel, showingZoom)

/** The image at the URL; bytes that are no image show a placeholder. */
@Composable
fun ShowImageUrl(
    image: MediaUrlImage,
    callbacks: Any?,
    contentModifier: Modifier,
    contentScale: ContentScale,
    alignment: Float?,
    autoplayModifier: Modifier,
    mutablePreview: MutableState<*>,
    overrideDim: MutableState<*>,
    accountViewModel: AccountViewModel,
    showingZoom: Boolean,
): Any = RobohashFallbackAsyncImage(image.description ?: image.url, image.url, image.description, contentModifier, contentScale)
