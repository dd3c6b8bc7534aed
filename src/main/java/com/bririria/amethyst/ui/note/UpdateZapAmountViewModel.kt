/*
 * Holds an editable copy of the account's zap amounts, written back only by save.
 */
package com.bririria.amethyst.ui.note

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import com.bririria.amethyst.model.Account

/** The account's zap amount choices being edited, and its wallet connection URI. */
class UpdateZapAmountViewModel(val account: Account) : ViewModel() {
    val amounts = account.zapAmountChoices.value.toMutableStateList()
    val nip47Uri = mutableStateOf("")

    fun save() {
        // Repeats are dropped and the rest sorted ascending, so 500, 100, 500 saves as 100, 500.
        account.zapAmountChoices.value = amounts.distinct().sorted()
    }
}
