/*
 * Lets the user create a GPR or GC card. A radio group picks the type, onClick checks a GC amount
 * against a minimum of 100 and the wallet balance, and callCreateCard posts the request. A
 * successful create either opens an OTP dialog, whose verify call then leads to polling, or starts
 * polling at once. Polling repeats callCreateCardStatus through pollHandler until it gets a final
 * status, a non-success answer or reaches the poll limit, and referenceId and apiCount carry state
 * across these steps. While polling runs, the progress bar takes the place of the proceed button,
 * and the ending branches put the button back.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.DialogInterface.OnClickListener
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.CardCreateRes
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.hideSoftKeyboard
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

class CreateCardFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    /**
     * Set by each successful create response. Both the direct path and the OTP path read it as the
     * id to poll.
     */
    private var referenceId : String ?=null
    /**
     * Sends the create request for the selected type. On success it either asks for an OTP or
     * starts polling; a non-success status only shows its message.
     */
    private fun callCreateCard(){
        val observer = ApiObserver<GenericResponse<CardCreateRes>>(requireContext(), object : ServiceCallback<GenericResponse<CardCreateRes>> {
            override fun onResponse(response: GenericResponse<CardCreateRes>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code== ApiConstants.SUCCESS){
                    referenceId = response.result?.reference_id
                    // A null result or a null flag counts as "not required" and goes straight to
                    // polling.
                    if (response.result?.is_otp_required==true){
                        var otpDialog: AlertDialog? = null
                        val builder = AlertDialog.Builder(mContext)
                        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_otp_back, null)
                        builder.setView(view)
                        // Back presses and outside touches do not close the dialog. Only backbn, a
                        // successful verify or a non-4170 failure dismisses it.
                        builder.setCancelable(false)
                        view.findViewById<OxyButton>(R.id.btnVerifyOTP).setOnClickListener {
                            if (TextUtils.isEmpty(view.findViewById<OxyEditText>(R.id.inputOTP).text.toString())
                                    || TextUtils.getTrimmedLength(view.findViewById<OxyEditText>(R.id.inputOTP).text.toString()) < 6) {
                                showToast(mContext, "Please enter valid one time password")
                            } else {
                                hideSoftKeyboard(mContext)
                                otpDialog?.let { dialog -> callCreateCardVerifyOtp(view.findViewById<OxyEditText>(R.id.inputOTP).text.toString(), dialog) }
                            }
                        }
                        view.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
                            otpDialog?.dismiss()
                        }
                        // The click listeners read otpDialog when clicked, not when set, so assigning
                        // it here still reaches them. If otpDialog is still null, a click does nothing.
                        otpDialog = builder.create()
                        otpDialog.show()
                        showToast(requireContext(),response.result?.message)
                    }else{
                        // Hiding the proceed button keeps it from being tapped again while the
                        // status is polled.
                        requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.VISIBLE
                        requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.GONE
                        apiCount=0
                        referenceId?.let { callCreateCardStatus(it) }
                    }
                }else{
                    showAlert(mContext,response.status.message,null)
                }
            }
        })
        val jsonObject=JsonObject()
        // GPR always sends 0.00. GC sends the typed amount, so it relies on onClick having
        // rejected blank input, since BigDecimal("") throws. More than two decimals round half up,
        // e.g. "100.005" sends 100.01.
        if (getCardType()=="GPR"){
            jsonObject.addProperty("amount", BigDecimal("0").setScale(2));
        }else {
            jsonObject.addProperty("amount", BigDecimal(requireView().findViewById<OxyEditText>(R.id.amount).text.toString()).setScale(2, RoundingMode.HALF_UP));
        }
        observer.setShowProgress(true)
        // The card type string is sent with the body, so "GPR" and "GC" reach the same call.
        ApiHelper.callCardCreateGiftCard(observer,jsonObject,getCardType())
    }

    /**
     * Counts answered status polls for the current chain. The OTP path and the direct path both
     * reset it to 0 before the first poll.
     */
    var apiCount=0
    // Runs the delayed status polls; what it still holds is dropped when the view goes.
    private val pollHandler = Handler(Looper.getMainLooper())
    /**
     * Schedules one status request for txnId. Each answer either schedules the next request or
     * ends the chain with an alert.
     */
    private fun callCreateCardStatus(txnId:String){
        val observer = ApiObserver<GenericResponse<CardCreateRes>>(requireContext(), object : ServiceCallback<GenericResponse<CardCreateRes>> {
            override fun onResponse(response: GenericResponse<CardCreateRes>, requestApiTags: ApiConstants.ApiTags) {
                // A poll answered after the user left the screen has no view to show it in.
                if (view == null) return
                // Polling continues only while the status call returns 2000 and fewer than 100
                // polls have run. At 2000 ms apart, that is at least about 200 s before the
                // generic error shows. apiCount starts again at 0 for each card request's polls.
                if (response.status.code== ApiConstants.SUCCESS && apiCount<100){
                    // The count goes up before the status is read. The 100th answer (count 99
                    // becomes 100) is still handled below, and the 101st falls to the else branch.
                    apiCount++
                    when(response.result?.status)  {
                        "SUBMITTED" -> {
                            // Each repeat builds a new observer and waits another delay before it
                            // asks again with the same txnId.
                            callCreateCardStatus(txnId)
                        }
                        "PROGRESS" -> {
                            callCreateCardStatus(txnId)
                        }
                        "SUCCESS" -> {
                            // Clicking OK on this alert reports -1 with null to callback. The
                            // generic-error branches below do the same.
                            showAlert(mContext,"Successful Created",OnClickListener { _, _ ->
                                callback?.fragmentCallback(-1,null)
                            })
                            requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.GONE
                            requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.VISIBLE
                        }
                        "FAILED" -> {
                            // No listener is passed, so the screen stays open and the restored
                            // proceed button allows another try.
                            showAlert(mContext,"Card Creation Failed")
                            requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.GONE
                            requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.VISIBLE
                        }
                        else->{
                            showAlert(mContext,"Something Went Wrong , Try after sometime",OnClickListener { _, _ ->
                                callback?.fragmentCallback(-1,null)
                            })
                            requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.GONE
                            requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.VISIBLE
                        }
                    }
                }else{
                    // Reached on a non-success status code, or once apiCount has reached 100.
                    showAlert(mContext,"Something Went Wrong , Try after sometime",OnClickListener { _, _ ->
                        callback?.fragmentCallback(-1,null)
                    })
                    requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.GONE
                    requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.VISIBLE
                }
            }
        })
        // The observer's own progress stays off during polling, because the layout's
        // searchProgress bar shows the wait instead.
        observer.setShowProgress(false)
        // Poll the card status after a short delay
        pollHandler.postDelayed({
            ApiHelper.callCardCreateGiftCardStatus(observer,txnId)
        },2000)
    }

    /**
     * Verifies the OTP for the pending request. On success it starts polling referenceId; on
     * failure it shows the server message.
     */
    private fun callCreateCardVerifyOtp(otp:String,dialog: AlertDialog){
        val observer = ApiObserver<GenericResponse<CardCreateRes>>(requireContext(), object : ServiceCallback<GenericResponse<CardCreateRes>> {
            override fun onResponse(response: GenericResponse<CardCreateRes>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code== ApiConstants.SUCCESS){
                    requireView().findViewById<ProgressBar>(R.id.searchProgress).visibility= View.VISIBLE
                    requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).visibility= View.GONE
                    apiCount=0
                    callCreateCardStatus(referenceId.toString())
                    // The dialog is dismissed only after polling has been scheduled and the
                    // progress bar is showing.
                    dialog.dismiss()
                }else{
                    // For 4170 the dialog stays open, so another OTP can be entered. Any other
                    // failure dismisses it and reports -1 to callback when the alert is clicked.
                    if (response.status.code==4170){
                        showAlert(mContext,response.status.message)
                    }else{
                        showAlert(mContext,response.status.message,OnClickListener { _, _ ->
                            callback?.fragmentCallback(-1,null)
                        })
                        dialog.dismiss()
                    }
                }
            }
        })
        val jsonObject=JsonObject()
        // The body holds only the OTP and does not include referenceId.
        jsonObject.addProperty("otp",otp);
        observer.setShowProgress(true)
        ApiHelper.callCardCreateVerifyOtp(observer,jsonObject)
    }

    override fun getLayoutId(): Int = R.layout.fragment_card_create_card
    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java
    /**
     * Only the proceed button is wired to this listener, see setListeners.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_proceed_create_card->{
                if (getCardType()=="GC" && requireView().findViewById<OxyEditText>(R.id.amount).text.toString().isNotEmpty()){
                    // The amount is rounded before the comparison: "99.995" becomes 100.00 and
                    // passes, while "99.994" becomes 99.99 and is rejected. A compareTo result of
                    // -1 means less than.
                    if (BigDecimal(requireView().findViewById<OxyEditText>(R.id.amount).text.toString()).setScale(2, RoundingMode.HALF_UP).compareTo(BigDecimal("100.00"))==-1){
                        showAlert(mContext,"Amount should not be lesser than 100")
                        return
                    }
                    // Only an amount above the balance is rejected, so an amount equal to
                    // walletBal goes ahead.
                    if (getStringAsDouble(requireView().findViewById<OxyEditText>(R.id.amount).text.toString())>Factory.get().oxyApplication.walletBal){
                        showAlert(mContext,"Insufficient wallet balance")
                        return
                    }
                    callCreateCard()
                }else{
                    // This branch is reached for GC with a blank amount and for the case where no
                    // type is checked ("" from getCardType). Both show the blank-amount alert.
                    if (getCardType()=="GPR"){
                        callCreateCard()
                    }else{
                        showAlert(mContext,"Amount should not be blank")
                    }
                }
            }
        }
    }

    override fun onItemClickListener(v: View, position: Int) {
        showToast(mContext,"")
    }

    /**
     * Puts back the home title and hides the back button that onStart set. mContext must be a
     * HomeActivity, or the cast throws a ClassCastException.
     */
    override fun onPause() {
        super.onPause()
        (mContext as HomeActivity).setToolbarTitle("Oxymoney")
        (mContext as HomeActivity).toggleBackButton(false)
    }

    /**
     * Sets the screen's title and shows the back button each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        (mContext as HomeActivity).setToolbarTitle("Create Card")
        (mContext as HomeActivity).toggleBackButton(true)
    }

    private fun getCardType(): String {
        // When no button is checked, RadioGroup returns -1, which maps to "". callCreateCard then
        // sends the typed amount, since "" is not "GPR".
        return when(requireView().findViewById<RadioGroup>(R.id.rgCardType).checkedRadioButtonId){
            R.id.rbGPR ->{
                "GPR"
            }
            R.id.rbGC->{
                "GC"
            }
            else->{
                ""
            }
        }
    }
    companion object {
        fun newInstance(): CreateCardFragment = CreateCardFragment()
    }

    override fun init() {
        // The listener only shows the amount field for GC and hides it for GPR. It acts only on
        // later check changes, not on the state already set when init runs.
        requireView().findViewById<RadioGroup>(R.id.rgCardType).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rbGPR -> {
                    requireView().findViewById<OxyEditText>(R.id.amount).visibility= View.GONE
                }
                R.id.rbGC-> {
                    requireView().findViewById<OxyEditText>(R.id.amount).visibility= View.VISIBLE
                }
                else->{
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Cancels any poll that has not yet been sent. A request already in flight can still
        // answer, and the view-null check in callCreateCardStatus handles that case.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun setListeners() {
        // Registers this fragment's onClick for the proceed button.
        requireView().findViewById<OxyButton>(R.id.btn_proceed_create_card).setOnClickListener(this)
    }

}
