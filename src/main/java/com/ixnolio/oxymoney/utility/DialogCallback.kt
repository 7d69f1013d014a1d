/*
 * Lets a dialog hand its result back to its caller as a Bundle.
 */
package com.ixnolio.oxymoney.utility

import android.os.Bundle

interface DialogCallback {
    fun onCallback(bundle: Bundle)
}
