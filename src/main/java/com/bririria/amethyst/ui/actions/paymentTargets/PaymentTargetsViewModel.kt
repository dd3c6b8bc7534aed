/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package com.bririria.amethyst.ui.actions.paymentTargets

import androidx.lifecycle.ViewModel

class PaymentTargetsViewModel : ViewModel()
