package com.bririria.quartz.nip66RelayMonitor.discovery.tags

/** The network a relay is reached on, as its `n` tag names it. */
enum class NetworkType(val code: String) { CLEARNET("clearnet"), TOR("tor"), I2P("i2p"), LOKI("loki") }

/** An `R` tag: a requirement such as auth or payment, or its absence when written `!auth`. */
data class RequirementTag(val requirement: String, val negated: Boolean)
