/*
 * Shows one row per required KYC document kind and keeps each row's form state in the shared
 * typesOfDocument items rather than in the views. Each row has a name, a spinner of document types
 * with a placeholder at index 0, a number field, a select button and a file path. Text edits reach
 * the item through the holder's TextWatcher, and spinner choices set childKey and spinnerPos. The
 * select button passes the row position to the listener only once a type is chosen. The caller
 * then reports the file through updateImagePath, which rebinds the row, and tapping the shown path
 * previews that file as an image in a dialog.
 */
package com.ixnolio.oxymoney.view.profile

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Document
import com.ixnolio.oxymoney.model.responseModel.TypesOfDocument
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView

import java.io.File

class UploadKYCAdapter(
    val mContext: Context,
    val typesOfDocument: ArrayList<TypesOfDocument>,
    val listener: ItemClickListener
) :
    RecyclerView.Adapter<UploadKYCAdapter.ViewHolder>() {
    /**
     * Reassigned on every bind, so it refers only to the spinner adapter of the most recently
     * bound row.
     */
    private lateinit var docTypeAdapter: ArrayAdapter<Document>

    /**
     * The watcher is attached once when the holder is created. Because holders are recycled, its
     * target position has to be reset on every bind.
     */
    open class ViewHolder(view: View, myCustomEditTextListener: MyCustomEditTextListener) :
        RecyclerView.ViewHolder(view) {
        lateinit var tvDocName: TextView
        lateinit var textDocPath: TextView
        lateinit var inputDocNumber: EditText
        lateinit var btnSelect: TextView
        lateinit var spnDocType: AppCompatSpinner
        var editTextListener: MyCustomEditTextListener

        init {
            tvDocName = itemView.findViewById<OxyTextView>(R.id.tvDocName)
            textDocPath = itemView.findViewById<OxyTextView>(R.id.textDocPath)
            btnSelect = itemView.findViewById<OxyTextView>(R.id.btnSelect)
            inputDocNumber = itemView.findViewById<OxyEditText>(R.id.inputDocNumber)
            spnDocType = itemView.findViewById(R.id.spnDocType)
            editTextListener = myCustomEditTextListener
            inputDocNumber.addTextChangedListener(myCustomEditTextListener)
        }
    }

    /**
     * Copies every text change into the item at its stored position. That position starts at 0
     * until updatePosition is called.
     */
    inner class MyCustomEditTextListener : TextWatcher {
        private var position = 0
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            typesOfDocument[position].fieldValue = charSequence.toString()
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun afterTextChanged(editable: Editable) {
            // no op
        }

        fun updatePosition(position: Int) {
            this.position = position
        }

    }

    /**
     * Saves the upload result and the file path on the item. notifyItemChanged then rebinds the
     * row so the path text appears, and itemPos must be a valid index into typesOfDocument.
     */
    fun updateImagePath(file: File, itemPos: Int, result: String?) {
        typesOfDocument[itemPos].uploadedDocument = result
        typesOfDocument[itemPos].textDocPath = file.path
        notifyItemChanged(itemPos)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_upload_kyc, parent, false)
        val editTextListener = MyCustomEditTextListener()
        return ViewHolder(view, editTextListener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Inside this block, bare names such as id, documents, spinnerPos and childKey are fields
        // of the bound item.
        with(typesOfDocument[position]) {
            parentKey = id.toString()
            // This must run before setText below, because setText fires onTextChanged. Otherwise a
            // recycled holder would write this row's value into the item it showed before.
            viewHolder.editTextListener.updatePosition(viewHolder.adapterPosition)

            viewHolder.inputDocNumber.setText(typesOfDocument[position].fieldValue)
            viewHolder.tvDocName.text = name
            viewHolder.textDocPath.text = textDocPath

            // Insert the placeholder entry only once, so rebinding does not duplicate it
            if (spinnerPos == 0 && documents.firstOrNull()?.name != "Select Document Type") {
                val document = Document()
                document.name = "Select Document Type"
                documents.add(0, document)
            }

            docTypeAdapter =
                ArrayAdapter<Document>(mContext, R.layout.simple_spinner_item, this.documents)
            docTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
            viewHolder.spnDocType.adapter = docTypeAdapter
            // Restores the stored choice, and the index counts the placeholder at 0.
            viewHolder.spnDocType.setSelection(spinnerPos)

            viewHolder.spnDocType.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Index 0 is the placeholder, so it clears childKey and resets the hint.
                        // Choosing index 2 sets childKey to documents[2].id and shows that entry's
                        // description as the hint.
                        if (position > 0) {
                            viewHolder.inputDocNumber.hint = documents[position].description
                            childKey = documents[position].id.toString()
                            spinnerPos = position
                        } else {
                            viewHolder.inputDocNumber.hint = "Document Number"
                            childKey = null
                            spinnerPos = 0
                        }

                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // no op
                    }
                }

            viewHolder.btnSelect.setOnClickListener {
                // While spinnerPos is 0 no type is chosen, so file selection is blocked and a
                // toast is shown.
                if (spinnerPos == 0) {
                    mContext.showToast("Select document type first")
                } else {
                    listener.onItemClickListener(it, viewHolder.adapterPosition)
                }
            }

            viewHolder.textDocPath.setOnClickListener {
                // An empty path means no file is attached yet, so nothing opens.
                if (!TextUtils.isEmpty(viewHolder.textDocPath.text.toString())) {

                    val dialog = Dialog(mContext)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    // The window can be null, which is why it is checked before the transparent
                    // background is set.
                    if (dialog.window != null) {
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }

                    val imageView = ImageView(mContext)
                    imageView.layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    // Loads the image straight from the local file whose path is shown in the row.
                    imageView.setImageURI(Uri.fromFile(File(viewHolder.textDocPath.text.toString())))

                    dialog.addContentView(
                        imageView, RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )

                    dialog.show()
                }
            }
        }

    }

    /**
     * One row for each document kind in typesOfDocument.
     */
    override fun getItemCount(): Int {
        return typesOfDocument.size
    }

}
