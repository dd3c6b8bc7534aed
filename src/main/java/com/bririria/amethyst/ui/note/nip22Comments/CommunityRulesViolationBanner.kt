/*
 * Shows the rule a comment breaks as one line in the theme's error color.
 */
package com.bririria.amethyst.ui.note.nip22Comments

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.bririria.quartz.nip72ModCommunities.rules.CommunityRulesValidator

@Composable
fun content(violation: CommunityRulesValidator.Violation, changed: Int): Any =
    Text("Breaks the community rule: ${violation.rule}", color = MaterialTheme.colorScheme.error)
