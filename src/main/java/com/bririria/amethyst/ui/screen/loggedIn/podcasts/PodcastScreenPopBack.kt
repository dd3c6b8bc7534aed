package com.bririria.amethyst.ui.screen.loggedIn.podcasts

import com.bririria.amethyst.ui.navigation.navs.INav

// Reference to INav.popBack bound to the given receiver.
internal class PodcastScreenPopBack(private val receiver: Any?) : Function0<Unit> {
    /**
     * The receiver must be an INav, or the cast throws on every call.
     */
    override fun invoke() {
        (receiver as INav).popBack()
    }
}
