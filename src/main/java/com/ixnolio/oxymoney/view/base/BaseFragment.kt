/*
 * Base for fragments whose subclass supplies the layout and the ViewModel class, hosted by an
 * activity that must implement ActivityCallback. onAttach checks and stores the host. onCreateView
 * inflates getLayoutId(). onViewCreated then fetches the ViewModel before it calls init and
 * setListeners, so both may use viewModel.
 */
package com.ixnolio.oxymoney.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment<V : ViewModel> : Fragment(), View.OnClickListener {

    lateinit var mContext: Context
    var callback: ActivityCallback? = null


    private lateinit var mViewModel: V

    abstract fun getLayoutId(): Int
    abstract fun getVMClass(): Class<V>
    val viewModel: V
        get() = mViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // A host without ActivityCallback fails at attach time, so callback is set whenever the
        // fragment is attached.
        if (context !is ActivityCallback) {
            throw NullPointerException("Callback not defined, need to implement ActivityCallback in Parent activity")
        }
        callback = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(getLayoutId(), container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is scoped to the fragment, not the activity. Reading viewModel before this line
        // throws, because mViewModel is lateinit.
        mViewModel = ViewModelProvider(this).get(getVMClass())
        init()
        setListeners()
    }

    abstract fun init()
    abstract fun setListeners()

    /**
     * Cancels the host activity with msg under FileSelectorActivity's error key. When the fragment
     * is detached, activity is null and nothing happens.
     */
    fun setError(msg: String) {
        val returnIntent = Intent()
        returnIntent.putExtra(FileSelectorActivity.DATA_FILE_ERROR, msg)
        activity?.setResult(Activity.RESULT_CANCELED, returnIntent)
        activity?.finish()
    }

}
