/*
 * Shows the prepaid-card KYC form. On init it loads the stored user, binds a SignUpKYCAdapter to
 * the shared typesOfDocument list and fetches the document types for kycTypeId into that list. The
 * adapter holds the same list instance, so the list is refilled in place and the adapter is
 * notified rather than replaced. On submit the entries are validated, folded into a nested JSON
 * body keyed by parentKey and childKey, and posted with the saved mobile number. The result dialog
 * then reports back through callback, with 10 on success and -1 otherwise.
 */
package com.ixnolio.oxymoney.view.cards

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.KYCResult
import com.ixnolio.oxymoney.model.responseModel.TypesOfDocument
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.profile.SignUpKYCAdapter
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_prepaid_card_kyc.*

class PrepaidCardKYCFragment : BaseFragment<BaseViewModel>(), ItemClickListener {

    // Read from preferences in init; only its name is used, sent as customerName in the submit
    // body.
    private var userResult: UserResult? = null
    // The same type id is used to fetch the document list and is sent as kycTypeId on submit, so
    // both requests refer to one KYC type.
    private var kycTypeId = 2
    // This instance is handed to the adapter, so it must be mutated in place and never reassigned.
    // Validation and submission read the entries from here.
    private val typesOfDocument: ArrayList<TypesOfDocument> = arrayListOf()
    private lateinit var uploadKYCAdapter: SignUpKYCAdapter

    companion object {
        fun newInstance() = PrepaidCardKYCFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_prepaid_card_kyc

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun init() {
        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        uploadKYCAdapter = SignUpKYCAdapter(
            mContext = mContext,
            typesOfDocument = typesOfDocument,
            listener = this
        )
        rvKYCOptions.layoutManager = LinearLayoutManager(mContext)
        rvKYCOptions.adapter = uploadKYCAdapter

        val observer = ApiObserver<GenericResponse<KYCResult>>(mContext, object : ServiceCallback<GenericResponse<KYCResult>> {
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {
                super.onError(e, requestApiTags)
            }

            override fun onResponse(
                response: GenericResponse<KYCResult>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    val list = response.result?.typesOfDocument as ArrayList<TypesOfDocument>
                    // Clearing before addAll means a repeated successful response replaces the
                    // list instead of appending duplicates.
                    typesOfDocument.clear()
                    typesOfDocument.addAll(list)
                    uploadKYCAdapter.notifyDataSetChanged()
                } else {
                    mContext.showAlert(message = response.status.message)
                }
            }

        })

        // The request starts only after the adapter is created and attached, so the response
        // callback always finds uploadKYCAdapter initialised.
        ApiHelper.callKYCResult(kycTypeId.toString(), observer)

    }

    override fun setListeners() {
        btKycSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btKycSubmit -> {
                if (checkKYCValidation()) {
                    // Falls back to an empty string when no number is stored; it is passed as the
                    // first argument of callUpdateKyc.
                    val mobile = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER,"")
                    val kycTypes = JsonObject()
                    val jsonParam = JsonObject()
                    // Each document nests as kycType[parentKey][childKey] = {fieldValue,
                    // uploadedDocument}. Documents with the same parentKey share one object.
                    typesOfDocument.forEach {
                        // Reuses the object already stored under this parentKey if there is one.
                        // For example, entries (A, x) and (A, y) produce
                        // {"A":{"x":{...},"y":{...}}}. Two entries with the same parentKey and
                        // childKey leave only the later one.
                        val documentObject = kycTypes.getAsJsonObject(it.parentKey) ?: JsonObject()
                        val fieldsObject = JsonObject()
                        fieldsObject.addProperty("fieldValue", it.fieldValue)
                        fieldsObject.addProperty("uploadedDocument", it.uploadedDocument)
                        documentObject.add(it.childKey, fieldsObject)
                        // Re-adding an existing parentKey object just replaces it with itself, so
                        // adding a key for the first time and updating it take the same path.
                        kycTypes.add(it.parentKey, documentObject)
                    }
                    jsonParam.add("kycType", kycTypes)
                    jsonParam.addProperty("kycTypeId", kycTypeId)
                    jsonParam.addProperty("customerName",userResult?.name)
                    jsonParam.addProperty("paymentSource","wallet")

                    val observer = ApiObserver<GenericResponse<Int>>(mContext, object : ServiceCallback<GenericResponse<Int>> {
                        override fun onResponse(
                            response: GenericResponse<Int>,
                            requestApiTags: ApiConstants.ApiTags
                        ) {
                            if (response.status.code == ApiConstants.SUCCESS) {
                                // The caller is notified only when the user taps the dialog
                                // button, not when the response arrives.
                                mContext.showAlert(message = response.status.message, onClick = { dialog, which ->
                                    callback?.fragmentCallback(10,null)
                                })
                            } else {
                                mContext.showAlert(message = response.status.message, onClick = { dialog, which ->
                                    callback?.fragmentCallback(-1,null)
                                })
                            }
                        }

                        override fun onError(
                            e: ResourceError,
                            requestApiTags: ApiConstants.ApiTags
                        ) {
                            super.onError(e, requestApiTags)
                        }

                    })

                    ApiHelper.callUpdateKyc(mobile,jsonParam,observer)
                } else {
                    // When an entry fails, checkKYCValidation has already shown its own alert, so
                    // this one follows it. With an empty list this is the only alert shown.
                    mContext.showAlert(message = "Please fill Document Details properly", onClick = null)
                }
            }
        }
    }

    // Returns false for an empty list, for example before the fetch completes. Otherwise it stops
    // at the first entry with an empty childKey or fieldValue. uploadedDocument is not checked.
    private fun checkKYCValidation(): Boolean {
        if (typesOfDocument.size > 0) {
            typesOfDocument.forEach {
                if (TextUtils.isEmpty(it.childKey)) {
                    mContext.showAlert(message = "Please select document type")
                    return false
                }
                if (TextUtils.isEmpty(it.fieldValue)) {
                    mContext.showAlert(message = "Please enter document number")
                    return false
                }
            }
            return true
        } else {
            return false
        }
    }

    // The adapter requires a listener, but item clicks do nothing here; this screen acts only on
    // the submit button.
    override fun onItemClickListener(v: View, position: Int) {
        return
    }

}
