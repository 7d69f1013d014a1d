/*
 * Displays one prepaid card from a single PrepaidCardListResponse in a RecyclerView and lets the
 * user reveal or re-hide its full details. onCreateViewHolder inflates the card layout. The
 * ItemViewHolder wires the click listeners and shows the unmask icon only for enabled cards.
 * onBindViewHolder fills in the name, masked number, type and balance, and picks a background from
 * the lock status and card type. Tapping the unmask icon switches between masked placeholders and
 * details fetched through ApiHelper.callCardUnmasked, and the CVV text records which of the two
 * states is showing.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.CardUnmaskedInfo
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardListResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import kotlinx.android.synthetic.main.layout_home_my_card.view.*
import java.util.Locale

/**
 * Holds one card response rather than a list, plus the context used for inflating views, loading
 * drawables and building the API observer.
 */
class CardListAdapter(
    private var context: Context, private var list: PrepaidCardListResponse,
    private var position: Int
) : RecyclerView.Adapter<CardListAdapter.ItemViewHolder>() {

    /**
     * The position argument does not choose the data: every bind reads the same response. For
     * example, typeOfCard "GPR" with formFactor "Physical" shows as "GPR (Physical)".
     */
    override fun onBindViewHolder(viewHolder: CardListAdapter.ItemViewHolder, position: Int) {
        viewHolder.cardNumTextView.visibility = View.VISIBLE
        viewHolder.cardNumTextView.text = list.maskedCardNumber
        viewHolder.cardType.text = list.typeOfCard + " (" + list.formFactor + ")"
        viewHolder.balance.text = "Balance : " + list.balance
        viewHolder.nameTextView.text = list.name

        val typeOfCard = list.typeOfCard.toString()
        val usageStatus = list.usageStatus.toString()
        // The lock check ignores case, so "LOCKED" and "locked" both give the blocked background
        // and the " (BLOCKED)" suffix. This branch wins over any card type.
        if (usageStatus.toLowerCase(Locale.getDefault()) == "locked") {
            viewHolder.cardView.background =
                ContextCompat.getDrawable(context, R.drawable.layout_card_blocked)
            viewHolder.cardNumTextView.text = list.maskedCardNumber + " (BLOCKED)"
        } else {
            viewHolder.cardNumTextView.text = list.maskedCardNumber
            // Only "GPR" and "GC" choose a background. Any other type keeps whatever background
            // the view already has.
            if (typeOfCard == "GPR") {
                viewHolder.cardView.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_card_enabled)
            } else if (typeOfCard == "GC") {
                viewHolder.cardView.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_card_disabled)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_home_my_card, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is always exactly one row, matching the single response the adapter holds.
        return 1
    }

    /**
     * Declared inner so that its click handling can read the adapter's list and context.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val cardView: RelativeLayout
        val nameTextView: TextView
        var cardNumTextView: TextView
        var cardType: TextView
        var balance: TextView

        init {

            // All four views send their clicks to onClick, but only the unmask icon has an action
            // there.
            itemView.findViewById<View>(R.id.nameCard).setOnClickListener(this)
            itemView.findViewById<View>(R.id.expiry).setOnClickListener(this)
            itemView.findViewById<View>(R.id.cvv).setOnClickListener(this)
            itemView.findViewById<View>(R.id.iv_unmask).setOnClickListener(this)

            // This is an exact, case-sensitive match, so only "ENABLED" shows the unmask icon.
            if (list.usageStatus == "ENABLED") {
                itemView.iv_unmask.visibility = View.VISIBLE
            } else {
                itemView.iv_unmask.visibility = View.GONE
            }

            cardNumTextView = itemView.findViewById(R.id.cardNumTextView)
            cardType = itemView.findViewById(R.id.cardType)
            balance = itemView.findViewById(R.id.balance)
            cardView = itemView.findViewById(R.id.cardView)
            nameTextView = itemView.findViewById(R.id.nameTextView)
        }

        override fun onClick(v: View?) {
            // Clicks that arrive while the holder is not bound to an adapter position are ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val clickedId = v?.id
                when {
                    clickedId == R.id.nameCard -> {
                    }
                    clickedId == R.id.iv_unmask -> {
                        // A masked CVV means the details are hidden: fetch and show them, otherwise mask them again
                        if (itemView.cvvTextView.text == "xxx") {
                            // The observer shows progress while the request runs. It applies the
                            // result only when the status code equals ApiConstants.SUCCESS, and an
                            // error leaves the masked view as it is.
                            val observer = ApiObserver(
                                context,
                                object : ServiceCallback<GenericResponse<CardUnmaskedInfo>> {
                                    override fun onResponse(
                                        response: GenericResponse<CardUnmaskedInfo>,
                                        requestApiTags: ApiConstants.ApiTags
                                    ) {
                                        // On success the icon switches to the visibility-off image
                                        // and the three text views receive the full number, expiry
                                        // and CVV. Because the CVV is no longer "xxx", the next
                                        // tap takes the masking branch.
                                        if (response.status.code == ApiConstants.SUCCESS) {
                                            itemView.iv_unmask.setImageResource(R.drawable.ic_visibility_off_white_24)
                                            itemView.cardNumTextView.text = response.result?.card_no.toString()
                                            itemView.expiryTextView.text = response.result?.expiry_date.toString()
                                            itemView.cvvTextView.text = response.result?.cvv.toString()
                                        }
                                    }

                                    override fun onError(
                                        e: ResourceError,
                                        requestApiTags: ApiConstants.ApiTags
                                    ) {

                                    }
                                })
                            observer.setShowProgress(true)
                            val cardId: String? = list.cardId
                            // Without a card id no request is made, and the view stays masked.
                            if (cardId != null) {
                                ApiHelper.callCardUnmasked(
                                    observer,
                                    cardId
                                )
                            }
                        } else {
                            // Restores the placeholders. Resetting the CVV to "xxx" is what makes
                            // the next tap fetch the details again.
                            itemView.iv_unmask.setImageResource(R.drawable.ic_visibility_white_24)
                            itemView.cardNumTextView.text = list.maskedCardNumber
                            itemView.expiryTextView.text = "xx/xx"
                            itemView.cvvTextView.text = "xxx"
                        }
                    }
                }
            }
        }
    }
}
