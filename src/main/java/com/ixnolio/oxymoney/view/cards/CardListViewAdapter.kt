/*
 * Lists prepaid cards in a RecyclerView and runs the card actions offered from a per-row options
 * popup. Each row hosts a nested list built by CardListAdapter, and the popup's items depend on
 * the card's usage status and card type. Most actions start with a confirmation or input dialog
 * and then send one request through ApiHelper. Block, enable/disable and load money then start a
 * status poll that calls itself while the result is PROGRESS or SUBMITTED, and all three polls
 * share the apiCount counter. Setting a PIN takes two requests: an OTP request whose token is kept
 * in otpToken, then the PIN request. Filtering replaces filterableData, which every row position
 * indexes, while data keeps the full list.
 */
package com.ixnolio.oxymoney.view.cards

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardLimitsResult
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardListResponse
import com.ixnolio.oxymoney.model.responseModel.callCardOTPRes
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.ixnolio.oxymoney.widgets.QuickAction
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Locale

/**
 * Must be built through the secondary constructor. The empty primary constructor leaves context,
 * data and filterableData unset, and every method reads them, so the first access would throw.
 */
class CardListViewAdapter() : RecyclerView.Adapter<CardListViewAdapter.ItemViewHolder>(), Filterable {
    /**
     * Used to inflate views and build dialogs. After a successful status poll it is also cast to
     * CardListActivity.
     */
    private lateinit var context: Context
    /**
     * Holds the token from the latest successful OTP request. callSetPin sends it along with the
     * PIN and OTP the user typed.
     */
    private lateinit var otpToken:String;
    /**
     * Shared by all three status polls; each action sets it back to 0 when its polling starts, so
     * the 100-call cap counts the polls of that one action.
     */
    var apiCount:Int=0;
    /**
     * The full list given at construction. The filter always searches this list, and an empty
     * query returns it unchanged.
     */
    private lateinit var data: ArrayList<PrepaidCardListResponse>
    /**
     * The list actually shown. getItemCount, onBindViewHolder and every popup action index into it
     * by adapter position. It starts as the same object as data and stays so until a non-empty
     * query is published.
     */
    private lateinit var filterableData: ArrayList<PrepaidCardListResponse>

    /**
     * Stores the caller's list by reference. Changes the caller later makes to that list appear
     * after notifyDataSetChanged.
     */
    constructor(context: Context, data: ArrayList<PrepaidCardListResponse>) : this() {
        this.context = context
        this.data = data
        filterableData=data;
    }


    /**
     * Sends the block request with the reason chosen in dialogBlockCard (LOST, STOLEN or DAMAGED).
     * On a success code it resets apiCount and starts polling. The poll receives cardId, not the
     * Long result of this response. Any other code shows the server's message.
     */
    private fun callBlockCard(cardId:String,reason:String){
        ApiHelper.callCardBlock(ApiObserver(context, object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if(response.status.code== ApiConstants.SUCCESS){
                    apiCount=0
                    callBlockCardStatus(cardId)
                }else{
                    showAlert(context, response.status.message);
                }
            }
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true),cardId,reason);
    }
    // Polls the status again while the transaction is still pending, up to 100 calls
    private fun callBlockCardStatus(txnId:String){
        ApiHelper.callBlockCardStatus(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                // A reply counts only when the code is SUCCESS and fewer than 100 polls have run.
                // Example: the 100th PROGRESS reply raises apiCount from 99 to 100 and polls
                // again. On the 101st reply the check 100<100 fails, so the generic error shows
                // and polling stops.
                if(response.status.code== ApiConstants.SUCCESS  && apiCount<100){
                    apiCount++;
                    // The result is compared as text against the four known states. Any other
                    // value, including null, gives the generic error.
                    when (response.result) {
                        "PROGRESS","SUBMITTED" -> {
                            // Each PROGRESS or SUBMITTED reply sends the next request at once from
                            // inside the callback, with no wait between polls. The first request
                            // passes true to setShowProgress, and every poll passes false.
                            callBlockCardStatus(txnId);
                        }
                        "SUCCESS" -> {
                            // The alert's OK listener reloads the card list through the hosting
                            // activity. The as cast throws ClassCastException if context is not a
                            // CardListActivity.
                            showAlert(context, "Card Blocked", DialogInterface.OnClickListener { dialog, _ ->
                                (context as CardListActivity).callCardList();
                            }, null, false);
                        }
                        "FAILED" -> {
                            showAlert(context, "Card Blocking Failed");
                        }
                        else -> {
                            showAlert(context, "Something Went Wrong , Try after sometime");
                        }
                    }
                }else{
                    showAlert(context, "Something Went Wrong , Try after sometime");
                }
            }
        }).setShowProgress(false),txnId);
    }

    /**
     * usageStatus is the state to move to, chosen in the popup: DISABLED for an ENABLED card,
     * ENABLED otherwise. On success the counter is reset and polling starts with cardId.
     */
    private fun callEnableDisableCard(cardId:String,usageStatus:String){
        ApiHelper.callCardEnableDisable(ApiObserver(context, object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if(response.status.code== ApiConstants.SUCCESS){
                    apiCount=0
                    callEnableDisableCardStatus(cardId)
                }else{
                    showAlert(context, response.status.message);
                }
            }
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true),cardId,usageStatus);
    }
    /**
     * Follows the same poll shape as callBlockCardStatus and shares apiCount with it. It relies on
     * callEnableDisableCard having set apiCount back to 0 before the first call.
     */
    private fun callEnableDisableCardStatus(txnId:String){
        ApiHelper.callEnableDisableCardStatus(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                if(response.status.code== ApiConstants.SUCCESS && apiCount<100){
                    apiCount++;
                    when (response.result) {
                        "PROGRESS","SUBMITTED" -> {
                            callEnableDisableCardStatus(txnId);
                        }
                        "SUCCESS" -> {
                            // The list reload happens only when the user taps OK, not when the
                            // alert appears.
                            showAlert(context, "Status Changed", DialogInterface.OnClickListener { dialog, _ ->
                                (context as CardListActivity).callCardList();
                            }, null, false);
                        }
                        "FAILED" -> {
                            showAlert(context, "Status Changing Failed");
                        }
                        else -> {
                            showAlert(context, "Something Went Wrong , Try after sometime");
                        }
                    }
                }else{
                    showAlert(context, "Something Went Wrong , Try after sometime");
                }
            }

        }).setShowProgress(false),txnId);
    }
    /**
     * Fetches the card's channel settings and offers to flip the ECOM channel. The user confirms
     * in an alert; cancelling only shows a toast, and no request is sent.
     */
    private fun callGetChannels(cardId: String) {
        ApiHelper.callGetChannels(ApiObserver(context, object : ServiceCallback<GenericResponse<PrepaidCardLimitsResult>> {
            override fun onResponse(response: GenericResponse<PrepaidCardLimitsResult>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    var ecomAction = "";
                    // equals here runs on a nullable receiver. If result or ecom is null, the left
                    // side is null and does not equal "DISABLED", so the Disable branch is taken.
                    if(response.result?.ecom?.status.equals("DISABLED")){
                        ecomAction = "Enable";
                    }else{
                        ecomAction = "Disable";
                    }
                    // ecomAction does two jobs: it is the dialog wording and the flag read by
                    // callUpdateChannelCard, where only "Enable" sends true.
                    showAlert(context, "Are you sure to "+ecomAction+" ECOM service?", DialogInterface.OnClickListener { dialog, _ ->
                        callUpdateChannelCard(cardId, ecomAction);
                    }, DialogInterface.OnClickListener { dialog, _ ->
                        showToast(context, "Cancelled")
                    });

                } else {
                    showAlert(context, response.status.message);
                }
            }
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true), cardId)

    }
    private fun callGetLimits(cardId: String) {
        ApiHelper.callGetLimits(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code != ApiConstants.SUCCESS) {
                    showAlert(context, response.status.message);
                }
            }
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true), cardId)

    }

    /**
     * Unlike block and enable/disable, this poll tracks the transaction id returned in result,
     * converted to text with toString. cardId is not used for the poll.
     */
    private fun callLoadMoneyCard(cardId: String, amount: String) {
        ApiHelper.callCardLoadMoney(ApiObserver(context, object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    apiCount = 0
                    callLoadMoneyCardStatus(response.result.toString())
                } else {
                    showAlert(context, response.status.message);
                }
            }

            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true), cardId, amount)

    }

    /**
     * Polls the load-money transaction. It keeps the same 100-call cap and the same four-way
     * result handling as the other two polls.
     */
    private fun callLoadMoneyCardStatus(txnId: String) {
        ApiHelper.callLoadMoneyCardStatus(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS && apiCount < 100) {
                    apiCount++;
                    when (response.result) {
                        "PROGRESS", "SUBMITTED" -> {
                            callLoadMoneyCardStatus(txnId);
                        }
                        "SUCCESS" -> {
                            // After a successful load, OK reloads the card list through
                            // CardListActivity, the same as the other status polls.
                            showAlert(context, "Wallet Loaded Successfully", DialogInterface.OnClickListener { dialog, _ ->
                                (context as CardListActivity).callCardList();
                            }, null, false)
                        }
                        "FAILED" -> {
                            showAlert(context, "Wallet Loading Failed")
                        }
                        else -> {
                            showAlert(context, "Something Went Wrong , Try after sometime")
                        }
                    }
                } else {
                    showAlert(context, "Something Went Wrong , Try after sometime")
                }
            }
        }).setShowProgress(false), txnId)

    }

    /**
     * First step of setting a PIN: it asks the server for an OTP for this card. The PIN form opens
     * only after this request returns a success code. Any failure code shows the server message,
     * and no dialog opens.
     */
    private fun callOTPCardSetPin(cardId: String) {
        ApiHelper.callOTPCardSetPin(ApiObserver(context, object : ServiceCallback<GenericResponse<callCardOTPRes>> {
            override fun onResponse(response: GenericResponse<callCardOTPRes>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code== ApiConstants.SUCCESS){
                    // This must run before showSetPinDialog, because callSetPin reads the lateinit
                    // otpToken and would throw if it were never set. A null result or token is
                    // stored as the text "null".
                    otpToken= response.result?.otp_token.toString()
                    showSetPinDialog(cardId);
                }else{
                    showAlert(context, response.status.message);
                }
            }

            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true), cardId)
    }

    /**
     * Sends the PIN and OTP typed in showSetPinDialog together with otpToken. There is no polling
     * here: one alert reports the outcome.
     */
    private fun callSetPin(cardId:String,pin:String,otp:String){
        ApiHelper.callCardSetPin(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                if(response.status.code== ApiConstants.SUCCESS){
                    showAlert(context, "Pin generated successfully ")
                }else{
                    showAlert(context, response.status.message);
                }
            }
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true),cardId,pin,otp,otpToken);
    }

    /**
     * Builds the body {"channelStatusUpdates":{"ECOM":true}} only when channel is exactly
     * "Enable"; any other text sends false. The same word fills the success text. Example:
     * "Disable" gives "Ecom service Disable successfully ".
     */
    private fun callUpdateChannelCard(cardId: String, channel: String) {
        ApiHelper.callCardUpdateChannel(ApiObserver(context, object : ServiceCallback<GenericResponse<Any>> {
            override fun onResponse(response: GenericResponse<Any>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code== ApiConstants.SUCCESS){
                    showAlert(context, "Ecom service "+channel+" successfully ")
                }else{
                    showAlert(context, response.status.message);
                }
            }

            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {

            }
        }).setShowProgress(true), cardId, JsonObject().apply {
            var ecomObject = JsonObject();
            if(channel=="Enable"){
                ecomObject.addProperty("ECOM",true)
            }else{
                ecomObject.addProperty("ECOM",false)
            }
            this.add("channelStatusUpdates",ecomObject)
        })
    }

    /**
     * A new CardListAdapter and LinearLayoutManager are set on the nested list at every bind. A
     * recycled row therefore shows the inner list for its current card.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val adapter = CardListAdapter(context,filterableData[position],position)
        viewHolder.rvAdapter.layoutManager = LinearLayoutManager(context)
        viewHolder.rvAdapter.adapter = adapter

        // Visibility is set in both branches because the holder may come from a row with another
        // status. Otherwise a LOCKED row's hidden button would stay hidden after reuse.
        if ((filterableData[position].usageStatus.equals("LOCKED")))
            viewHolder.iv_options.visibility = View.GONE
        else {
            viewHolder.iv_options.visibility = View.VISIBLE
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_row_my_cards, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Two dialogs in turn: a confirmation, then a list of three reason labels taken from string
     * resources. The chosen label is matched back to its resource to send LOST, STOLEN or DAMAGED.
     */
    private fun dialogBlockCard(cardId: String){
        showAlert(context, "Are you Sure?", DialogInterface.OnClickListener { dialog, which ->

            val OPTIONS = arrayOf<CharSequence>(context.getString(R.string.block_card_option1),context.getString(R.string.block_card_option2),context.getString(R.string.block_card_option3))

            val builder = AlertDialog.Builder(context)
            var reason = ""
            // The list dialog can be dismissed without a choice, and then no block request is
            // sent.
            builder.setCancelable(true)
            builder.setTitle("Select Reason")
            builder.setItems(OPTIONS) { dialog, which ->
                dialog.dismiss()
                val item = OPTIONS[which];
                // Branches compare label text. If two of the resources held the same text, the
                // first matching branch would win.
                when {
                    item == context.getString(R.string.block_card_option1) -> {
                        reason = "LOST";
                        callBlockCard(cardId, "LOST")
                    }
                    item == context.getString(R.string.block_card_option2) -> {
                        reason = "STOLEN";
                        callBlockCard(cardId, "STOLEN");
                    }
                    item == context.getString(R.string.block_card_option3) -> {
                        reason = "DAMAGED";
                        callBlockCard(cardId, "DAMAGED");
                    }
                }
            }
            val dialog = builder.create()
            dialog.show()
        }, DialogInterface.OnClickListener { dialog, which ->
            showToast(context, "Cancelled")
        });
    }

    /**
     * Passes the target state on unchanged to callEnableDisableCard once the user confirms.
     * Cancelling shows a toast only.
     */
    private fun dialogEnableDisableCard(cardId: String, usageStatus: String){
        showAlert(context, "Are you Sure?", DialogInterface.OnClickListener { dialog, which ->
            callEnableDisableCard(cardId, usageStatus);

        }, DialogInterface.OnClickListener { dialog, which ->
            showToast(context, "Cancelled")
        });
    }
    /**
     * dialog is declared before the click listener and assigned after create. The listener reads
     * it when clicked, and by then it is already set.
     */
    private fun showLoadMoneyDialog(cardId: String) {
        var dialog: Dialog? = null
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_card_load_money, null)
        builder.setView(view)
        builder.setCancelable(true)

        view.findViewById<OxyButton>(R.id.btnSubmitLoadMoney).setOnClickListener {
            if (ValidationUtils.isFieldValid(context, view.findViewById(R.id.inputLoadAmount), ValidationUtils.REGEX_AMOUNT)) {
                // The amount must first match REGEX_AMOUNT. It is then compared as a Double with
                // walletBal, read at click time. Example: with walletBal 500.0, 600 shows the
                // balance alert and the dialog stays open. 500 passes the strict greater-than
                // check, closes the dialog and is sent as typed.
                if(getStringAsDouble(view.findViewById<OxyEditText>(R.id.inputLoadAmount ).text.toString()) > Factory.get().oxyApplication.walletBal ){
                    showAlert(context,"Insufficient wallet balance");
                }else{
                    dialog?.dismiss()
                    callLoadMoneyCard(cardId,view.findViewById<OxyEditText>(R.id.inputLoadAmount).text.toString());
                }
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * The PIN is checked before the OTP. A failing field stops the click at its own check and the
     * dialog stays open. Only when both pass does the dialog close and callSetPin run.
     */
    private fun showSetPinDialog(cardId: String) {
        var dialog: Dialog? = null
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_set_card_pin, null)
        builder.setView(view)
        builder.setCancelable(true)

        view.findViewById<OxyButton>(R.id.btnSubmitSetPin).setOnClickListener {
            if (ValidationUtils.isFieldValid(context, view.findViewById(R.id.inputCardPin), ValidationUtils.REGEX_MOBILE_PIN)) {
                if (ValidationUtils.isFieldValid(context, view.findViewById(R.id.inputOTP), ValidationUtils.REGEX_OTP)) {
                    dialog?.dismiss()
                    callSetPin(cardId,view.findViewById<OxyEditText>(R.id.inputCardPin).text.toString(),view.findViewById<OxyEditText>(R.id.inputOTP).text.toString());

                }
            }
        }
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Declared inner so it can read the adapter's context and filterableData and call the
     * adapter's private action methods.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var rvAdapter: RecyclerView = itemView.findViewById(R.id.rvAdapter)
        var iv_options: ImageView = itemView.findViewById(R.id.iv_options)

        init {
            // The listener is set once when the holder is created. onClick looks up the position
            // at click time, so it follows whichever card the holder is bound to.
            itemView.findViewById<ImageView>(R.id.iv_options).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // A click at NO_POSITION, such as on a row whose data was just changed and not yet
            // laid out, is ignored.
            val adapterPosition = adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                when {
                    v?.id == R.id.iv_options -> {
                        // A fresh popup view is inflated on every click. The text and visibility
                        // changes below therefore apply only to this popup, and earlier choices
                        // never carry over.
                        val rootView = LayoutInflater.from(context).inflate(R.layout.popup_card_list_options, null)
                        val action = QuickAction(context, R.style.PopupAnimation, rootView)
                        action.show(itemView)

                        // ENABLED cards get Disable Card and Set PIN, plus Load Money and Update
                        // Channel only for GPR cards. LOCKED cards have every option hidden. Any
                        // other status gets Enable Card, with Set PIN, Load Money and Update
                        // Channel hidden. Set Limit is hidden in every branch.
                        if (filterableData[adapterPosition].usageStatus == "ENABLED") {
                            rootView.findViewById<OxyTextView>(R.id.optionEnableDisable).text = "Disable Card"
                            rootView.findViewById<OxyTextView>(R.id.optionSetPin).visibility = View.VISIBLE
                            // equals on a nullable typeOfCard is false when it is null, so such a
                            // card takes the non-GPR branch.
                            if(filterableData[adapterPosition].typeOfCard.equals("GPR")) {
                                rootView.findViewById<OxyTextView>(R.id.optionLoadMoney).visibility = View.VISIBLE
                                rootView.findViewById<OxyTextView>(R.id.optionUpdateChannel).visibility = View.VISIBLE
                                rootView.findViewById<OxyTextView>(R.id.optionSetLimit).visibility = View.GONE
                            }else{
                                rootView.findViewById<OxyTextView>(R.id.optionLoadMoney).visibility = View.GONE
                                rootView.findViewById<OxyTextView>(R.id.optionUpdateChannel).visibility = View.GONE
                                rootView.findViewById<OxyTextView>(R.id.optionSetLimit).visibility = View.GONE
                            }
                        } else if (filterableData[adapterPosition].usageStatus == "LOCKED") {
                            rootView.findViewById<OxyTextView>(R.id.optionEnableDisable).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionSetPin).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionLoadMoney).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionBlock).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionUpdateChannel).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionSetLimit).visibility = View.GONE
                        } else {
                            rootView.findViewById<OxyTextView>(R.id.optionEnableDisable).text = "Enable Card"
                            rootView.findViewById<OxyTextView>(R.id.optionSetPin).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionLoadMoney).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionUpdateChannel).visibility = View.GONE
                            rootView.findViewById<OxyTextView>(R.id.optionSetLimit).visibility = View.GONE
                        }

                        // Each option listener closes the popup first and then reads the card at
                        // the position captured when the popup opened.
                        rootView.findViewById<OxyTextView>(R.id.optionEnableDisable).setOnClickListener {
                            action.dismiss();
                            if (filterableData[adapterPosition].usageStatus == "ENABLED") {
                                if(filterableData[adapterPosition].usageStatus!= null) {
                                    filterableData[adapterPosition].cardId?.let { dialogEnableDisableCard(it, "DISABLED") }
                                }
                            } else {
                                if(filterableData[adapterPosition].usageStatus!= null) {
                                    filterableData[adapterPosition].cardId?.let { dialogEnableDisableCard(it, "ENABLED") };
                                }
                            }
                        }
                        rootView.findViewById<OxyTextView>(R.id.optionSetPin).setOnClickListener {
                            action.dismiss();
                            // Like the other options, this does nothing when the card has no
                            // cardId.
                            filterableData[adapterPosition].cardId?.let { callOTPCardSetPin(it) };
                        }
                        rootView.findViewById<OxyTextView>(R.id.optionLoadMoney).setOnClickListener {
                            action.dismiss();
                            filterableData[adapterPosition].cardId?.let { showLoadMoneyDialog(it) }
                        }
                        rootView.findViewById<OxyTextView>(R.id.optionBlock).setOnClickListener {
                            action.dismiss();
                            filterableData[adapterPosition].cardId?.let { dialogBlockCard(it);  }
                        }
                        rootView.findViewById<OxyTextView>(R.id.optionUpdateChannel).setOnClickListener {
                            action.dismiss();
                            filterableData[adapterPosition].cardId?.let { callGetChannels(it) }
                        }

                        rootView.findViewById<OxyTextView>(R.id.optionSetLimit).setOnClickListener {
                            action.dismiss();
                            filterableData[adapterPosition].cardId?.let { callGetLimits(it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the shown list, which after a search is the filtered one.
     */
    override fun getItemCount(): Int {
        return filterableData.size
    }

    /**
     * Each call returns a new Filter. Both methods read data and write filterableData of this
     * adapter.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list. Otherwise a row matches when its
                // toString() contains the query, ignoring case in the default locale. Example:
                // "visa" matches a row whose text contains "VISA". This runs on a worker thread,
                // so the shown list is left alone until publishResults.
                val filtered: ArrayList<PrepaidCardListResponse>
                if (charString.isEmpty()) {
                    filtered = data
                } else {
                    val filteredList = ArrayList<PrepaidCardListResponse>()
                    for (response in data) {
                        if (response.toString().toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                            filteredList.add(response)
                        }
                    }
                    filtered = filteredList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values= filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // The cast holds because performFiltering always stores an ArrayList of cards in
                // values. notifyDataSetChanged then redraws all rows against the new list.
                filterableData = filterResults.values as ArrayList<PrepaidCardListResponse>
                notifyDataSetChanged()
            }
        }
    }
}
