/*
 * Navigation as a stack of routes: Nav keeps them in snapshot state so readers of current
 * recompose on every push or pop, and EmptyNav ignores both calls.
 */
package com.bririria.amethyst.ui.navigation.navs

import androidx.compose.runtime.mutableStateListOf
import com.bririria.amethyst.ui.navigation.routes.Route

interface INav {
    fun nav(route: Route)

    fun popBack()
}

/** A back stack of routes; the last one is on screen. */
class Nav(start: Route) : INav {
    val backStack = mutableStateListOf(start)

    val current get() = backStack.last()

    override fun nav(route: Route) {
        backStack.add(route)
    }

    override fun popBack() {
        // The start route is never popped, so current always has a route to return.
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }
}

/** A nav that stays where it is, for previews. */
class EmptyNav : INav {
    override fun nav(route: Route) = Unit

    override fun popBack() = Unit
}
