package com.bririria.amethyst.commons.richtext

import java.io.File

/** An image a note links to by [url]. */
class MediaUrlImage(val url: String, val description: String? = null)

/** An image on this device, such as one picked for a new post. */
class MediaLocalImage(val localFile: File, val description: String? = null)
