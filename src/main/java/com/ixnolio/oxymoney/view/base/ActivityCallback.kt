/*
 * Lets a fragment hand an Int and an optional Bundle up to its host activity.
 */
package com.ixnolio.oxymoney.view.base

import android.os.Bundle

interface ActivityCallback {

    fun fragmentCallback(pos: Int, bundle: Bundle?)
}
