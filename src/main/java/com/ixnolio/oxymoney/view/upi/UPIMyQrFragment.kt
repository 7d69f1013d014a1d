package com.ixnolio.oxymoney.view.upi

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.utility.PermissionUtils
import com.ixnolio.oxymoney.utility.shareScreenshot
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.android.synthetic.main.fragment_u_p_i_my_qr.*
import java.util.Locale

class UPIMyQrFragment : BaseFragment<BaseViewModel>(), PermissionUtils.IRequestPermissionResult {

    /**
     * Filled from preferences in init; only its name is used.
     */
    private var userResult: UserResult? = null

    companion object {
        /**
         * The bundle is attached only when non-null; otherwise arguments stay unset.
         */
        fun newInstance(bundle: Bundle?): UPIMyQrFragment {
            val upiMyQrFragment = UPIMyQrFragment()
            if (bundle != null)
                upiMyQrFragment.arguments = bundle
            return upiMyQrFragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_u_p_i_my_qr

    override fun getVMClass() = BaseViewModel::class.java

    override fun init() {
        userResult = OxyPref.get()
            .getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        val userMobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        val userName = userResult?.name
        // upiId is filled only by UPIRegistrationFragment.init() in this process; otherwise the
        // UPI ID is built from the stored number the same way.
        val upiId = UPIRegistrationFragment.upiId ?: "$userMobileNo@oxymoney"
        tv_upi_id.text = upiId
        // Appends the number after the label text already in the view, so the view shows the
        // label, a space, then the number.
        tv_qr_number.text = tv_qr_number.text.toString() + " " + userMobileNo
        // Locale.ROOT keeps the upper-casing independent of the device language; a null name
        // leaves the view's text null.
        tv_upi_name.text = userName?.uppercase(Locale.ROOT)
        // The stored user must have a name; a null name throws here.
        iv_qr_code.setImageBitmap(getQrCodeBitmap(upiId, userName!!))
    }

    override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
        // Only a granted result for request code 2006 shares; a denial, or any other request code,
        // shows the error instead.
        if (requestCode == 2006 && isGranted) {
            share(rl_container)
        } else {
            setError("Permission denied\nAllow access to camera and photos, media and files")
        }
    }

    override fun onClick(v: View?) {
        if (PermissionUtils.isPermissionGranted(this, 2006, PermissionUtils.PERMISSIONS_STORAGE)) {
            share(rl_container)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isRequestPermissionGrants(
            requestCode, PermissionUtils.verifyGrantResults(grantResults)
        )
    }

    override fun setListeners() {
        ll_share.setOnClickListener(this)
        tv_upi_id.setOnClickListener {
            UPISupport.copyTextToClipboard(mContext, tv_upi_id.text.toString())
        }
    }

    /**
     * The ID and name go into the pa and pn query values as they are, with no escaping, and
     * QRCodeWriter turns the link into a 512 by 512 module grid.
     */
    private fun getQrCodeBitmap(upiId: String, name: String): Bitmap {
        val payUrl = "upi://pay?pa=$upiId&pn=$name"
        val size = 512 //pixels
        val hints = hashMapOf<EncodeHintType, Int>().also { it[EncodeHintType.MARGIN] = 1 }
        val bits = QRCodeWriter().encode(payUrl, BarcodeFormat.QR_CODE, size, size)
        // RGB_565 has no alpha channel, which is enough for a black-and-white image; each of the
        // 512 × 512 = 262144 pixels is copied from the grid, black where the bit is set.
        return Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565).also {
            for (x in 0 until size) {
                for (y in 0 until size) {
                    it.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
                }
            }
        }
    }

    // Hides the share button while the screenshot is taken
    private fun share(v: View?) {
        val button: View? = v?.findViewById(R.id.ll_share)
        button?.visibility = View.GONE
        // v must be non-null here; both callers pass rl_container, so the captured image is that
        // container without the share button.
        shareScreenshot(requireContext(), v!!)
        button?.visibility = View.VISIBLE
    }

}
