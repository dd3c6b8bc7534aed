/*
 * Builds the tags of a workout record for the exercise the view model was created with, adding
 * distance and duration only when they are given.
 */
package com.bririria.amethyst.ui.screen.loggedIn.workouts

import androidx.lifecycle.ViewModel
import com.bririria.quartz.nip01Core.core.TagArrayBuilder
import java.util.Locale

/** A workout of [exercise] being written up as a kind-1301 record. */
class NewWorkoutViewModel(val exercise: String) : ViewModel() {
    companion object {
        /** The record's tags: the exercise, then the distance in km and the duration as h:mm:ss where given. */
        @JvmStatic
        fun addWorkoutTags(self: NewWorkoutViewModel, distanceKm: Double?, seconds: Int?, tags: TagArrayBuilder): Any {
            tags.add(arrayOf("exercise", self.exercise))
            // Locale.ROOT keeps a dot as the decimal point with two places, so 5.0 becomes "5.00".
            distanceKm?.let { tags.add(arrayOf("distance", "%.2f".format(Locale.ROOT, it), "km")) }
            // 3725 seconds gives 1:02:05. Hours are neither padded nor capped, so 90000 gives
            // 25:00:00.
            seconds?.let { tags.add(arrayOf("duration", "%d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60))) }
            return Unit
        }
    }
}
