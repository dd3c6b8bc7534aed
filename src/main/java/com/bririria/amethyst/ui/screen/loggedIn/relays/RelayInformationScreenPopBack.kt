/*
 * Binds a receiver as a zero-argument function reference to INav.popBack, carrying its name and
 * signature; invoke calls popBack on that receiver.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INCONSISTENT_TYPE_PARAMETER_VALUES")

package com.bririria.amethyst.ui.screen.loggedIn.relays

import com.bririria.amethyst.ui.navigation.navs.INav
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RelayInformationScreenPopBack(
    receiver: Any,
) : FunctionReferenceImpl(
        0,
        receiver,
        INav::class.java,
        "popBack",
        "popBack()V",
        0,
    ),
    () -> Unit {
    /**
     * The receiver's type is checked only here, so a non-INav receiver throws ClassCastException
     * on invoke, not at construction.
     */
    override fun invoke() {
        (receiver as INav).popBack()
    }
}
