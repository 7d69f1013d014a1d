package com.ixnolio.oxymoney.view.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback

/**
 * Host activity base. onCreate sets getLayoutId() as the content view and creates the view model
 * of getVMClass(), so subclasses can use their views right after super.onCreate.
 */
abstract class BaseActivity<V : ViewModel> : AppCompatActivity(), ActivityCallback {

    /**
     * Set to the activity itself in onCreate; subclasses also assign it (context = this).
     */
    lateinit var context: Context

    abstract fun getLayoutId(): Int
    abstract fun getVMClass(): Class<V>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(getLayoutId())
        ViewModelProvider(this).get(getVMClass())
    }

    /**
     * Fetches the wallet balance for the stored number; the answer goes to callback.
     */
    fun callCustomerBalance(callback: ServiceCallback<GenericResponse<UserWallet>>) {
        ApiHelper.callCustomerBalance(ApiObserver(context, callback))
    }

    /**
     * Fetches the customer profile for the stored number; the answer goes to callback.
     */
    fun callCustomerProfile(callback: ServiceCallback<GenericResponse<UserResult>>) {
        ApiHelper.callCustomerProfile(ApiObserver(context, callback))
    }
}
