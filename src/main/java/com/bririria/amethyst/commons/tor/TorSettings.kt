/*
 * Holds the Tor mode, which defaults to OFF, and the external SOCKS port, which defaults to 9050.
 */
package com.bririria.amethyst.commons.tor

enum class TorType { OFF, INTERNAL, EXTERNAL }

/** Whether traffic goes through Tor, and the SOCKS port of an external Tor. */
data class TorSettings(val torType: TorType = TorType.OFF, val externalSocksPort: Int = 9050)
