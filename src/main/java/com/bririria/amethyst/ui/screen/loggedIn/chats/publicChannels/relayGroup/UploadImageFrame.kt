/*
 * Holds an image upload's state between suspensions: the request parts set before signing, the
 * step label and the last result. When a step finishes, invokeSuspend stores the result, marks the
 * label and calls uploadImage again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [RelayGroupMetadataViewModel.uploadImage]. */
internal class UploadImageFrame(
    private val viewModel: RelayGroupMetadataViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var target: Any? = null

    var body: Any? = null

    var contentType: Any? = null

    var clientFor: Any? = null

    var method: Any? = null

    var label: Int = 0

    /**
     * Holds the Result passed to invokeSuspend; uploadImage unwraps it on re-entry, rethrowing a
     * failure.
     */
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this as a resume, so uploadImage continues from the saved label and
        // state fields and ignores the null arguments passed here.
        this.label = this.label or Integer.MIN_VALUE
        return viewModel.uploadImage(null, null, null, this)
    }
}
