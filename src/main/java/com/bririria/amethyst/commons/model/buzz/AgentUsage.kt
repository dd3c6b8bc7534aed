/*
 * Counts the tasks an agent ran and the input and output tokens it used.
 */
package com.bririria.amethyst.commons.model.buzz

class TokenTotals(val input: Long, val output: Long)

/** What an agent's tasks used: how many ran and their tokens. */
class AgentUsageSummary(val tasks: Int, val tokens: TokenTotals)
