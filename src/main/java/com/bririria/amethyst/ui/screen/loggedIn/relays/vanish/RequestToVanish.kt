package com.bririria.amethyst.ui.screen.loggedIn.relays.vanish

import com.bririria.quartz.nip01Core.relay.normalizer.NormalizedRelayUrl

fun requestToVanishLambda(relay: NormalizedRelayUrl): Any? = relay.url

fun requestToVanishPreviewLambda(relay: NormalizedRelayUrl): Any? = relay.displayUrl()
