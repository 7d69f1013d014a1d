/*
 * Shows one row per document category in a RecyclerView, where the user picks a concrete document
 * type from a spinner and types its number. Each row writes its choices back into the
 * TypesOfDocument list. The spinner listener sets childKey and spinnerPos, and a per-holder
 * TextWatcher copies the typed text into fieldValue. The chosen type's regex and length become a
 * DocumentNumberFilter, which drops keystrokes that would make the text too long or of the wrong
 * character kind.
 */
package com.ixnolio.oxymoney.view.profile

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Document
import com.ixnolio.oxymoney.model.responseModel.TypesOfDocument
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView

import java.util.ArrayList

import kotlin.text.Regex

class SignUpKYCAdapter(
    val mContext: Context,
    val typesOfDocument: ArrayList<TypesOfDocument>,
    val listener: ItemClickListener,
) : RecyclerView.Adapter<SignUpKYCAdapter.ViewHolder>() {
    /**
     * Reassigned on every bind, so it only ever refers to the adapter of the most recently bound
     * row.
     */
    private lateinit var docTypeAdapter: ArrayAdapter<Document>

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val document = typesOfDocument[position]
        // parentKey is refreshed from the category id on each bind; childKey is set separately by
        // the spinner listener.
        document.parentKey = document.id.toString()

        // Must run before the setText below, because that setText fires the watcher, which writes
        // fieldValue and uploadedDocument into whichever item its stored position names.
        viewHolder.editTextListener.updatePosition(viewHolder.adapterPosition)

        viewHolder.inputDocNumber.setText(typesOfDocument[position].fieldValue)
        viewHolder.tvDocName.text = document.name

        // A spinnerPos of 0 means no real document type is chosen. Index 0 holds the placeholder,
        // inserted once, so real types start at index 1.
        if (document.spinnerPos == 0 && document.documents.firstOrNull()?.name != "Select Document Type") {
            val doc = Document().apply { name = "Select Document Type" }
            document.documents.add(0, doc)
        }
        // Wraps document.documents itself, so the placeholder inserted above appears as the first
        // spinner entry.
        docTypeAdapter = ArrayAdapter(mContext, R.layout.simple_spinner_item, document.documents)
        docTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item)
        viewHolder.spnDocType.adapter = docTypeAdapter
        // Restores the saved choice; the listener below then fires for this index, which refreshes
        // the hint, filters and childKey for the row.
        viewHolder.spnDocType.setSelection(document.spinnerPos)
        viewHolder.spnDocType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Index 0 is the placeholder, so only position > 0 picks a real document type.
                if (position > 0) {
                    viewHolder.inputDocNumber.hint = document.documents[position].description
                    // A filter is installed only when the selected type has both a regex and a
                    // length; otherwise the filters are cleared and any input is accepted.
                    viewHolder.inputDocNumber.filters = document.documents[position].field.regex?.let { regex ->
                        document.documents[position].field.length?.toInt()?.let { length ->
                            DocumentNumberFilter(
                                regex,
                                length
                            )
                        }
                    }?.let { arrayOf<InputFilter>(it) } ?: arrayOf()
                    document.childKey = document.documents[position].id.toString()
                    // A rebind restores the chosen type, which keeps the number typed for it.
                    if (document.spinnerPos != position) {
                        document.spinnerPos = position
                        // Goes through the watcher, so the item's fieldValue is also emptied when
                        // the user switches to a different type.
                        viewHolder.inputDocNumber.setText("")
                    }
                } else {
                    viewHolder.inputDocNumber.hint = "Document Number"
                    document.childKey = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { /*Do nothing*/
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_signup_kyc, parent, false)
        return ViewHolder(view, MyCustomEditTextListener())
    }

    override fun getItemCount(): Int = typesOfDocument.size

    /**
     * The watcher is attached once when the holder is created and is reused for whatever row the
     * holder is later bound to.
     */
    class ViewHolder(v: View, myCustomEditTextListener: MyCustomEditTextListener) : RecyclerView.ViewHolder(v) {
        var tvDocName: TextView = itemView.findViewById<OxyTextView>(R.id.tvSignupDocName)
        var inputDocNumber: EditText = itemView.findViewById<OxyEditText>(R.id.inputSignupDocNumber)
        var spnDocType: AppCompatSpinner = itemView.findViewById(R.id.spnSignupDocType)


        var editTextListener : MyCustomEditTextListener

        init {
            this.editTextListener = myCustomEditTextListener
            inputDocNumber.addTextChangedListener(myCustomEditTextListener)
        }
    }


    inner class MyCustomEditTextListener : TextWatcher {
        /**
         * Adapter position of the row this holder currently shows, kept current by updatePosition
         * on each bind.
         */
        private var position: Int = 0


        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every text change, including the one made during binding, overwrites fieldValue and
            // resets uploadedDocument to "0" for that item.
            typesOfDocument[position].fieldValue = s.toString()
            typesOfDocument[position].uploadedDocument = "0"
        }

        override fun afterTextChanged(s: Editable) {

        }

        fun updatePosition(position: Int) {
            this.position = position
        }

    }

    inner class DocumentNumberFilter : InputFilter {
        private var regex: String? = null
        private var length: Int = 0

        /**
         * Strips non-word characters and classifies what remains. For example, "^[0-9]{10}$"
         * becomes "0910", which is all digits, so it is "numeric". "[A-Z]{5}[0-9]{4}" becomes
         * "AZ594", which is "alphanumeric". A pattern that leaves nothing behind also counts as
         * numeric.
         */
        private fun identifyPattern(pattern: String?): String {
            // Check if the pattern is numeric
            if (pattern == null) {
                return "unknown"
            }
            val cleaned = pattern.replace("[^\\w\\d]+".toRegex(), "")
            var isNumeric = true
            for (c in cleaned) {
                if (!Character.isDigit(c)) {
                    isNumeric = false
                    break
                }
            }
            return if (isNumeric) {
                "numeric"
            } else {
                // Check if it is an alphanumeric pattern
                var i = 0
                var alphanumeric = true
                while (i < cleaned.length) {
                    if (!Character.isLetterOrDigit(cleaned[i])) {
                        alphanumeric = false
                        break
                    }
                    i++
                }
                if (alphanumeric) {
                    "alphanumeric"
                } else {
                    "unknown"
                }
            }
        }

        constructor()
        constructor(regex: String, length: Int) {
            this.regex = regex
            this.length = length
        }

        /**
         * Returns null to accept source as typed, or "" to drop it. With length 10 and a numeric
         * pattern, typing "a" after "12345" gives "12345a", which fails the check and is dropped.
         * Deletions have an empty source, so returning "" still lets them through.
         */
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            try {
                // The text as it would read after the edit: source replaces dest's dstart..dend.
                val enteredText = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                // The mode comes from the regex's character kind, not from matching the regex
                // itself, so only the length and the character class are enforced.
                val patternType = identifyPattern(regex)
                if (enteredText.length <= length && isNumericOrAlphanumeric(enteredText, patternType)
                ) {
                    return null
                }
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            return ""
        }

        /**
         * Any type other than "alphanumeric" or "numeric" rejects all input, and the empty string
         * never matches either pattern.
         */
        fun isNumericOrAlphanumeric(input: String, type: String): Boolean {
            val numericRegExp = Regex("^[0-9]+$")
            val alphaNumericRegExp = Regex("^[a-zA-Z0-9]+$")
            return when (type) {
                "alphanumeric" -> alphaNumericRegExp.matches(input)
                "numeric" -> numericRegExp.matches(input)
                else -> false
            }
        }
    }
}
