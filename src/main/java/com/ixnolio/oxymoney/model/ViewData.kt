/*
 * Data class pairing a View with a message string, both reassignable.
 */
package com.ixnolio.oxymoney.model

import android.view.View

data class ViewData(var view: View, var message: String)
