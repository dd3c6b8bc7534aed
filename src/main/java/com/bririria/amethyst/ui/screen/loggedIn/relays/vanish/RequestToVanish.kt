/*
 * Returns a relay's url and its displayUrl() text, each typed as Any?.
 */
package com.bririria.amethyst.ui.screen.loggedIn.relays.vanish

import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

fun vanishRelayUrl(relay: NormalizedRelayUrl): Any? = relay.url

fun vanishRelayLabel(relay: NormalizedRelayUrl): Any? = relay.displayUrl()
