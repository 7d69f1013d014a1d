/*
 * Collects a customer's KYC details and submits them. On init it fills the name field from the
 * stored user, loads KYC types into a spinner behind a placeholder entry, and binds
 * UploadKYCAdapter to the typesOfDocument list. Picking a type fetches that type's document rows
 * into the list. Tapping a row's select button stores its position in itemPos and opens a
 * camera-or-gallery chooser; onActivityResult uploads the picked image and writes the server's
 * result back to that row. Submit validates every row, groups the rows into nested JSON and sends
 * them under the stored user number.
 */
package com.ixnolio.oxymoney.view.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.KYCResult
import com.ixnolio.oxymoney.model.responseModel.TypesOfDocument
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.FileSelectorActivity
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.google.gson.JsonObject

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadKYCFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    /**
     * Holds the id of the chosen spinner entry. It stays 0 until a real type is picked and is sent
     * unchanged in the submit JSON.
     */
    private var kycTypeId = 0
    private lateinit var kycTypeAdapter: ArrayAdapter<KYCResult>
    /**
     * Backs the spinner. Index 0 holds the placeholder added in init and the fetched types follow
     * it, so spinner positions index this list directly.
     */
    private val kycType = ArrayList<KYCResult>()
    lateinit var uploadKYCAdapter: UploadKYCAdapter
    /**
     * Handed to UploadKYCAdapter in init and afterwards only changed in place, never reassigned.
     * The submit loop and checkKYCValidation read each row's keys and values from it.
     */
    var typesOfDocument = ArrayList<TypesOfDocument>()
    private var userResult: UserResult? = null
    /**
     * Row whose select button was tapped last, or -1 before any tap. It is read only when an
     * upload succeeds, to tell the adapter which row gets the file.
     */
    private var itemPos = -1
    /**
     * Assigned only in onActivityResult, after a non-empty path comes back with RESULT_OK.
     */
    private lateinit var file: File

    override fun getLayoutId(): Int = R.layout.fragment_upload_kyc

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * Restores the saved user, binds the spinner and the list, then requests the KYC types. The
     * spinner shows only the placeholder until that response arrives.
     */
    override fun init() {
        userResult = OxyPref.get().getObject(
            OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java
        )
        requireView().findViewById<OxyEditText>(R.id.inputCustomer).setText(userResult?.name)
        // Added before any fetched type so that position 0 is never a real KYC type.
        kycType.add(KYCResult("Select KYC Type"))
        kycTypeAdapter = ArrayAdapter(
            mContext, R.layout.simple_spinner_item, kycType
        )
        kycTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        requireView().findViewById<AppCompatSpinner>(R.id.spnKYCType).adapter = kycTypeAdapter
        uploadKYCAdapter = UploadKYCAdapter(mContext, typesOfDocument, this)
        requireView().findViewById<RecyclerView>(R.id.rvKYCOptions).layoutManager = LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rvKYCOptions).adapter = uploadKYCAdapter


        ApiHelper.callKYCType(
            ApiObserver(mContext, object : ServiceCallback<GenericResponse<ArrayList<KYCResult>>> {
                override fun onResponse(
                    response: GenericResponse<ArrayList<KYCResult>>,
                    apiTag: ApiConstants.ApiTags
                ) {
                    // An empty list is reported with the server's message as well
                    if (response.status.code == ApiConstants.SUCCESS && !response.result.isNullOrEmpty()) {
                        // The non-null assertion holds because the condition above rules out a
                        // null result.
                        kycType.addAll(response.result!!)
                        kycTypeAdapter.notifyDataSetChanged()
                    } else {
                        showAlert(mContext, response.status.message)
                    }
                }
            })
        )
    }

    companion object {
        /**
         * Attaches the bundle as arguments only when it is non-null. Otherwise the fragment keeps
         * its default arguments.
         */
        fun newInstance(bundle: Bundle?): UploadKYCFragment {
            val fragment = UploadKYCFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun setListeners() {
        requireView().findViewById<AppCompatSpinner>(R.id.spnKYCType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the "Select KYC Type" placeholder
                    if (position > 0) {
                        // The position is used directly as the kycType index; for example, the
                        // first real type sits at position 1, right after the placeholder.
                        kycTypeId = kycType[position].id
                        // Loads the document rows for the chosen type. The rows replace any rows
                        // from an earlier choice.
                        ApiHelper.callKYCResult(
                            kycTypeId.toString(),
                            ApiObserver(mContext, object : ServiceCallback<GenericResponse<KYCResult>> {
                                override fun onResponse(
                                   response: GenericResponse<KYCResult>,
                                    apiTag: ApiConstants.ApiTags
                                ) {
                                    if (response.status.code == ApiConstants.SUCCESS) {
                                        val documents = response.result?.typesOfDocument as ArrayList<TypesOfDocument>
                                        // Clearing first keeps rows of a previously selected type
                                        // from mixing with the new ones.
                                        typesOfDocument.clear()
                                        typesOfDocument.addAll(documents)
                                        uploadKYCAdapter.notifyDataSetChanged()
                                    } else {
                                        showAlert(mContext, response.status.message)
                                    }
                                }
                            })
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        requireView().findViewById<OxyButton>(R.id.btnSubmit).setOnClickListener(this)
    }


    /**
     * Handles only REQUEST_FILE_SELECTION. Both the camera and the gallery launch use that request
     * code, so both paths arrive here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UIIntents.REQUEST_FILE_SELECTION) {
            val filePath = data?.getStringExtra(FileSelectorActivity.DATA_FILE_PATH)
            // Needs both RESULT_OK and a non-empty path. A cancel, or an OK with no path, falls
            // through to the error toast.
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(filePath)) {
                LogUtils.i("UplaodKYC", "filePath -> $filePath")
                file = File(filePath!!)
                val requestFile =
                    file.asRequestBody(("image/" + file.extension).toMediaTypeOrNull())
                // The multipart form field is named "file" and carries the file's own name.
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                ApiHelper.callUploadedDocument(
                    body,
                    ApiObserver(mContext,
                        object : ServiceCallback<GenericResponse<String>> {
                            override fun onResponse(
                              response: GenericResponse<String>,
                                apiTag: ApiConstants.ApiTags
                            ) {
                                if (response.status.code == ApiConstants.SUCCESS) {
                                    // Gives the adapter the local file, the row from itemPos and
                                    // the server's result string for that row.
                                    uploadKYCAdapter.updateImagePath(
                                            file, itemPos, response.result
                                        )
                                } else {
                                    showAlert(mContext, response.status.message)
                                }
                            }
                        })
                )
            } else {
                // The message comes from the DATA_FILE_ERROR extra. When data is null it is null
                // too.
                showToast(mContext, data?.getStringExtra(FileSelectorActivity.DATA_FILE_ERROR))
            }
        }
    }

    /**
     * Only the row's btnSelect reacts. Any other view id is ignored.
     */
    override fun onItemClickListener(v: View, position: Int) {
        if (v.id == R.id.btnSelect) {
            itemPos = position
            val items =
                arrayOf<CharSequence>(
                    getString(R.string.str_oxy_take_photo),
                    getString(R.string.str_oxy_open_image_galley)
                )
            val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
            builder.setCancelable(true)
            builder.setTitle("Add Document")
            builder.setItems(items, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                // Decides the mode by comparing the tapped label with the same string resources
                // used to build the items. Both branches use one request code and differ only in
                // capture versus gallery.
                if (items[which] == getString(R.string.str_oxy_take_photo)) {
                    UIIntents.get().launchFileSelectorActivity(
                            mContext, this,
                            FileSelectorActivity.REQUEST_IMAGE_CAPTURE,
                            UIIntents.REQUEST_FILE_SELECTION
                        )
                } else if (items[which] == getString(R.string.str_oxy_open_image_galley)) {
                    UIIntents.get().launchFileSelectorActivity(
                            mContext, this,
                            FileSelectorActivity.REQUEST_IMAGE_GALLERY,
                            UIIntents.REQUEST_FILE_SELECTION
                        )
                }
            })
            builder.create().show()
        }
    }

    /**
     * Handles only btnSubmit, which setListeners wires to this fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSubmit -> {
                // Because && short-circuits, the document checks and their alerts run only after
                // the customer name field passes.
                if (ValidationUtils.isFieldValid(mContext, requireView().findViewById<OxyEditText>(R.id.inputCustomer)) && checkKYCValidation()) {
                    val kycJson = JsonObject()
                    val kycTypeJson = JsonObject()
                    for (document in typesOfDocument) {
                        // Documents with the same parentKey share one object, each under its own
                        // childKey. The result looks like {"kycType": {parentKey: {childKey:
                        // {"fieldValue", "uploadedDocument"}}}, "kycTypeId", "customerName",
                        // "paymentSource"}.
                        val documentObj = kycTypeJson.getAsJsonObject(document.parentKey) ?: JsonObject()
                        // For example, rows (parentKey "A", childKey "x") and ("A", "y") produce
                        // {"A":{"x":{…},"y":{…}}}. A second row with the same parentKey and
                        // childKey replaces the first, because JsonObject.add overwrites an
                        // existing key.
                        documentObj.add(document.childKey, JsonObject().apply {
                            addProperty("fieldValue", document.fieldValue)
                            addProperty("uploadedDocument", document.uploadedDocument)
                        })
                        // Re-adding the same object under an existing parentKey just replaces the
                        // entry with itself, so it is harmless on later rows.
                        kycTypeJson.add(document.parentKey, documentObj)
                    }
                    kycJson.add("kycType", kycTypeJson)
                    kycJson.addProperty("kycTypeId", kycTypeId)
                    kycJson.addProperty("customerName", requireView().findViewById<OxyEditText>(R.id.inputCustomer).text.toString())
                    kycJson.addProperty("paymentSource", "wallet")
                    // The user number is read from preferences and defaults to "" when it is
                    // absent.
                    ApiHelper.callUpdateKyc(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""), kycJson, ApiObserver(
                            mContext,
                            object : ServiceCallback<GenericResponse<Int>> {
                                override fun onResponse(
                                    response: GenericResponse<Int>,
                                    apiTag: ApiConstants.ApiTags
                                ) {
                                    if (response.status.code == ApiConstants.SUCCESS) {
                                        // The app-wide kycActive and updateStatus flags and
                                        // fragment callback code 10 are set only after the user
                                        // closes the success alert.
                                        showAlert(mContext, response.status.message, { _, _ ->
                                            Factory.get()
                                                .oxyApplication.kycActive = true
                                            Factory.get()
                                                .oxyApplication.updateStatus = true
                                            callback?.fragmentCallback(
                                                    10,
                                                    null
                                                )
                                        })
                                    } else {
                                        showAlert(mContext, response.status.message)
                                    }
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns false with no alert when there are no document rows. Otherwise it checks each row in
     * order for childKey, then fieldValue, then uploadedDocument, and stops at the first gap with
     * a matching alert.
     */
    private fun checkKYCValidation(): Boolean {
        if (typesOfDocument.size > 0) {
            for (document in typesOfDocument) {
                if (TextUtils.isEmpty(document.childKey)) {
                    showAlert(mContext, "Please select document type")
                    return false
                }
                if (TextUtils.isEmpty(document.fieldValue)) {
                    showAlert(mContext, "Please enter document number")
                    return false
                }
                if (TextUtils.isEmpty(document.uploadedDocument)) {
                    showAlert(mContext, "Please select document file")
                    return false
                }
            }
            return true
        }
        return false
    }
}
