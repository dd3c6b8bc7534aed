/*
 * Whether a relay may log in always, for this run only, or never.
 */
package com.bririria.amethyst.commons.relayauth

enum class RelayAuthDecision { ALWAYS, SESSION, NEVER }
