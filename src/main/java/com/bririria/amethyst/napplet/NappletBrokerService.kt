/*
 * Keeps a process-wide, thread-safe map from each app coordinate to what was granted.
 */
package com.bririria.amethyst.napplet

import java.util.concurrent.ConcurrentHashMap

/** Brokers napplets' requests; what the user allowed for the running session is kept per app coordinate. */
object NappletBrokerService {
    val sessionGrants: MutableMap<String, Set<String>> = ConcurrentHashMap()

    /**
     * Removing an unknown coordinate does nothing.
     */
    fun revokeSessionGrants(coordinate: String) {
        sessionGrants.remove(coordinate)
    }
}
