/*
 * Handles the reply to a VPA add-money request. On success it opens a waiting progress and passes
 * the returned clientRefId to the fragment's callStatusVPAApi, whose poll replies later close that
 * progress. Otherwise it shows the server's message.
 */
package com.ixnolio.oxymoney.view.home

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.AddMoneyVpaRes
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.AlertUtils
import com.ixnolio.oxymoney.utility.showAlert

class AddMoneyVpaObserver(private val fragment: AddMoneyFragment) : ServiceCallback<GenericResponse<AddMoneyVpaRes>> {
    override fun onResponse(
        response: GenericResponse<AddMoneyVpaRes>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        if (response.status.code == ApiConstants.SUCCESS) {
            AlertUtils.showProgress(
                fragment.mContext,
                "Waiting for the confirmation from vendor's end. Please wait!",
                R.drawable.waiting,
                true
            )
            // Without a clientRefId, no polling starts.
            response.result?.clientRefId?.let {
                fragment.callStatusVPAApi(
                    it
                )
            }
        } else {
            fragment.mContext.showAlert(response.status.message)
        }
    }
}
