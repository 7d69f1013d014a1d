/*
 * Adds a money-transfer beneficiary. It loads the bank list, lets the user pick a bank and an IFSC
 * through a search activity, then creates the beneficiary after a security-scheme dialog and can
 * also verify it. init fills the bank lists. onItemClick and onClick open the IFSC search, and
 * onActivityResult stores the chosen branch in bankResult. Submit runs callBeneficiarySS, whose
 * dialog calls back into onCallback to send the create request. onResponse routes each reply by
 * request tag along the chain create, verify, status (repeated while pending) and confirm, so
 * bankResult must be set before submitting.
 */
package com.ixnolio.oxymoney.view.dmt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BankResult
import com.ixnolio.oxymoney.model.responseModel.Beneficiary
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.model.responseModel.StatusContent
import com.ixnolio.oxymoney.retrofit.ApiConstants.ApiTags
import com.ixnolio.oxymoney.retrofit.ApiConstants.SUCCESS
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.ValidationUtils.REGEX_ACCOUNT_NO
import com.ixnolio.oxymoney.utility.ValidationUtils.REGEX_IFSC
import com.ixnolio.oxymoney.utility.ValidationUtils.isFieldValid
import com.ixnolio.oxymoney.utility.securitySchemeDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.ifsc.IFSCActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_new_beneficiary.*
import java.util.Locale

/**
 * The fragment is its own ServiceCallback for the create, verify, status and confirm requests, and
 * its own item-click listener for the bank autocomplete field.
 */
class NewBeneficiaryFragment : BaseFragment<BaseViewModel>(), DialogCallback,
  ServiceCallback<GenericResponse<Beneficiary>>, AdapterView.OnItemClickListener {

  /**
   * Set from the status message of a successful verify response, then sent under the key "object"
   * in the confirm request.
   */
  private var requestId: String? = null

  /**
   * The bank last picked from the dropdown. It is null until a pick and is handed to the IFSC
   * search when the IFSC field is tapped.
   */
  private var bankContent: StatusContent? = null
  /**
   * Backing list of the adapter, so items added here show up after notifyDataSetChanged.
   */
  private var bankList = ArrayList<StatusContent>()
  /**
   * Holds the same banks by name, in the same order, for the exact-text check in validBankName.
   */
  private var bankNameList = ArrayList<String>()
  private lateinit var bankAdapter: ArrayAdapter<StatusContent>
  /**
   * Set only in onActivityResult; onCallback reads its id as branchId, so a lateinit access before
   * an IFSC pick throws.
   */
  private lateinit var bankResult: BankResult

  companion object {
    fun newInstance() = NewBeneficiaryFragment()
  }

  override fun getVMClass() = BaseViewModel::class.java

  override fun getLayoutId() = R.layout.fragment_new_beneficiary

  /**
   * Asks the server which security scheme applies. For "OTP", in any letter case, it requests an
   * OTP first. In every success case it shows the scheme dialog, which reports back through
   * onCallback.
   */
  private fun callBeneficiarySS() {
    val apiObserver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<String>> {
      override fun onResponse(
        response: GenericResponse<String>,
        requestApiTags: ApiTags
      ) {
        if (response.status.code == SUCCESS) {
          if (response.result?.toUpperCase(Locale.getDefault()) == "OTP") callBeneficiarySecurityOTP()
          securitySchemeDialog(mContext, response.result, this@NewBeneficiaryFragment)
        } else {
          showAlert(mContext, response.status.message)
        }
      }
    })
    ApiHelper.callBeneficiarySS(apiObserver)
  }

  /**
   * Only the status message of the OTP reply is shown, as a toast; nothing else depends on it.
   */
  private fun callBeneficiarySecurityOTP() {
    val apiObserver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<String>> {
      override fun onResponse(
        response: GenericResponse<String>,
        requestApiTags: ApiTags
      ) {
        showToast(mContext, response.status.message)
      }
    })
    ApiHelper.callBeneficiarySecurityOTP(apiObserver)
  }

  /**
   * The tag routes the reply to the CALL_BENEFICIARY_STATUS branch of onResponse, which calls this
   * again while the state is SUBMITTED or PROGRESS.
   */
  private fun callBeneficiaryStatus() {
    val apiObserver = ApiObserver(mContext, this)
    apiObserver.setRequestTag(ApiTags.CALL_BENEFICIARY_STATUS)
    ApiHelper.callBeneficiaryStatus(apiObserver)
  }

  /**
   * Sends the requestId stored by the verify step; if verify never succeeded it is still null.
   */
  private fun callConfirmBeneficiary() {
    val jsonObject = JsonObject()
    jsonObject.addProperty("object", requestId)
    val apiObserver = ApiObserver(mContext, this)
    apiObserver.setRequestTag(ApiTags.CALL_BENEFICIARY_CONFIRM)
    ApiHelper.callConfirmBeneficiary(jsonObject, apiObserver)
  }

  private fun callTransferVerify(jsonObject: JsonObject) {
    val apiObserver = ApiObserver(mContext, this)
    apiObserver.setRequestTag(ApiTags.CALL_BENEFICIARY_VERIFY)
    ApiHelper.callTransferVerify(jsonObject, apiObserver)
  }

  /**
   * The typed text must equal a loaded bank name exactly, with the same case. On failure,
   * dismissing the alert puts focus back on the field.
   */
  private fun validBankName(): Boolean {
    val isValid = bankNameList.contains(inputBankName.text.toString())
    if (!isValid) {
      showAlert(mContext, "Please select valid bank name", { _, _ -> inputBankName.requestFocus() })
    }
    return isValid
  }

  /**
   * The beneficiary already exists at this point. Dismissing the alert sets the same application
   * flags and asks the host to go back, as the verified path does.
   */
  private fun verificationFailed() {
    showAlert(mContext, "New beneficiary created successfully but verification failed", { _, _ ->
      Factory.get().oxyApplication.beneActive = true
      Factory.get().oxyApplication.updateStatus = true
      callback?.fragmentCallback(OxyServicesActivity.ON_BACK_PRESSED, null)
    })
  }

  /**
   * The adapter wraps bankList itself, so the bank request only has to add to that list and notify
   * the adapter.
   */
  override fun init() {
    (mContext as OxyServicesActivity).setToolbarTitle("New Beneficiary")
    bankAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, bankList)
    inputBankName.setShowAlways(true)
    inputBankName.setAdapter(bankAdapter)

    val apiObserver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<Result>> {
      override fun onResponse(response: GenericResponse<Result>, requestApiTags: ApiTags) {
        if (response.status.code == SUCCESS) {
          val list = response.result?.content as ArrayList<StatusContent>
          for (statusContent in list) {
            // Names are collected before the objects are added, so both lists keep the same order.
            bankNameList.add(statusContent.bankName)
          }
          bankList.addAll(list)
          bankAdapter.notifyDataSetChanged()
        } else {
          showAlert(mContext, response.status.message)
        }
      }
    })
    ApiHelper.callGetBankName(apiObserver)
  }

  /**
   * Handles only a successful IFSC pick; the returned extra is cast to BankResult and fills the
   * bank, IFSC and details fields.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == UIIntents.REQUEST_PICK_IFSC_CODE) {
      bankResult = data?.getSerializableExtra(UIIntents.UI_INTENT_EXTRA_IFSC) as BankResult
      inputBankName.setText(bankResult.bank.bankName)
      inputIFSC.setText(bankResult.ifscCode?.toUpperCase(Locale.getDefault()))
      // For example, the details read "Bank Name: <bank>" on one line and "Bank Address:
      // <address>, <city>, <state>" on the next.
      inputIFSCDetails.setText(
        String.format(
          "Bank Name: %s\nBank Address: %s, %s, %s",
          bankResult.bank.bankName,
          bankResult.address,
          bankResult.city,
          bankResult.state
        )
      )
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Called by the security dialog. The bundle's "result" string is passed as the first argument of
   * the create call. The account, IFSC and name come from the fields, with a fixed "wallet" source
   * and an empty context object.
   */
  override fun onCallback(bundle: Bundle) {
    val jsonObject = JsonObject()
    jsonObject.addProperty("accountNo", inputBeneACNo.text.toString())
    jsonObject.addProperty("branchId", bankResult.id)
    jsonObject.addProperty("ifscCode", inputIFSC.text.toString())
    jsonObject.addProperty("name", inputBeneName.text.toString())
    jsonObject.addProperty("paymentSource", "wallet")
    jsonObject.add("context", JsonObject())
    val apiObserver = ApiObserver(mContext, this)
    apiObserver.setRequestTag(ApiTags.CALL_CREATE_BENEFICIARY)
    ApiHelper.callCreateBeneficiary(bundle.getString("result", null), jsonObject, apiObserver)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnSubmit -> {
        // Checks short-circuit in order (name, account number, bank name, IFSC), so only the first
        // failing field raises its alert.
        if (isFieldValid(mContext, inputBeneName) &&
          isFieldValid(mContext, inputBeneACNo, REGEX_ACCOUNT_NO) &&
          validBankName() &&
          isFieldValid(mContext, inputIFSC, REGEX_IFSC)
        ) {
          callBeneficiarySS()
        }
      }
      // Opens a free IFSC search for the chosen bank, but only when the typed bank name matches a
      // loaded one.
      R.id.inputIFSC -> {
        if (validBankName()) {
          val bundle = Bundle()
          bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, bankContent)
          UIIntents.get().launchSearchIFSCActivity(mContext, this, UIIntents.REQUEST_PICK_IFSC_CODE, bundle, IFSCActivity.SEARCH_IFSC)
        }
      }
    }
  }

  override fun onItemClick(
    adapterView: AdapterView<*>?,
    view: View?,
    position: Int,
    id: Long
  ) {
    // A failed account-number check clears the bank text, so the user has to pick the bank again
    // after fixing the number.
    bankContent = bankAdapter.getItem(position)
    if (bankContent == null || !isFieldValid(mContext, inputBeneACNo, null, 6)) {
      showAlert(mContext, "Please enter valid beneficiary account number", null)
      inputBankName.setText("")
      return
    }
    // Launch mode depends on the bank's default IFSC: none, a full 11-char code, or anything else
    when {
      // With no default IFSC, the user searches freely within the chosen bank.
      TextUtils.isEmpty(bankContent!!.defaultIfsc) -> {
        val bundle = Bundle()
        bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, bankContent)
        UIIntents.get().launchSearchIFSCActivity(mContext, this, UIIntents.REQUEST_PICK_IFSC_CODE, bundle, IFSCActivity.SEARCH_IFSC)
      }
      // Only the trimmed length is checked, so an 11-character code with surrounding spaces also
      // takes this branch. The map then stores the untrimmed value.
      TextUtils.getTrimmedLength(bankContent!!.defaultIfsc) == 11 -> {
        val dataMap: HashMap<String, Any?> = HashMap()
        dataMap["ifsc_code"] = bankContent!!.defaultIfsc
        dataMap["bank_name"] = bankContent!!.bankName
        val bundle = Bundle()
        bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, dataMap)
        UIIntents.get().launchSearchIFSCActivity(
          mContext,
          this,
          UIIntents.REQUEST_PICK_IFSC_CODE,
          bundle,
          IFSCActivity.SELECT_IFSC
        )
      }
      else -> {
        // With a default IFSC of any other trimmed length, such as 4 characters, the search gets
        // the bank id, bank name and typed account number, in SELECT_IFSC_NO_BACK mode.
        val dataMap: HashMap<String, Any?> = HashMap()
        dataMap["bank_id"] = bankContent!!.id
        dataMap["bank_name"] = bankContent!!.bankName
        dataMap["account_number"] = inputBeneACNo.text.toString()
        val bundle = Bundle()
        bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, dataMap)
        UIIntents.get().launchSearchIFSCActivity(
          mContext,
          this,
          UIIntents.REQUEST_PICK_IFSC_CODE,
          bundle,
          IFSCActivity.SELECT_IFSC_NO_BACK
        )
      }
    }
  }

  override fun setListeners() {
    btnSubmit.setOnClickListener(this)
    inputIFSC.setOnClickListener(this)
    inputBankName.onItemClickListener = this
  }

  override fun onResponse(
    response: GenericResponse<Beneficiary>,
    requestApiTags: ApiTags
  ) {
    // One callback serves four requests, so the request tag set on each observer decides which
    // step of the chain follows.
    when (requestApiTags) {
      // On success, the application flags are set and the host is asked to go back; any failure
      // falls to verificationFailed.
      ApiTags.CALL_BENEFICIARY_CONFIRM -> {
        if (response.status.code == SUCCESS) {
          showAlert(
            mContext,
            "New beneficiary created and verified successfully",
            { _, _ ->
              Factory.get().oxyApplication.beneActive = true
              Factory.get().oxyApplication.updateStatus = true
              callback?.fragmentCallback(OxyServicesActivity.ON_BACK_PRESSED, null)
            })
        } else {
          verificationFailed()
        }
      }
      ApiTags.CALL_BENEFICIARY_STATUS -> {
        // A failed status or a null result counts as a failed verification, as does any unlisted
        // state.
        if (response.status.code == SUCCESS && response.result != null) {
          when (response.result?.moneyTransferState) {
            // Verification still pending, poll again
            "SUBMITTED", "PROGRESS" -> callBeneficiaryStatus()
            "VERIFICATION_MATCH" -> callConfirmBeneficiary()
            "VERIFICATION_MISMATCH" -> {
              // The alert shows the name held by the bank. The positive button goes on to confirm,
              // and the negative one ends as a failed verification.
              showAlert(
                mContext,
                "As per bank record beneficiary name is ${response.result?.paymentInvoice?.verifedBeneficiaryName}. Do you want replace beneficiary name as per bank record?",
                { _, _ ->
                  callConfirmBeneficiary()
                }, { _, _ ->
                  verificationFailed()
                })
            }
            else -> verificationFailed()
          }
        } else {
          verificationFailed()
        }
      }
      ApiTags.CALL_BENEFICIARY_VERIFY -> {
        if (response.status.code == SUCCESS) {
          // The request id for the later confirm call is read from the status message, not from
          // the result.
          requestId = response.status.message
          callBeneficiaryStatus()
        } else {
          verificationFailed()
        }
      }
      ApiTags.CALL_CREATE_BENEFICIARY -> {
        if (response.status.code == SUCCESS && response.result != null) {
          // When the verify box is checked, it starts a verification transfer from the stored user
          // number to the new beneficiary id. Otherwise it reports success with
          // fragmentCallback(-1) and leaves the application flags unset.
          if (cbVerify.isChecked) {
            val jsonObject = JsonObject()
            jsonObject.addProperty(
              "from",
              OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
            )
            jsonObject.addProperty("source", "wallet")
            jsonObject.addProperty("to", response.result?.id)
            callTransferVerify(jsonObject)
          } else {
            showAlert(mContext, "New beneficiary created successfully", { _, _ ->
              callback?.fragmentCallback(-1, null)
            })
          }
        } else {
          showAlert(mContext, response.status.message)
        }
      }
      else -> {
        // Replies with any other tag are only logged.
        LogUtils.i("NewBene", "$requestApiTags->$response")
      }
    }
  }
}
