@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bririria.amethyst.ui.screen.loggedIn.chats.publicChannels.relayGroup

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Suspension state of [RelayGroupMetadataViewModel.uploadImage]. */
internal class RelayGroupMetadataViewModelUploadImage1(
    private val viewModel: RelayGroupMetadataViewModel,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var savedState0: Any? = null

    var savedState1: Any? = null

    var savedState2: Any? = null

    var savedState3: Any? = null

    var savedState4: Any? = null

    var label: Int = 0

    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit marks this as a resume, so uploadImage continues from the saved label and
        // state fields and ignores the null arguments passed here.
        this.label = this.label or Integer.MIN_VALUE
        return viewModel.uploadImage(null, null, null, this as RelayGroupMetadataViewModelUploadImage1)
    }
}
