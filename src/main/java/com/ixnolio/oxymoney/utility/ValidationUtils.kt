/*
 * Checks form input against fixed regular expressions and simple rules. On the first failure it
 * shows one message and returns false. Messages are built from the view's hint, so each checked
 * field needs a readable hint. Most alerts move focus back to the failing field when they are
 * dismissed.
 */
package com.ixnolio.oxymoney.utility

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import java.util.Locale
import java.util.regex.Pattern

object ValidationUtils {

    /**
     * Ten digits, and the first must be 6 to 9: 9876543210 passes, 5876543210 fails.
     */
    val REGEX_PHONE: Pattern = Pattern.compile("^([6-9])([0-9]{9})\$")
    val REGEX_MOBILE_PIN: Pattern = Pattern.compile("^([0-9]{4})\$")

    val REGEX_ACCOUNT_NO: Pattern = Pattern.compile("^([0-9]{6,20})\$")
    val REGEX_OTP: Pattern = Pattern.compile("^([0-9]{6})\$")

    /**
     * This pattern has no ^ or $, and neither do PAN and PASSWORD. Still, matcher().matches()
     * requires the whole text to fit.
     */
    val REGEX_EMAIL: Pattern =
        Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    val REGEX_SUB_DIV_CODE: Pattern = Pattern.compile("^([0-9]{1,3})\$")
    val REGEX_PAN: Pattern =
        Pattern.compile("(([A-Za-z]{5})([0-9]{4})([a-zA-Z]))")
    val REGEX_BBPS: Pattern = Pattern.compile("^([a-zA-Z0-9]){4,14}\$")
    /**
     * The lookaheads demand at least one digit, one lower-case letter, one upper-case letter and
     * one of @ # $ %. The total length must be 8 to 15 characters.
     */
    val REGEX_PASSWORD: Pattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#\$%]).{8,15})")
    val REGEX_PASSPORT: Pattern = Pattern.compile("^[A-Z]-[0-9]{7}\$")
    val REGEX_LANDLINE: Pattern = Pattern.compile("^([0-9]{10})\$")
    val REGEX_IFSC: Pattern = Pattern.compile("^[A-Z]{4}[0][A-Z0-9]{6}\$")
    /**
     * Exactly one space between two letter runs, and either run may be empty. "Abc Def" passes,
     * but "Abc Def Ghi" and "Abc" fail.
     */
    val REGEX_FULL_NAME: Pattern = Pattern.compile("(^[A-Za-z]*[ ]{1}[A-Za-z]*\$)")
    /**
     * No leading zero and at most two decimals: 10.5 passes, while 0.5 and 10.555 fail.
     */
    val REGEX_AMOUNT: Pattern = Pattern.compile("^[1-9]\\d*(\\.\\d{1,2})?\$")
    val REGEX_VPA: Pattern =
        Pattern.compile("^[\\w.-]+@[\\w.-]+\$")

    /**
     * Rejects an empty field or a value greater than amount after getStringAsDouble parses the
     * text. With amount 500, "500.00" passes and "500.01" fails.
     */
    fun isAmountValid(mContext: Context, v: AppCompatEditText, amount: Int): Boolean {
        var isValid = true
        if (TextUtils.isEmpty(v.text)) {
            isValid = false
            showAlert(mContext, "Please enter ${v.hint.toString().lowercase(Locale.getDefault())}",
                    DialogInterface.OnClickListener { _, _ -> v.requestFocus() })
        } else if (getStringAsDouble(v.text.toString()) > amount) {
            isValid = false
            showAlert(mContext, "Amount should be less than $amount",
                    DialogInterface.OnClickListener { _, _ -> v.requestFocus() })
        }
        return isValid
    }

    /**
     * An empty confirmField is reported first. Otherwise both texts must match exactly, with no
     * trimming or case folding.
     */
    fun isConfirmFieldValid(mContext: Context, field: EditText, confirmField: EditText): Boolean {
        var isValid = true
        if (TextUtils.isEmpty(confirmField.text)) {
            isValid = false
            showAlert(mContext, "Please enter ${confirmField.hint}",
                    DialogInterface.OnClickListener { _, _ -> confirmField.requestFocus() })
        } else if (!TextUtils.equals(field.text, confirmField.text)) {
            isValid = false
            showAlert(mContext, "${field.hint} and ${confirmField.hint} doesn't match",
                    DialogInterface.OnClickListener { _, _ -> confirmField.requestFocus() })
        }
        return isValid
    }

    /**
     * The checks run in this order: empty, then regex, then trimmed length, and only the first
     * failure is shown. Any view other than the two text types gets empty text, so it always fails
     * with a message built from empty strings.
     */
    fun isFieldValid(mContext: Context, v: View, regex: Pattern? = null, len: Int = 1): Boolean {
        var isValid = true
        var msg = ""
        var field = ""
        var preEmpty = ""
        var preValid = ""
        val text: String
        if (v is AppCompatEditText) {
            text = v.text.toString()
            field = v.hint.toString()
            preEmpty = "Please enter"
            preValid = "Please enter valid"
        } else if (v is AppCompatTextView) {
            text = v.text.toString()
            field = v.hint.toString()
            preEmpty = "Please select"
            preValid = "Please select valid"
        } else {
            text = ""
        }
        if (TextUtils.isEmpty(text)) {
            isValid = false
            msg = "$preEmpty $field"
            showAlert(mContext, msg,
                    DialogInterface.OnClickListener { _, _ -> v.requestFocus() })
        } else if (regex != null && !regex.matcher(text).matches()) {
            isValid = false
            msg = "$preValid $field"
            showAlert(mContext, msg,
                    DialogInterface.OnClickListener { _, _ -> v.requestFocus() })
        } else if (TextUtils.getTrimmedLength(text) < len) {
            // The regex sees the untrimmed text, but this rule trims it. With no regex and len 3,
            // "  ab " has a trimmed length of 2 and fails.
            isValid = false
            msg = "$field should be atleast $len characters."
            showAlert(mContext, msg,
                    DialogInterface.OnClickListener { _, _ -> v.requestFocus() })
        }
        return isValid
    }

    /**
     * Uses the same regex-then-length order as isFieldValid, but takes a plain String. There is no
     * separate empty check, so with len at least 1, empty text fails through the length rule.
     * Every failure shows the same generic message and does not refocus anything.
     */
    fun isFieldValidWithRegex(
        mContext: Context, text: String, regex: Pattern? = null, len: Int = 1
    ): Boolean {
        val isValid: Boolean
        val msg: String
        when {
            // A null regex accepts any text of at least len characters (trimmed).
            regex != null && !regex.matcher(text).matches() -> {
                isValid = false
                msg = "Please enter valid input "
                showAlert(mContext, msg)
            }
            TextUtils.getTrimmedLength(text) < len -> {
                isValid = false
                msg = "Please enter valid input "
                showAlert(mContext, msg)
            }
            else -> {
                isValid = true
            }
        }
        return isValid
    }

    /**
     * checkedRadioButtonId is -1 when no button is checked. That case shows message as a toast
     * instead of an alert and returns false.
     */
    fun isRadioGroupValid(mContext: Context, v: RadioGroup, message: String): Boolean {

        return if (v.checkedRadioButtonId == -1) {
            showToast(mContext, message)
            false
        } else
            true
    }
}
