package com.bririria.amethyst.commons.tor

enum class TorType { OFF, INTERNAL, EXTERNAL }
