/*
 * Holds the chosen Tor type as an observable flow, internal by default.
 */
package com.bririria.amethyst.ui.tor

import com.bririria.amethyst.commons.tor.TorType
import kotlinx.coroutines.flow.MutableStateFlow

class TorSettingsFlow(val torType: MutableStateFlow<TorType> = MutableStateFlow(TorType.INTERNAL))
