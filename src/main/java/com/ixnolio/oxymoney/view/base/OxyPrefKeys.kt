/*
 * Holds the keys under which values are saved through OxyPrefImpl. Every key starts with the same
 * "oxymoney_" prefix, and two constants with equal text would share one stored value.
 */
package com.ixnolio.oxymoney.view.base

object OxyPrefKeys {

    val PREF_KEY_TOKEN: String = "oxymoney_TOKEN"
    val PREF_KEY_LOGGED_IN: String = "oxymoney_LOGGED_IN"
    val PREF_KEY_USER_RESULT: String = "oxymoney_USER_RESULT"
    val PREF_USER_NUMBER: String = "oxymoney_USER_NUMBER"
    val PREF_UPI_RECENTS: String = "oxymoney_UPI_RECENTS"
    val PREF_OTP_TIMER: String = "oxymoney_OTP_TIMER"
    val PREF_ALERT: String = "oxymoney_ALERT"
    val PREF_DEVICE_BIND: String = "oxymoney_DEVICE_BIND"
    val PREF_DEVICE_DETAILS: String = "oxymoney_DEVICE_DETAILS"
    val PREF_DEVICE_DETAIL_ID: String = "oxymoney_DEVICE_DETAIL_ID"
    val PREF_BENE_ACTIVE: String = "oxymoney_BENE_ACTIVE"
    val PREF_KYC_ACTIVE: String = "oxymoney_KYC_ACTIVE"

}
