/*
 * Finds a branch of one bank, given as a StatusContent in the arguments, either by IFSC code or by
 * state, city and optional branch name. init requests the bank's states, and picking a state from
 * the dropdown requests its cities. Both replies arrive in onResponse, which refills stateList or
 * cityList and installs a fresh adapter. Either search builds a string map, puts it in a Bundle
 * under UI_INTENT_EXTRA_DATA and passes it to callback with SELECT_IFSC. stateList, cityList and
 * cityState are shared by the reply handler and the search check, which accepts only values taken
 * from them.
 */
package com.ixnolio.oxymoney.view.ifsc

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.StatusContent
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyAutoComplete
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView

class SearchIFSCFragment : BaseFragment<BaseViewModel>(),
    TextView.OnEditorActionListener,
    ServiceCallback<GenericResponse<ArrayList<String>>>,
    AdapterView.OnItemClickListener {

    private val LOG_TAG = SearchIFSCFragment::class.java.simpleName

    private lateinit var stateAdapter: ArrayAdapter<String>
    private lateinit var cityAdapter: ArrayAdapter<String>
    /**
     * Backing lists for the dropdowns; onResponse fills them and onClick checks typed text against
     * them, so they hold the valid values even while an adapter filters its own copy.
     */
    private var stateList: ArrayList<String> = arrayListOf()
    private var cityList: ArrayList<String> = arrayListOf()
    // The state whose cities cityList holds (or is waiting for).
    private var cityState: String? = null
    /**
     * Placeholder until init replaces it with the argument; its id and bankName go into requests
     * and search maps.
     */
    private var bankContent: StatusContent = StatusContent()

    override fun init() {
        (mContext as IFSCActivity).setToolbarTitle("Search IFSC")
        // The arguments must carry a StatusContent under UI_INTENT_EXTRA_DATA; with no arguments
        // or no key, the cast to a non-null type throws.
        bankContent =
            (arguments?.getSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA) as StatusContent)

        requireView().findViewById<OxyTextView>(R.id.inputBankName).text = bankContent.bankName

        // The adapters wrap stateList and cityList themselves. Once an adapter has filtered it
        // works on its own copies, so each list that arrives gets a fresh adapter.
        stateAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, stateList)
        requireView().findViewById<OxyAutoComplete>(R.id.inputBankState).setShowAlways(true)
        requireView().findViewById<OxyAutoComplete>(R.id.inputBankState).setAdapter(stateAdapter)

        cityAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, cityList)
        requireView().findViewById<OxyAutoComplete>(R.id.inputBankCity).setShowAlways(true)
        requireView().findViewById<OxyAutoComplete>(R.id.inputBankCity).setAdapter(cityAdapter)

        // The request is tagged so that its reply takes the CALL_GET_STATES branch of onResponse,
        // with this fragment as the callback.
        val observer = ApiObserver(mContext, this)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_GET_STATES)
        ApiHelper.callGetStates(bankContent.id, observer)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSearch -> {
                // IFSC search goes on only when the field matches REGEX_IFSC, and sends only
                // ifsc_code and bank_name, with no bank_id.
                if (ValidationUtils.isFieldValid(
                        mContext, requireView().findViewById<OxyEditText>(R.id.inputIFSC),
                        ValidationUtils.REGEX_IFSC
                    )
                ) {
                    val map = hashMapOf<String, String?>()
                    map["ifsc_code"] = requireView().findViewById<OxyEditText>(R.id.inputIFSC).text.toString()
                    map["bank_name"] = bankContent.bankName

                    val bundle = Bundle()
                    bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, map)
                    callback?.fragmentCallback(IFSCActivity.SELECT_IFSC, bundle)
                }
            }

            R.id.btnSearchIFSC -> {
                val inputBankState = requireView().findViewById<OxyAutoComplete>(R.id.inputBankState)
                val inputBankCity = requireView().findViewById<OxyAutoComplete>(R.id.inputBankCity)
                // Only exact entries from the loaded lists pass, the city from the picked state's
                // list. Before states arrive, every value is rejected.
                if (!stateList.contains(inputBankState.text.toString())) {
                    showAlert(mContext, "Please select option from given state", null)
                } else if (!cityList.contains(inputBankCity.text.toString()) || cityState != inputBankState.text.toString()) {
                    showAlert(mContext, "Please select option from given city", null)
                } else {
                    val map = hashMapOf<String, String?>()
                    map["bank_id"] = bankContent.id
                    map["bank_name"] = bankContent.bankName
                    map["state"] = inputBankState.text.toString()
                    map["city"] = inputBankCity.text.toString()

                    val inputBranchName = requireView().findViewById<OxyEditText>(R.id.inputBranchName)
                    // A blank branch field leaves branch_name out of the map instead of sending it
                    // empty.
                    if (!TextUtils.isEmpty(inputBranchName.text.toString())) {
                        map["branch_name"] = inputBranchName.text.toString()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, map)
                    callback?.fragmentCallback(IFSCActivity.SELECT_IFSC, bundle)
                }
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The earlier state's cities stop matching at once, not when this state's arrive.
        cityState = stateAdapter.getItem(position)
        // With cityList emptied, the city check in onClick fails even for a re-picked state until
        // its reply arrives.
        cityList.clear()
        cityAdapter.notifyDataSetChanged()
        val observer = ApiObserver(mContext, this)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_GET_CITIES)
        // The saved state and this request both read the name from stateAdapter because position
        // counts the adapter's current, possibly filtered, entries: with a filter showing two
        // states, position 1 is the second shown, not stateList[1].
        ApiHelper.callGetCities(
            bankContent.id,
            stateAdapter.getItem(position)!!,
            observer
        )
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (v?.id) {
            R.id.inputIFSC -> {
                // Only the search action on inputIFSC is consumed, by clicking btnSearch, whose
                // handler validates again; any other action or an invalid code returns false so
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ValidationUtils.isFieldValid(
                            mContext, requireView().findViewById<OxyEditText>(R.id.inputIFSC),
                            ValidationUtils.REGEX_IFSC
                        )
                    ) {
                        requireView().findViewById<OxyButton>(R.id.btnSearch).performClick()
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnSearchIFSC).setOnClickListener(this)
        requireView().findViewById<OxyButton>(R.id.btnSearch).setOnClickListener(this)
        requireView().findViewById<OxyEditText>(R.id.inputIFSC).setOnEditorActionListener(this)
        // Item clicks on the state field drive city loading; the city field needs no listener, as
        // its text is only checked on search.
        requireView().findViewById<OxyAutoComplete>(R.id.inputBankState).onItemClickListener = this
    }

    override fun onResponse(
        response: GenericResponse<ArrayList<String>>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        when (requestApiTags) {
            ApiConstants.ApiTags.CALL_GET_STATES -> {
                // A failure shows the server's message; a success with a null result changes
                // nothing.
                if (response.status.code == ApiConstants.SUCCESS) {
                    response.result?.let {
                        // States are appended, not replaced; the list starts empty and init is the
                        // only place that requests them.
                        stateList.addAll(it)
                        stateAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, stateList)
                        requireView().findViewById<OxyAutoComplete>(R.id.inputBankState).setAdapter(stateAdapter)
                    }
                } else {
                    showAlert(mContext, response.status.message)
                }
            }

            ApiConstants.ApiTags.CALL_GET_CITIES -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    response.result?.let {
                        // Cities replace the list, since each state pick asks for a new set.
                        cityList.clear()
                        cityList.addAll(it)
                        cityAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, cityList)
                        requireView().findViewById<OxyAutoComplete>(R.id.inputBankCity).setAdapter(cityAdapter)
                    }
                } else {
                    showAlert(mContext, response.status.message)
                }
            }

            else -> {
                // Other tags are only logged.
                LogUtils.i(LOG_TAG, "$requestApiTags -> $response")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_ifsc_search

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    companion object {
        fun newInstance(data: Bundle?): SearchIFSCFragment {
            val fragment = SearchIFSCFragment()
            // data becomes the arguments unchanged; a null bundle is accepted here but makes init
            // throw.
            fragment.arguments = data
            return fragment
        }
    }

}
