/*
 * Shared top-level helpers for the app's screens: input patterns, device-integrity checks, number
 * and time formatting, bitmap capture and sharing, and AlertDialog builders for receipts, OTP
 * entry, server errors and security challenges. Each dialog helper inflates a layout and wires
 * button listeners that close over a nullable dialog variable, which is assigned from create()
 * before any click can happen. Results go back through DialogCallback bundles. Screenshot sharing
 * calls getBitmapFromView, writes the file, then passes it to shareImage as a FileProvider content
 * URI. Bitmap decoding reads the image bounds first and then decodes pixels with a sample size
 * computed from them.
 */
package com.ixnolio.oxymoney.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.net.SocketException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Ten digits in total, the first one 6 to 9; "9876543210" matches, while "5876543210" and the
 * nine-digit "987654321" do not.
 */
val REGEX_PHONE: Pattern = Pattern.compile("^([6-9])([0-9]{9})$")
/**
 * The lookaheads require at least one digit, one lowercase letter, one uppercase letter and one of
 * @ # $ %, within 8 to 15 characters; under matches(), "Abcdef1@" passes and "abcdef1@" fails
 * because it has no uppercase letter.
 */
val REGEX_PASSWORD: Pattern = Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#\$%]).{8,15})")
/**
 * A positive amount with no leading zero and at most two decimals: "150", "99.5" and "10.25"
 * match, while "0.50", "05" and "1.234" do not.
 */
val REGEX_AMOUNT: Pattern = Pattern.compile("^[1-9]\\d*(\\.\\d{1,2})?$")
/**
 * Only ASCII letters and digits, from 4 to 14 of them; spaces or punctuation anywhere fail the
 * match.
 */
val REGEX_BBPS: Pattern = Pattern.compile("^([a-zA-Z0-9]){4,14}$")
/**
 * Four uppercase letters, a literal 0 in fifth place, then six uppercase letters or digits, which
 * makes 11 characters in all.
 */
val REGEX_IFSC: Pattern = Pattern.compile("^[A-Z]{4}[0][A-Z0-9]{6}$")

/**
 * Returns true as soon as any listed su binary or Superuser.apk path exists; the remaining paths
 * are not checked after the first hit.
 */
private fun checkRootMethod1(): Boolean {
    val paths = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su"
    )
    for (path in paths) {
        if (File(path).exists()) return true
    }
    return false
}

private fun checkRootMethod2(): Boolean {
    return try {
        // Asks which to locate su; any output line means it was found on the search path, and no
        // output gives null and therefore false.
        Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            .inputStream
            .reader()
            .buffered()
            .readLine() != null
    } catch (t: Exception) {
        // Any exec or read failure, such as the which binary being absent, counts as not rooted.
        false
    }
}

private fun checkRootMethod3(): Boolean {
    return try {
        // Starting su only succeeds where such a binary is runnable; otherwise exec throws and the
        // catch below returns false.
        val process = Runtime.getRuntime().exec("su")
        val os = DataOutputStream(process.outputStream)
        val inputStream = process.inputStream

        // The newline makes the su shell run id; readLine then blocks until that first output line
        // arrives or the stream ends.
        os.writeBytes("id\n")
        os.flush()

        val result = BufferedReader(InputStreamReader(inputStream)).readLine()
        // exit closes the su shell, so waitFor can return instead of waiting on an open shell.
        os.writeBytes("exit\n")
        os.flush()
        process.waitFor()

        // Root is reported only if id ran with uid 0; a null line, meaning no output, gives false.
        result?.contains("uid=0") ?: false
    } catch (t: Exception) {
        false
    }
}

fun isDeviceRooted(): Boolean {
    // The checks short-circuit, so the su process is started only when neither the path scan nor
    // which found anything.
    return checkRootMethod1() || checkRootMethod2() || checkRootMethod3()
}

fun isDeveloperModeEnabled(context: Context): Boolean {
    // Reads the global developer-options flag, defaulting to 0 when the setting is missing, so
    // only a stored nonzero value counts as enabled.
    return Settings.Secure.getInt(
        context.contentResolver,
        Settings.Global.DEVELOPMENT_SETTINGS_ENABLED , 0) != 0
}

/**
 * True if the text parses as either a JSON object or a JSON array; "{}" and "[1]" pass, while
 * "abc" fails both parsers and returns false.
 */
fun isJSONValid(test: String?): Boolean {
    try {
        JSONObject(test)
    } catch (ex: JSONException) {
        try {
            JSONArray(test)
        } catch (ex1: JSONException) {
            return false
        }
    }
    return true
}

fun getValueFromTS(): String {
    // Day/month/year followed by 24-hour hours and minutes, formatted in the device's default
    // locale and time zone.
    val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    return sdf.format(Date(System.currentTimeMillis()))
}

/**
 * Shows a non-cancelable receipt with the current time and the message; the status picks text,
 * color and top icon. Any other status, including null, leaves the layout's own defaults. Done
 * closes the dialog and then passes an empty Bundle to the callback.
 */
fun receiptDialog(context: Context, status: String?, message: String, callback: DialogCallback?) {
    val builder = AlertDialog.Builder(context)
    val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_receipt, null)
    builder.setView(dialogView)
    builder.setCancelable(false)
    dialogView.findViewById<OxyTextView>(R.id.tvTime).text = getValueFromTS()
    dialogView.findViewById<OxyTextView>(R.id.tvMessage).text = message
    when (status) {
        "SUCCESS", "COMPLETED" -> {
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).text = "Transaction Successful"
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(context, R.color.color_completed))
            dialogView.findViewById<OxyTextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(context, R.color.color_completed))
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_success, 0, 0)
        }
        "PENDING" -> {
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).text = "Transaction Pending"
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(context, R.color.color_pending))
            dialogView.findViewById<OxyTextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(context, R.color.color_pending))
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_pending, 0, 0)
        }
        "FAILED" -> {
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).text = "Transaction Failed"
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(context, R.color.color_failed))
            dialogView.findViewById<OxyTextView>(R.id.tvTime).setTextColor(ContextCompat.getColor(context, R.color.color_failed))
            dialogView.findViewById<OxyTextView>(R.id.tvStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_failed, 0, 0)
        }
    }
    var dialog: AlertDialog? = null
    // The listener reads dialog at click time, after the create() call below has assigned it, so
    // dismiss reaches the shown dialog.
    dialogView.findViewById<OxyButton>(R.id.btnDone).setOnClickListener {
        dialog?.dismiss()
        callback?.onCallback(Bundle())
    }
    dialog = builder.create()
    dialog.show()
}

fun convertString64ToImage(base64String: String): Bitmap {
    // Base64 text is turned into bytes with the DEFAULT flags, then decoded as an encoded image
    // such as PNG or JPEG.
    val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}

fun getBitmapFromView(
    context: Context,
    parentLayout: View,
    logo: Boolean = true,
    color: Boolean = true
): Bitmap {
    // The bitmap matches the view's current size, so the view must already be laid out; a width or
    // height of 0 makes createBitmap throw IllegalArgumentException.
    val returnedBitmap =
        Bitmap.createBitmap(parentLayout.width, parentLayout.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    // Painting white first gives transparent parts of the view a solid backdrop; with color false
    // those parts stay transparent in the ARGB_8888 bitmap.
    if (color)
        canvas.drawColor(ContextCompat.getColor(context, R.color.white))
    parentLayout.draw(canvas)

    // The logo's top-left corner sits at a quarter of the width and height; an 800x1200 view
    // places it at (200, 300). Sampling only divides by powers of two, so the logo can be larger
    // than 50x50.
    if (logo) {
        canvas.drawBitmap(
            decodeSampledBitmapFromResource(
                context.resources,
                R.drawable.splash_logo,
                50,
                50
            ),
            parentLayout.width / 4f,
            parentLayout.height / 4f,
            null
        )
    }

    return returnedBitmap
}

/**
 * Each call gives the view a new random oval color with channels from 0 to 199, and sets its text
 * to the initials of the first two words of name.
 */
fun settingAvatar(view: AppCompatTextView, name: String) {
    val rnd = Random()
    val color: Int = Color.argb(255, rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200))
    val shape = GradientDrawable()
    shape.setColor(color)
    shape.shape = GradientDrawable.OVAL
    view.background = shape
    // A blank name still replaces the background but keeps whatever text the view already had.
    if (!TextUtils.isEmpty(name.trim { it <= ' ' })) {
        // The name is split on single spaces, so "alpha beta gamma" gives "AB", while "alpha
        // beta" yields an empty second word and only "A".
        val words = name.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val sb = StringBuilder()
        if (words.isNotEmpty() && !TextUtils.isEmpty(words[0].trim { it <= ' ' })) {
            // This append overload copies just the first character of the uppercased word.
            sb.append(words[0].uppercase(Locale.getDefault()), 0, 1)
        }
        if (words.size > 1 && !TextUtils.isEmpty(words[1].trim { it <= ' ' })) {
            sb.append(words[1].uppercase(Locale.getDefault()), 0, 1)
        }
        view.text = sb
    }
}

fun getStringAsDouble(v: String?): Double {
    try {
        if (!TextUtils.isEmpty(v)) {
            // Parsing uses the default-locale NumberFormat, so in an English locale "1,234.5"
            // gives 1234.5. It reads only the leading number, so "12abc" gives 12.0.
            return NumberFormat.getNumberInstance().parse(v!!)!!.toDouble()
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    // Null, empty or unparseable input falls through to 0.0.
    return 0.0
}

fun getDoubleAsString(v: Double): String {
    // Always two decimals, with DecimalFormat's default half-even rounding; 5.0 becomes "5.00".
    // The decimal separator follows the default locale.
    val df = DecimalFormat("0.00")
    return df.format(v)
}

/**
 * Walks the interfaces in enumeration order and returns the first non-loopback address, which may
 * be IPv4 or IPv6. It returns null when none is found or when listing the interfaces throws
 * SocketException.
 */
fun getLocalIpAddress(): String? {
    try {
        val en = NetworkInterface.getNetworkInterfaces()
        while (en.hasMoreElements()) {
            val intf = en.nextElement()
            val enumIpAddr = intf.inetAddresses

            while (enumIpAddr.hasMoreElements()) {
                val inetAddress = enumIpAddr.nextElement()

                if (!inetAddress.isLoopbackAddress) {
                    return inetAddress.hostAddress
                }
            }
        }
    } catch (ex: SocketException) {
        ex.toString()
    }

    return null
}

fun shareImage(context: Context, file: File) {
    // A content URI from the app's FileProvider, which the receiving app is granted to read
    val bmpUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)

    // Construct a ShareIntent with link to image
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.type = "image/*"
    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
    // The grant lets whichever app the user picks open this content URI for reading.
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        context.startActivity(Intent.createChooser(shareIntent, "Share QR"))
    } catch (e: ActivityNotFoundException) {
        // When no activity can take the chooser intent, a toast is shown instead of letting the
        // exception escape.
        Toast.makeText(context, "No App Available", Toast.LENGTH_SHORT).show()
    }
}

fun shareScreenshot(context: Context, view: View) {
    // File names carry the time to the second, so two calls within the same second reuse one file
    // instead of capturing again.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val dirName: String = context.getString(R.string.app_name).replace(" ", "_")
    val dirPath = "${context.obbDir?.absolutePath}/${dirName}/Images"

    val directory = File(dirPath)
    // Creates the whole Images folder chain the first time it is used.
    if (!directory.exists()) {
        directory.mkdirs()
    }

    val fileName = "Screenshot_$timeStamp.jpg"
    val pictureFile = File(dirPath, fileName)

    // The view is captured only when no file by this name exists; an existing file is shared as it
    // is.
    if (!pictureFile.exists()) {
        LogUtils.i("shareScreenshot", "create file -> $pictureFile")

        val bitmap: Bitmap =
            getBitmapFromView(
                context,
                view,
                logo = false,
                color = true
            )
        try {
            val fos = FileOutputStream(pictureFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            // A write failure is reported in an alert, and the share below still runs either way.
            e.printStackTrace()
            showAlert(context, e.toString())
        }
    } else {
        LogUtils.i("shareScreenshot", "file exist-> $pictureFile")
    }

    shareImage(context, pictureFile)
}

fun showToast(context: Context, message: String?, duration: Int = Toast.LENGTH_LONG) {
    // A null message shows nothing; the duration defaults to Toast.LENGTH_LONG.
    message?.let {
        Toast.makeText(context, it, duration).show()
    }
}

fun showAlert(
    context: Context,
    message: String?,
    msgBtnFirstListener: DialogInterface.OnClickListener? = null,
    cancelListener: DialogInterface.OnClickListener? = null,
    cancelable: Boolean = true
) {
    // A null message shows no dialog at all. OK always closes the dialog before the optional
    // listener runs, and a Cancel button is added only when cancelListener is given.
    message?.let { msg ->
        val builder =
            AlertDialog.Builder(context, R.style.AppTheme_AlertDialogPositiveBtnColorBlue)
        builder.setMessage(msg)
        builder.setCancelable(cancelable)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            msgBtnFirstListener?.onClick(dialog, which)
        }
        cancelListener?.let {
            builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
                dialog.dismiss()
                cancelListener.onClick(dialog, which)
            }
        }
        builder.create().show()
    }
}

fun hideSoftKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // Uses the window token of the focused view, or of a new unattached View when nothing has
    // focus.
    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken, 0
    )
}

fun hideSoftKeyboard(context: Context) {
    val inputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // This variant for a plain Context passes the token of a freshly created View, which is not
    // attached to any window.
    inputMethodManager.hideSoftInputFromWindow(
        View(context).windowToken, 0
    )
}

/**
 * outWidth and outHeight must already be filled by a bounds-only decode. For 1000 wide by 800 high
 * and a 50x50 request, the halves are 500 and 400, and the sample size doubles while both halves
 * stay at or above 50. That gives 2, 4, 8 and 16, then stops at 400/16=25, so it returns 16.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // Raw height and width of image
    val height: Int = options.outHeight
    val width: Int = options.outWidth

    var inSampleSize = 1
    // An image already within the requested size keeps a sample size of 1, so it is decoded at
    // full size.
    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2
        // Calculate the largest inSampleSize value that is a power of 2 and keeps both height and width larger than the
        // requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun decodeSampledBitmapFromResource(
    res: Resources, resId: Int, reqWidth: Int, reqHeight: Int
): Bitmap {

    // First decode with inJustDecodeBounds=true to check dimensions
    return BitmapFactory.Options().run {
        // In this bounds pass decodeResource allocates no pixels; it only fills outWidth and
        // outHeight on these Options.
        inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, this)

        // Calculate inSampleSize
        inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        inJustDecodeBounds = false

        // The second pass reuses the same Options with inSampleSize set, and as the last
        // expression in run it becomes the return value.
        BitmapFactory.decodeResource(res, resId, this)
    }
}

/**
 * Offline KYC, listed first, reports channel 1 and online reports channel 2. Dismissing the list
 * by back or an outside tap calls nothing.
 */
fun selectKycType(context: Context, onSelectChannelCallback: onSelectChannelCallback) {
    val arraySpinner = arrayOf(
        context.getString(R.string.offline_kyc),
        context.getString(R.string.online_kyc)
    )
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(true)
    builder.setTitle("Select KYC Channel")
    builder.setItems(arraySpinner) { dialog, which ->
        dialog.dismiss()
        val selectString = arraySpinner[which]
        // The tapped entry is matched by its string rather than by index, so if both resource
        // strings were equal the first branch would always win.
        if (selectString == context.getString(R.string.offline_kyc)) {
            onSelectChannelCallback.selectChannel(1)
        } else if (selectString == context.getString(R.string.online_kyc)) {
            onSelectChannelCallback.selectChannel(2)
        }
    }
    val alertDialog = builder.create()
    alertDialog.show()
}

fun otpDialog(context: Context, callback: DialogCallback) {
    val builder = AlertDialog.Builder(context)
    val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_otp_back, null)
    builder.setView(dialogView)
    builder.setCancelable(false)

    var dialog: AlertDialog? = null
    dialogView.findViewById<OxyButton>(R.id.btnVerifyOTP).setOnClickListener {
        // Input whose length after trimming is under 6 shows a toast and keeps the dialog open; "
        // 1234 " trims to 4 and is rejected. There is no upper limit, so "12345678" is accepted.
        if (TextUtils.isEmpty(dialogView.findViewById<OxyEditText>(R.id.inputOTP).text.toString()) || TextUtils.getTrimmedLength(dialogView.findViewById<OxyEditText>(R.id.inputOTP).text.toString()) < 6) {
            showToast(context, "Please enter valid one time password")
        } else {
            dialog?.dismiss()
            hideSoftKeyboard(context)
            val result = Bundle()
            // The untrimmed text is passed on under the key "otp".
            result.putString("otp", dialogView.findViewById<OxyEditText>(R.id.inputOTP).text.toString())
            callback.onCallback(result)
        }
    }

    dialogView.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
        // Back closes the dialog without calling the callback, so the caller gets no result.
        dialog?.dismiss()
        hideSoftKeyboard(context)
    }

    dialog = builder.create()
    dialog.show()
}

fun serverErrorAlert(resourceError: ResourceError) {
    val builder =
        AlertDialog.Builder(resourceError.context, R.style.AppTheme_AlertDialogPositiveBtnColorBlue)
    // The dialog uses the context carried inside ResourceError; a null message falls back to
    // ApiConstants.SERVER_ERROR_MESSAGE.
    val dialogView: View = LayoutInflater.from(resourceError.context).inflate(R.layout.dialog_server_error, null)
    builder.setView(dialogView)
    dialogView.findViewById<OxyTextView>(R.id.tv_error_msg).text = resourceError.message ?: ApiConstants.SERVER_ERROR_MESSAGE
    builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
    builder.create().show()
}

/**
 * Asks for the security input named by [result] (CAPTCHA, MPIN or OTP) and passes
 * "<SCHEME> <input>" as "result" to [callback]; any other scheme is passed on directly.
 */
fun securitySchemeDialog(
    context: Context,
    result: String?,
    callback: DialogCallback
) {
    // Each call uses one Bundle; every branch stores its answer under the key "result".
    val bundle = Bundle()

    // Matching ignores case because result is uppercased with the default locale; a null result
    // goes to the else branch.
    when (result?.uppercase(Locale.getDefault())) {
        "CAPTCHA" -> {
            val builder = AlertDialog.Builder(context)
            val dialogView: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_security_captcha, null)
            builder.setView(dialogView)
            builder.setCancelable(false)

            // Memory and disk caching are both off, so every load, including a refresh, asks the
            // server again instead of showing a stored image.
            Glide.with(context)
                .load(
                    ApiClient.getAuthGlideUrl(ApiConstants.URL_CAPTCHA_IMAGE)
                )
                .placeholder(R.drawable.infinity_bar)
                .error(R.drawable.ic_warning)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(dialogView.findViewById<ImageView>(R.id.ivCaptcha))

            // Refresh repeats the same uncached request into the same ImageView, replacing the
            // current captcha.
            dialogView.findViewById<ImageView>(R.id.ivRefreshCaptcha).setOnClickListener {
                Glide.with(context)
                    .load(
                        ApiClient.getAuthGlideUrl(ApiConstants.URL_CAPTCHA_IMAGE)
                    )
                    .placeholder(R.drawable.infinity_bar)
                    .error(R.drawable.ic_warning)
                    .skipMemoryCache(true)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(dialogView.findViewById<ImageView>(R.id.ivCaptcha))
            }

            var dialog: AlertDialog? = null

            dialogView.findViewById<OxyButton>(R.id.btnVerifyCaptcha).setOnClickListener {
                // The dialog closes and the callback fires only when ValidationUtils.isFieldValid
                // accepts the field; otherwise the dialog stays open.
                if (ValidationUtils.isFieldValid(context, dialogView.findViewById<OxyEditText>(R.id.inputCaptcha))) {
                    dialog?.dismiss()

                    // Example value: "CAPTCHA ab12".
                    bundle.putString("result",
                        result.uppercase(Locale.getDefault()).plus(" ").plus(dialogView.findViewById<OxyEditText>(R.id.inputCaptcha).text))
                    callback.onCallback(bundle)
                }
            }
            dialog = builder.create()
            dialog.show()
        }
        "MPIN" -> {
            val builder = AlertDialog.Builder(context)
            val dialogView: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_security_mpin, null)
            builder.setView(dialogView)
            builder.setCancelable(false)

            var dialog: AlertDialog? = null
            dialogView.findViewById<OxyButton>(R.id.btnVerifyMPIN).setOnClickListener {
                // The MPIN is checked against ValidationUtils.REGEX_MOBILE_PIN; on success
                // "result" holds "MPIN", a space and the entered text.
                if (ValidationUtils.isFieldValid(context, dialogView.findViewById<OxyEditText>(R.id.inputMobilePin), ValidationUtils.REGEX_MOBILE_PIN)) {
                    dialog?.dismiss()
                    bundle.putString("result",
                        result.uppercase(Locale.getDefault()).plus(" ").plus(dialogView.findViewById<OxyEditText>(R.id.inputMobilePin).text))
                    callback.onCallback(bundle)
                }
            }
            dialog = builder.create()
            dialog.show()
        }
        "OTP" -> {
            val builder = AlertDialog.Builder(context)
            val dialogView: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_otp, null)
            builder.setView(dialogView)
            builder.setCancelable(false)

            var dialog: AlertDialog? = null
            dialogView.findViewById<OxyButton>(R.id.btnVerifyOTP).setOnClickListener {
                // The OTP is checked against ValidationUtils.REGEX_OTP; on success "result" holds
                // "OTP", a space and the entered text.
                if (ValidationUtils.isFieldValid(context, dialogView.findViewById<OxyEditText>(R.id.inputOTP), ValidationUtils.REGEX_OTP)) {
                    dialog?.dismiss()
                    bundle.putString("result",
                        result.uppercase(Locale.getDefault()).plus(" ").plus(dialogView.findViewById<OxyEditText>(R.id.inputOTP).text))
                    callback.onCallback(bundle)
                }
            }
            dialog = builder.create()
            dialog.show()

        }
        else -> {
            // No dialog opens for other schemes: "none" is passed straight on as "NONE" before
            // this function returns, and a null result is passed on as null.
            bundle.putString("result", result?.uppercase(Locale.getDefault()))
            callback.onCallback(bundle)
        }
    }
}

// Extension forms of the functions above, as some callers write them.
@JvmName("showAlertExt") fun Context.showAlert(message: String?, onClick: DialogInterface.OnClickListener? = null, cancelListener: DialogInterface.OnClickListener? = null, cancelable: Boolean = true) = showAlert(this, message, onClick, cancelListener, cancelable)
/**
 * This form has no duration parameter, so it always uses the long toast duration.
 */
fun Context.showToast(message: String?) = showToast(this, message)
/**
 * The JvmName renames keep these from clashing: on the JVM an extension's receiver becomes its
 * first parameter, which would give it the same signature as the plain function it forwards to.
 */
@JvmName("receiptDialogExt") fun Context.receiptDialog(status: String?, message: String, callback: DialogCallback?) = receiptDialog(this, status, message, callback)
@JvmName("settingAvatarExt") fun AppCompatTextView.settingAvatar(name: String) = settingAvatar(this, name)
/**
 * A null receiver is accepted and, like empty text, gives 0.0.
 */
@JvmName("getStringAsDoubleExt") fun String?.getStringAsDouble(): Double = getStringAsDouble(this)
@JvmName("getDoubleAsStringExt") fun Double.getDoubleAsString(): String = getDoubleAsString(this)
@JvmName("isJSONValidExt") fun String?.isJSONValid(): Boolean = isJSONValid(this)
