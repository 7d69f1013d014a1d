/*
 * Shows affiliate offers in a ViewPager. There is one page per inner list of paymentSource, and
 * each page fills at most two fixed slots from adapter_pager_payment_src. instantiateItem inflates
 * a page, reveals one slot per item, loads its image with Glide and adds the page to the
 * container. destroyItem removes that same view. Clicks go to the shared ItemClickListener with
 * the page position.
 */
package com.ixnolio.oxymoney.view.home

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.AffiliateListResponse
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.bumptech.glide.Glide

@Suppress("OVERRIDE_DEPRECATION")
class AffiliateLinksPagerAdapter(
    private val mContext: Context,
    private val paymentSource: ArrayList<ArrayList<AffiliateListResponse>>,
    private val listener: ItemClickListener
) : PagerAdapter()
{
    override fun getCount(): Int
    {
        return paymentSource.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean
    {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_pager_payment_src, container, false)

        // Both slots start hidden, so a page with one item shows only the first slot, and an empty
        // inner list leaves a blank page.
        itemView.findViewById<LinearLayout>(R.id.llay_aff_1).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.llay_aff_2).visibility = View.GONE
        for ((index, item) in paymentSource[position].withIndex()) {
            // These fresh views are kept only when index is 2 or more. They are never attached to
            // the page, so those items set text and load images into views that are not shown.
            var textView = OxyTextView(mContext)
            var imageView = ImageView(mContext)
            var llItem = LinearLayout(mContext)
            when (index) {
                0 -> {
                    imageView = itemView.findViewById(R.id.image1)
                    textView = itemView.findViewById(R.id.tvAffDesc1)
                    llItem = itemView.findViewById(R.id.llay_aff_1)
                }
                1 -> {
                    imageView = itemView.findViewById(R.id.image2)
                    textView = itemView.findViewById(R.id.tvAffDesc2)
                    llItem = itemView.findViewById(R.id.llay_aff_2)
                }
            }
            llItem.visibility = View.VISIBLE
            // The tag carries the campaign URL because the listener receives only the clicked view
            // and the page position, not the item index.
            llItem.tag = item.campaignUrl
            textView.text = item.description
            llItem.setOnClickListener {
                listener.onItemClickListener(it, position)
            }

            // The image value goes through ApiClient.getAuthGlideUrl; ic_warning shows while
            // loading and app_icon shows if the load fails.
            Glide.with(mContext).load(ApiClient.getAuthGlideUrl("${item.image}")).error(R.drawable.app_icon)
                .placeholder(R.drawable.ic_warning).into(imageView)
        }
        container.addView(itemView)
        // Returning the page view itself is what lets isViewFromObject match pages by identity and
        // destroyItem cast the object back to a View.
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
    {
        container.removeView(`object` as View?)
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?)
    {
    }

    /**
     * Returning null here, with the empty restoreState, means no pager state is kept across
     * recreation.
     */
    override fun saveState(): Parcelable?
    {
        return null
    }
}
