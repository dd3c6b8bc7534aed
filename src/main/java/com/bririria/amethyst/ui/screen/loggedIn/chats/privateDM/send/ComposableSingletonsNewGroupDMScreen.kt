/*
 * Holds five shared composable lambdas, each created once when the object loads rather than on
 * every call site. Two draw a caption (subject, recipient) and three draw a camera, image-upload
 * or video icon, all tinted with the theme's placeholderText color. Strings are resolved through
 * stringRes each time a lambda composes, so the text follows the current resources rather than
 * being fixed at load time.
 */
package com.bririria.amethyst.ui.screen.loggedIn.chats.privateDM.send

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.bririria.amethyst.commons.icons.symbols.Icon
import com.bririria.amethyst.commons.icons.symbols.MaterialSymbols
import com.bririria.amethyst.commons.resources.Res
import com.bririria.amethyst.commons.resources.messages_new_message_subject_caption
import com.bririria.amethyst.commons.resources.messages_new_message_to_caption
import com.bririria.amethyst.commons.resources.take_a_picture
import com.bririria.amethyst.commons.resources.upload_image
import com.bririria.amethyst.commons.resources.record_a_video
import com.bririria.amethyst.ui.stringRes
import com.bririria.amethyst.ui.theme.placeholderText

/**
 * Members are read-only vals with no parameters, so every use receives the same lambda instance.
 */
internal object `ComposableSingletons$NewGroupDMScreenKt` {
    /**
     * Caption shown for the subject field, muted with placeholderText so it reads as a hint, not
     * entered text.
     */
    internal val subjectLabel: @Composable () -> Unit =
        {
            Text(
                stringRes(Res.string.messages_new_message_subject_caption),
                color = MaterialTheme.colorScheme.placeholderText,
            )
        }

    internal val cameraIcon: @Composable () -> Unit =
        {
            Icon(
                MaterialSymbols.CameraAlt,
                contentDescription = stringRes(Res.string.take_a_picture),
                modifier = Modifier.height(22.dp),
                tint = MaterialTheme.colorScheme.placeholderText,
            )
        }

    /**
     * Only this icon is 25.dp tall; the camera and video icons use 22.dp.
     */
    internal val uploadIcon: @Composable () -> Unit =
        {
            Icon(
                MaterialSymbols.AddPhotoAlternate,
                contentDescription = stringRes(Res.string.upload_image),
                modifier = Modifier.height(25.dp),
                tint = MaterialTheme.colorScheme.placeholderText,
            )
        }

    internal val videoIcon: @Composable () -> Unit =
        {
            Icon(
                MaterialSymbols.Videocam,
                contentDescription = stringRes(Res.string.record_a_video),
                modifier = Modifier.height(22.dp),
                tint = MaterialTheme.colorScheme.placeholderText,
            )
        }

    /**
     * Recipient caption, styled exactly like subjectLabel so the two captions match.
     */
    internal val toLabel: @Composable () -> Unit =
        {
            Text(
                stringRes(Res.string.messages_new_message_to_caption),
                color = MaterialTheme.colorScheme.placeholderText,
            )
        }
}
