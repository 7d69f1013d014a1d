/*
 * Scans a UPI QR code, pulls out the payee address, checks it with the server and hands the result
 * to the host for the final payment step. onViewCreated creates the scanner bound to this fragment
 * and starts a scan at once; btnScan starts another. The scan result arrives in onActivityResult,
 * which reads the pa query value from the scanned text and passes it to callValidateVPAUPI. A
 * success status sends the payee name, VPA and the user's number to the host callback under
 * SERVICE_UPI_FINAL_PAY; any other status shows the server message and, once the alert is
 * dismissed, reports -1. Camera permission is requested under code 2005.
 */
package com.ixnolio.oxymoney.view.upi

import android.content.Intent
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.databinding.FragmentUPIScanQrBinding
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.upi.UPIValidateVPA
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.PermissionUtils
import com.ixnolio.oxymoney.utility.getLocalIpAddress
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator

class UPIScanQrFragment : BaseFragment<BaseViewModel>(), PermissionUtils.IRequestPermissionResult {

    private var userResult: UserResult? = null
    /**
     * Set in onCreateView, so it is ready before onViewCreated wires btnScan.
     */
    private lateinit var binding: FragmentUPIScanQrBinding
    /**
     * Set by setupScanner in onViewCreated; performAction reads it, so it must run after
     * setupScanner or the lateinit access throws.
     */
    private lateinit var qrScanIntegrator: IntentIntegrator

    override fun getLayoutId() = R.layout.fragment_u_p_i_scan_qr

    override fun getVMClass() = BaseViewModel::class.java

    override fun init() {

    }

    override fun setListeners() {

    }

    private fun callValidateVPAUPI(vpa: String?) {
        val services = object : ServiceCallback<GenericResponse<UPIValidateVPA>> {
            override fun onResponse(
                response: GenericResponse<UPIValidateVPA>, requestApiTags: ApiConstants.ApiTags
            ) {
                // Only ApiConstants.SUCCESS counts as a valid address; every other code takes the
                // alert path.
                when (response.status.code) {
                    ApiConstants.SUCCESS -> {
                        val bundle = Bundle()
                        val userMobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
                        // If the response has no result the name is stored as null in the bundle.
                        bundle.putString("name", response.result?.name)
                        bundle.putString("vpa", vpa)
                        bundle.putString("payeeType", "VPA")
                        bundle.putString("mobile", userMobileNo)
                        // The callback is nullable; with no host callback the validated payee is
                        // dropped.
                        callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_FINAL_PAY, bundle)
                    }
                    else -> {
                        // Dismissing the alert reports -1 with no bundle to the host.
                        showAlert(mContext, response.status.message, { _, _ ->
                            callback?.fragmentCallback(
                                -1, null
                            )
                        })
                    }
                }
            }

            override fun onError(
                e: ResourceError, requestApiTags: ApiConstants.ApiTags
            ) {
                // Network and parsing failures are left to ServiceCallback's default handling.
                super.onError(e, requestApiTags)
            }
        }
        // The observer delivers the server reply to the services callback above.
        val observer = ApiObserver(requireContext(), services)
        val json = JsonObject()
        val location: String? = "Noida"
        val userMobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        // The request carries the address returned by getLocalIpAddress together with the user's
        // stored number and the scanned VPA.
        val deviceIp = getLocalIpAddress()

        json.apply {
            addProperty("deviceIp", deviceIp)
            addProperty("geoCode", "mobile")
            addProperty("location", location)
            addProperty("mobileNo", userMobileNo)
            addProperty("vpa", vpa)
        }
        // Set before the call so the progress indicator covers the request.
        observer.showProgress = true
        ApiHelper.callValidateVPAUPI(observer, json)
    }

    private fun performAction() {
        // The orientation lock must be set before initiateScan, which launches the scanner screen.
        qrScanIntegrator.let {
            it.setOrientationLocked(true)
            it.initiateScan()
        }
    }

    override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
        // A granted 2005 result does nothing further here; the scan is not restarted.
        if (requestCode != 2005 || !isGranted) {
            setError("Permission denied\nAllow access to camera and photos, media and files")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that do not belong to the scanner,
        // and those go to the default handling.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // Contents are null when the scan was cancelled, so no request is sent.
            if (result.contents != null) {
                UrlQuerySanitizer(result.contents).apply {
                    // getValue gives null when the scanned text has no pa parameter; an empty
                    // value is skipped as well, so only a non-empty address reaches validation.
                    getValue("pa")?.let {
                        if (it.isNotEmpty()) {
                            callValidateVPAUPI(it)
                        }
                    }
                }
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // Requests camera permission under code 2005; the outcome comes back through
        // onRequestPermissionsResult.
        PermissionUtils.isPermissionGranted(this, 2005, PermissionUtils.PERMISSIONS_CAMERA)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated through view binding, and binding.root is what the fragment shows.
        binding = FragmentUPIScanQrBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Turns the raw grant array into one flag before deciding in isRequestPermissionGrants.
        isRequestPermissionGrants(
            requestCode, PermissionUtils.verifyGrantResults(grantResults)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scanner must exist before the click listener and the first scan use it, so
        // setupScanner comes first.
        setupScanner()
        setOnClickListener()
        // A scan starts as soon as the view exists, with no permission check made here.
        performAction()
    }

    private fun setOnClickListener() {
        binding.btnScan.setOnClickListener {
            performAction()
        }
    }

    private fun setupScanner() {
        // forSupportFragment makes the scanner result return to this fragment's onActivityResult
        // rather than the activity's.
        qrScanIntegrator = IntentIntegrator.forSupportFragment(this)
    }

    companion object {
        /**
         * Same as the other screens: the bundle is attached only when non-null.
         */
        fun newInstance(bundle: Bundle?): UPIScanQrFragment {
            val upiScanQrFragment = UPIScanQrFragment()
            if (bundle != null)
                upiScanQrFragment.arguments = bundle
            return upiScanQrFragment
        }
    }


}
