package com.bririria.amethyst.ui.note.types

import androidx.compose.runtime.Composable
import com.bririria.amethyst.ui.TextActions
import com.bririria.quartz.experimental.medical.FhirResourceEvent

/** A medical record: its FHIR resource type, then the resource. */
@Composable
fun content(event: FhirResourceEvent, changed: Int): Any = TextActions(listOfNotNull(event.resourceType(), event.content))
