/*
 * Runs the sign-up screen. A mobile-number dialog opens first, and a valid number starts a chain
 * of requests: a token, then an OTP, then the KYC document types. Those types fill a RecyclerView
 * backed by `typesOfDocument`. Pressing the sign-up button validates the form fields and each
 * document entry, creates the customer, and then sends a KYC update built from the same list.
 * `mobileNumber` is set once the dialog is submitted and read later by the create and KYC calls,
 * so the dialog has to come before sign-up.
 */
package com.ixnolio.oxymoney.view.auth

import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.KYCResult
import com.ixnolio.oxymoney.model.responseModel.TypesOfDocument
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.profile.SignUpKYCAdapter
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.util.regex.Pattern

class SignUpFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    /**
     * Built only after the token response arrives in `callSendOtp`, and read later when the KYC
     * types load.
     */
    lateinit var uploadKYCAdapter: SignUpKYCAdapter
    /**
     * Shared by the adapter, the KYC-type loader, `checkKYCValidation` and the KYC request body.
     * It is refilled in place and never reassigned.
     */
    var typesOfDocument: ArrayList<TypesOfDocument> = ArrayList()
    /**
     * The same id is sent as a string when the document types are fetched and as a number in the
     * KYC update, so both calls use one type.
     */
    var kycTypeId = 2
    /**
     * Assigned in `callSendOtp` when the dialog is submitted. Reading it before that throws,
     * because it is `lateinit`.
     */
    private lateinit var mobileNumber: String

    companion object {
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }

    /**
     * Assumes the host is an `AuthActivity`. The cast throws otherwise, and the same cast is
     * repeated in `onClick` and `onResume`.
     */
    override fun init() {
        (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "Sign Up")
        // Opens the non-cancelable number dialog, which drives the rest of the flow.
        showMobileDialog()

        //Show the soft keyboard when the window gets focus
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
    }

    /**
     * Only the sign-up button routes clicks to `onClick`.
     */
    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnSignUp).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "Sign Up")
        // Each check runs only if the previous one passed, because `&&` stops at the first false.
        // For example, a bad OTP stops validation before the e-mail is checked. The order is name,
        // OTP, e-mail, PIN format, then PIN confirmation.
        if (v.id == R.id.btnSignUp) {
            if (ValidationUtils.isFieldValid(
                    mContext,
                    requireView().findViewById<OxyEditText>(R.id.inputCustomerName)
                )
                && ValidationUtils.isFieldValid(
                    mContext,
                    requireView().findViewById<OxyEditText>(R.id.inputOtp),
                    ValidationUtils.REGEX_OTP
                )
                && ValidationUtils.isFieldValid(
                    mContext,
                    requireView().findViewById<OxyEditText>(R.id.inputCustomerEMail),
                    ValidationUtils.REGEX_EMAIL
                )
                && ValidationUtils.isFieldValid(
                    mContext,
                    requireView().findViewById<OxyEditText>(R.id.inputMPin),
                    ValidationUtils.REGEX_MOBILE_PIN
                )
                && ValidationUtils.isConfirmFieldValid(
                    mContext,
                    requireView().findViewById<OxyEditText>(R.id.inputMPin),
                    requireView().findViewById<OxyEditText>(R.id.inputConfirmMPin)
                )
            ) {
                //==============//Call Customer request
                callCustomerCreate()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_up
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun onItemClickListener(v: View, position: Int) {
        TODO("Not yet implemented")
    }


    /**
     * Does nothing unless every KYC entry passes `checkKYCValidation`, which also returns false
     * when no document types have loaded.
     */
    private fun callCustomerCreate() {
        if (checkKYCValidation()) {
            val requestObject = JsonObject()
            requestObject.addProperty(
                "name",
                requireView().findViewById<OxyEditText>(R.id.inputCustomerName).text.toString()
            )
            // Uses the number stored from the dialog rather than any form field, so the account is
            // tied to the number the OTP was sent to.
            requestObject.addProperty(
                "mobileNo", mobileNumber

            )
            requestObject.addProperty(
                "emailId",
                requireView().findViewById<OxyEditText>(R.id.inputCustomerEMail).text.toString()
            )

            requestObject.addProperty(
                "credential",
                requireView().findViewById<OxyEditText>(R.id.inputMPin).text.toString()
            )
            requestObject.addProperty(
                "confirmCredential",
                requireView().findViewById<OxyEditText>(R.id.inputConfirmMPin).text.toString()
            )
            requestObject.addProperty(
                "otp",
                requireView().findViewById<OxyEditText>(R.id.inputOtp).text.toString()
            )
            val apiObserver =
                ApiObserver(mContext, object :
                    ServiceCallback<GenericResponse<ArrayList<Any>>> {
                    override fun onResponse(
                        response: GenericResponse<ArrayList<Any>>,
                        requestApiTags: ApiConstants.ApiTags
                    ) {
                        // The KYC update is sent only after customer creation succeeds, and it is
                        // keyed by the same mobile number.
                        if (response.status.code == ApiConstants.SUCCESS) {
                            // Call KYC for this mobile number

                            val kycObject = JsonObject()

                            val kycTypeJson = JsonObject()
                            // Builds parentKey -> childKey -> fields. For example, parentKey "p"
                            // and childKey "7" give
                            // {"p":{"7":{"fieldValue":..,"uploadedDocument":..}}}. Entries sharing
                            // a parentKey share one object, each under its own childKey.
                            for (modal in typesOfDocument)
                            {
                                val childKYCType = kycTypeJson.getAsJsonObject(modal.parentKey) ?: JsonObject()

                                val kycField = JsonObject()
                                kycField.addProperty( "fieldValue",modal.fieldValue)
                                kycField.addProperty( "uploadedDocument",modal.uploadedDocument)
                                childKYCType.add(modal.childKey, kycField)
                                kycTypeJson.add(modal.parentKey,childKYCType)
                            }
                            kycObject.add("kycType", kycTypeJson)
                            // Sent alongside the nested document map, so the server gets the same
                            // type id used to fetch the fields.
                            kycObject.addProperty("kycTypeId",kycTypeId)

                            kycObject.addProperty(
                                "customerName",
                                requireView().findViewById<OxyEditText>(R.id.inputCustomerName).text.toString()
                            )
                            kycObject.addProperty(
                                "paymentSource",
                                "wallet"
                            )

                            // This inner observer shadows the outer `apiObserver` and handles only
                            // the KYC update response.
                            var apiObserver =
                                ApiObserver(mContext, object :
                                    ServiceCallback<GenericResponse<Int>> {
                                    override fun onResponse(
                                        response: GenericResponse<Int>,
                                        requestApiTags: ApiConstants.ApiTags
                                    ) {
                                        // Both branches show an alert whose OK button goes back. A
                                        // failed KYC update still leaves the created account, and
                                        // the server message is shown with a note to do KYC after
                                        // login.
                                        if (response.status.code == ApiConstants.SUCCESS) {
                                            mContext.showAlert("New user created successfully",
                                                DialogInterface.OnClickListener { dialogInterface, i ->
                                                    (mContext as BaseActivity<*>).onBackPressed()
                                                })


                                        } else {
                                            mContext.showAlert(
                                                response.status.message + " You can do KYC after Login.",
                                                DialogInterface.OnClickListener { dialogInterface, i ->
                                                    (mContext as BaseActivity<*>).onBackPressed()
                                                })

                                        }


                                    }
                                })
                            ApiHelper.callUpdateKyc(this@SignUpFragment.mobileNumber, kycObject, apiObserver)


                        } else if (response.status.code == 4165) {
                            mContext.showAlert(response.status.message,
                                DialogInterface.OnClickListener { dialogInterface, i ->
                                    (mContext as BaseActivity<*>).onBackPressed()
                                })
                        } else {
                            mContext.showAlert(response.status.message)
                        }


                    }
                })
            ApiHelper.callCustomerCreate(requestObject, apiObserver)
        }
    }


    /**
     * Runs only after the number passes the phone regex in the dialog. It stores the number first
     * so later sign-up calls can read it.
     */
    private fun callSendOtp(inputNumber: String) {
        mobileNumber = inputNumber
        val apiObserver =
            ApiObserver(mContext, object :
                ServiceCallback<GenericResponse<Boolean>>, ItemClickListener {
                override fun onItemClickListener(v: View, position: Int) {
                    TODO("Not yet implemented")
                }

                override fun onResponse(
                    response: GenericResponse<Boolean>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // A null token leaves any previously stored token in preferences unchanged.
                    if (response.accessToken != null) {
                        OxyPref.get().putString(OxyPrefKeys.PREF_KEY_TOKEN, response.accessToken!!)
                    }

                    // The OTP request, adapter setup and KYC-type fetch all run whatever status
                    // the token response carries.
                    val requestObject = JsonObject()
                    requestObject.addProperty("object", inputNumber)
                    val apiObserver =
                        ApiObserver(mContext, object :
                            ServiceCallback<GenericResponse<Boolean>> {
                            override fun onResponse(
                                response: GenericResponse<Boolean>,
                                requestApiTags: ApiConstants.ApiTags
                            ) {
                                // A failed OTP request reopens the number dialog and shows the
                                // server message, so the user can enter a number again.
                                if (response.status.code != ApiConstants.SUCCESS) {
                                    showMobileDialog()
                                    mContext.showAlert(response.status.message)

                                }


                            }

                        })

                    ApiHelper.callCustomerRequestOTP(requestObject, apiObserver)
                    // A new adapter is created on each number submission, but it is bound to the
                    // same `typesOfDocument` list.
                    uploadKYCAdapter =
                        SignUpKYCAdapter(mContext, typesOfDocument, this);
                    requireView().findViewById<RecyclerView>(R.id.rvKYCOptions).layoutManager =
                        LinearLayoutManager(mContext)
                    requireView().findViewById<RecyclerView>(R.id.rvKYCOptions).adapter =
                        uploadKYCAdapter

                    var apiObserverKYCResponse =
                        ApiObserver(mContext, object :
                            ServiceCallback<GenericResponse<KYCResult>> {
                            override fun onResponse(
                                response: GenericResponse<KYCResult>,
                                requestApiTags: ApiConstants.ApiTags
                            ) {
                                // The list is cleared and refilled in place rather than replaced,
                                // and the adapter is then notified, so the adapter's list object
                                // is the one updated.
                                if (response.status.code == ApiConstants.SUCCESS) {
                                    var kycResult = response.result
                                    val list =
                                        kycResult?.typesOfDocument as ArrayList<TypesOfDocument>

                                    typesOfDocument.clear()
                                    typesOfDocument.addAll(list)
                                    uploadKYCAdapter.notifyDataSetChanged()
                                } else {
                                    // A failed KYC-type fetch also reopens the number dialog,
                                    // which restarts the whole token, OTP and types chain.
                                    showMobileDialog()
                                    mContext.showAlert(response.status.message)

                                }
                            }
                        })
                    ApiHelper.callKYCResult(kycTypeId.toString(), apiObserverKYCResponse)


                }
            })
        // The token request is the first call in the chain. Everything above runs inside its
        // response callback.
        ApiHelper.callGetToken(apiObserver, "oxymoney")

    }

    /**
     * Returns true only when the list is non-empty and every entry has a chosen `childKey`, a
     * non-empty `fieldValue`, and a value that matches the regex of the document whose id equals
     * `childKey`. An empty list returns false with no alert.
     */
    private fun checkKYCValidation(): Boolean {
        if (typesOfDocument.size > 0) {
            for (modal in typesOfDocument) {

                // The first entry without a chosen document type stops validation with an alert.
                if (TextUtils.isEmpty(modal.childKey)) {
                    mContext.showAlert("Please select document type")
                    return false
                }
                if (TextUtils.isEmpty(modal.fieldValue)) {
                    mContext.showAlert("Please enter document number")
                    return false
                }

                // Matches documents by comparing their id, as a string, with `childKey`. For
                // example, an id of 7 matches a `childKey` of "7". If no document matches, only
                // the two emptiness checks apply.
                for (fieldText in modal.documents) {
                    if (fieldText.id.toString() == modal.childKey) {
                        if (fieldText.id.toString() == modal.childKey) {
                            // `fieldValue` is already known to be non-empty here. Only an explicit
                            // false result from the regex check fails validation.
                            if (modal.fieldValue?.let {
                                    ValidationUtils.isFieldValidWithRegex(
                                        mContext,
                                        it, Pattern.compile(fieldText.field.regex)
                                    )
                                } == false)
                                return false
                        }
                    }

                }

            }
        } else {
            return false
        }

        return true
    }


    /**
     * Restores the toolbar title when the fragment becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "Sign Up")
    }


    /**
     * Builds a fresh dialog each time it is called. It is reopened after OTP or KYC-type failures,
     * so several submissions are possible.
     */
    internal fun showMobileDialog() {
        val dialogBuilder = AlertDialog.Builder(mContext)
        //inflating the view
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_enter_mobile_number, null)
        dialogBuilder.setView(dialogView)
        // Back presses and outside taps cannot close the dialog. The user can leave it only
        // through the submit button or the `backbn` view.
        dialogBuilder.setCancelable(false)
        //creating the alert dialog
        val alertDialog = dialogBuilder.create()

        dialogView.findViewById<OxyButton>(R.id.btnSubmitPhone).setOnClickListener {
            if (ValidationUtils.isFieldValid(
                    mContext, dialogView.findViewById(R.id.inputNumber), ValidationUtils.REGEX_PHONE
                )
            ) {
                // The dialog closes before `callSendOtp` runs. Any failure in that chain opens a
                // new dialog instead of reusing this one.
                alertDialog.dismiss()
                callSendOtp(dialogView.findViewById<OxyEditText>(R.id.inputNumber).text.toString())
            }
        }


        // Closes the dialog and leaves the screen through the host activity's back handling.
        dialogView.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
            alertDialog.dismiss()
            (mContext as BaseActivity<*>).onBackPressed()
        }

        alertDialog.show()
    }
}
