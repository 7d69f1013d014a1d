/*
 * Shows a list of biller form fields as editable text boxes and writes whatever the user types
 * back into the matching DesignInput in billerDesignInput. Each view holder gets one text watcher
 * when it is created. On every bind, the adapter tells that watcher which list index the holder
 * now shows, then sets the field's length limit, text, hint and keyboard type from that item.
 * Because every watcher writes into the shared list, the list holds the current form values after
 * editing.
 */
package com.ixnolio.oxymoney.view.bbps

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.DesignInput

class BBPSViewAdapter(val mContext: Context, val billerDesignInput: ArrayList<DesignInput>)
    : RecyclerView.Adapter<BBPSViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val designInput: DesignInput = billerDesignInput[position]
        // point the holder's text listener
        // at the item it now shows.
        holder.editTextListener.updatePosition(position)
        // A single LengthFilter replaces any filters set earlier, so typing stops at maxLength for
        // this item even on a recycled holder.
        val filterArray = arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(designInput.maxLength)
        holder.inputField.filters = filterArray as Array<InputFilter>
        // setText fires onTextChanged, so the listener's position must already be updated above;
        // otherwise this item's value would be written into the item the holder showed before.
        holder.inputField.setText(designInput.fieldValue)
        if (designInput.optional)
            holder.inputField.hint = "${designInput.paramName} (Optional)"
        else
            holder.inputField.hint = designInput.paramName
        holder.inputField.imeOptions = EditorInfo.IME_ACTION_NEXT
        // Any other dataType value leaves the field's current input type in place.
        when(designInput.dataType){
            "NUMERIC"->  holder.inputField.inputType = InputType.TYPE_CLASS_NUMBER
            "ALPHABETIC"-> holder.inputField.inputType = InputType.TYPE_CLASS_TEXT
            "ALPHANUMERIC"-> holder.inputField.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.adapter_bbps_view, parent, false)
        // on below line we are creating a
        // custom edit text listener and
        // adding it to edit text.
        val editTextListener: MyCustomEditTextListener = MyCustomEditTextListener()
        return ViewHolder(view, editTextListener)
    }

    override fun getItemCount(): Int {
        return billerDesignInput.size
    }

    /**
     * Each holder owns one watcher for its whole life, attached once in init, so rebinding only
     * moves its position and never stacks extra listeners.
     */
    open class ViewHolder(v: View, myCustomEditTextListener: MyCustomEditTextListener)
        : RecyclerView.ViewHolder(v) {
        var inputField: EditText
        var editTextListener: MyCustomEditTextListener

        init {
            inputField = itemView.findViewById(R.id.inputField)
            editTextListener = myCustomEditTextListener
            inputField.addTextChangedListener(myCustomEditTextListener)
        }
    }

    /**
     * Declared inner so that it can write into the adapter's billerDesignInput list.
     */
    inner class MyCustomEditTextListener : TextWatcher {

        /**
         * Stays 0 until the first bind sets the real index.
         */
        private var position:Int = 0

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // store the typed text in the
            // list item at the tracked position.
            billerDesignInput[position].fieldValue = charSequence.toString()
        }

        fun updatePosition(position: Int) {
            this.position = position
        }

        override fun afterTextChanged(editable: Editable) {}
    }

}
