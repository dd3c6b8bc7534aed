/*
 * Feeds a line chart two series, sent usage and received usage, which share one list of days as
 * their x values.
 */
package com.bririria.amethyst.ui.screen.loggedIn.settings

import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel

/** One line per usage series over the same days. */
fun addUsageSeries(days: List<Number>, sent: ArrayList<Number>, received: ArrayList<Number>, chart: LineCartesianLayerModel.BuilderScope): Any {
    chart.series(days, sent)
    // Received is added second, so it becomes the chart's second series.
    chart.series(days, received)
    return Unit
}
