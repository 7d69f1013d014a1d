/*
 * Shows one transaction's fields as list rows, where row i pairs header[i]'s name with list[i]'s
 * value as bold-labelled HTML text. Some header names also tint the row, add a credit or debit
 * icon and set the background of the shared viewStart view. A positive document id turns its row
 * into a link that downloads the image through Glide with an authenticated URL and shows it
 * full-screen in a dialog. Rows are indexed by position into both collections, so list needs at
 * least as many entries as header.
 */
package com.ixnolio.oxymoney.view.home

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ReportHeader
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The constructor arguments are copied into the private fields by the init block at the end of the
 * class.
 */
class RecyclerViewAdapter(
    context: Context, header: ArrayList<ReportHeader>, list: List<String>,
    viewStart:View
) :
    RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder>() {

    private val header: ArrayList<ReportHeader>
    private val list: List<String>
    private val context: Context
    /**
     * One view shared by every row, not part of any holder, so each TXN TYPE or amount row that
     * sets its background overwrites the last one and the most recently bound such row decides its
     * look.
     */
    private val viewStart:View
    /**
     * Shows the document in a title-less dialog; a non-null drawable takes precedence over the
     * bitmap, so the failure path can show Glide's error drawable instead.
     */
    fun loadDocument(resource: Bitmap?, drawable: Drawable?=null){
        val dialog: Dialog
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the image visible, with no dialog frame
        // around it.
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val image = ImageView(context)
        image.layoutParams = RelativeLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // FIT_CENTER scales the whole image to fit the screen while keeping its aspect ratio.
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        if(drawable == null)
            image.setImageBitmap(resource)
        else
            image.setImageDrawable(drawable)

        dialog.addContentView(
            image,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        dialog.show()
    }
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val rowHeader : ReportHeader = header[position]
        val stringBuilder : StringBuilder = StringBuilder()
        var eventualValue: String?
        var progressDialog:ProgressDialog? = null

        // Holders are recycled, so visibility, text colour, icon and click are reset on every bind.
        // Otherwise a row hidden, tinted or made a document link by an earlier bind would keep that state.
        viewHolder.textTxnDetails.visibility = View.VISIBLE
        viewHolder.textTxnDetails.setTextColor(ContextCompat.getColor(context,R.color.color_black_text))
        viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        viewHolder.textTxnDetails.setOnClickListener(null)


        // Header names must match these strings exactly; any other name falls to the else branch
        // and shows plain "name: value" text.
        when(rowHeader.name){
            "TXN TYPE"->{
                // Any value other than exactly "Credit" is treated as a debit.
                if(list[position] == "Credit"){
                    viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_credit,0)
                    viewStart.setBackground(ContextCompat.getDrawable(context,R.drawable.layout_success))
                }
                else{
                    viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_debit,0)
                    viewStart.setBackground(ContextCompat.getDrawable(context,R.drawable.layout_failed))
                }
                eventualValue = String.format("<b>%s:</b> %s",rowHeader.name,list[position])
            }

            "CREDIT AMOUNT"->{
                // Only an amount parsed above zero gets the green colour and credit icon; for zero
                // the row keeps the black text and no icon set by the reset above.
                if(getStringAsDouble(list[position]) > 0.0) {
                    viewHolder.textTxnDetails.setTextColor(ContextCompat.getColor(context,R.color.color_completed))
                    viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_credit,0)
                    viewStart.setBackground(ContextCompat.getDrawable(context,R.drawable.layout_success))
                }
                // For example, a value of "500" becomes "<b>CREDIT AMOUNT:</b> ₹500".
                eventualValue = String.format("<b>%s:</b> ₹%s",rowHeader.name,list[position])
            }

            "DEBIT AMOUNT"->{
                if(getStringAsDouble(list[position]) > 0.0){
                    viewHolder.textTxnDetails.setTextColor(ContextCompat.getColor(context,R.color.color_failed))
                    viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_debit,0)
                    viewStart.setBackground(ContextCompat.getDrawable(context,R.drawable.layout_failed))
                }
                eventualValue = String.format("<b>%s:</b> ₹%s",rowHeader.name,list[position])
            }

            "DOCUMENT ID"->{
                // The emptiness check runs first, so toInt is never called on an empty string;
                // non-numeric text would make toInt throw a NumberFormatException.
                if(!TextUtils.isEmpty(list[position]) && list[position].toInt() > 0){
                    viewHolder.textTxnDetails.setTextColor(ContextCompat.getColor(context,R.color.colorAccent))
                    eventualValue = "<b><u>CLICK TO SEE UPLOADED DOCUMENT</b></u>"
                    // The listener captures this position's list value, and each click creates a
                    // new progress dialog that the Glide callbacks later dismiss.
                    viewHolder.textTxnDetails.setOnClickListener { v ->
                        progressDialog = ProgressDialog.show(context,"","Loading document")
                        progressDialog!!.show()
                        // With DiskCacheStrategy.NONE the image is not written to Glide's disk
                        // cache, so every click downloads it again. The id is formatted into the
                        // URL template before it is passed to ApiClient.
                        Glide.with(context).asBitmap()
                            .load(ApiClient.getAuthGlideUrl(String.format(ApiConstants.URL_UPLOADED_DOCUMENT,list[position].toInt())))
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // Both callbacks dismiss the progress dialog before showing
                                    // the result, so the spinner closes whether or not the load
                                    // succeeds.
                                    progressDialog!!.dismiss()
                                    loadDocument(resource)
                                }
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    progressDialog!!.dismiss()
                                    loadDocument(null,errorDrawable)
                                }
                            })
                        }
                }
                else{
                    // Rows without a document are hidden; the visibility reset at the top of the
                    // method makes the row visible again when its holder is reused.
                    viewHolder.textTxnDetails.visibility = View.GONE
                    eventualValue = ""
                }
            }

            "AMOUNT"->{
                eventualValue = String.format("<b>%s:</b> ₹%s",rowHeader.name,list[position])
            }

            else -> eventualValue = String.format("<b>%s:</b> %s",rowHeader.name,list[position])
        }
        stringBuilder.append(eventualValue)

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.textTxnDetails.text = Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_COMPACT)
        } else {
            viewHolder.textTxnDetails.text = Html.fromHtml(stringBuilder.toString())
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_adapter_row,parent,false)
        return ItemViewHolder(view)
    }
    override fun getItemCount(): Int {
        // The row count comes from header alone, so list is read only at positions below
        // header.size.
        return header.size
    }
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textTxnDetails:TextView = itemView.findViewById(R.id.text_txn_details)
    }
    /**
     * Runs after the property declarations, assigning each constructor argument to its matching
     * field.
     */
    init {
        this.header = header
        this.list = list
        this.context = context
        this.viewStart = viewStart
    }
}
