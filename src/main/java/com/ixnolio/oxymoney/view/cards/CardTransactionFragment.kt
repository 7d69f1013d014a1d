/*
 * Gives BaseFragment a card transaction screen: its layout id and the plain BaseViewModel class.
 * The click handling, init and listener setup have empty bodies and add no behaviour of their own.
 */
package com.ixnolio.oxymoney.view.cards

import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.BaseViewModel

class CardTransactionFragment : BaseFragment<BaseViewModel>() {

    companion object {

        fun newInstance(): CardTransactionFragment {
            return CardTransactionFragment()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_card_transaction

    override fun getVMClass() = BaseViewModel::class.java

    override fun onClick(v: View?) {
        when (v?.id) {

        }

    }

    override fun init() {

    }

    override fun setListeners() {

    }
}
