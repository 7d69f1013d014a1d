/*
 * Listens to the ViewPager for page selections and to its adapter for count changes, and keeps the
 * selected index in currentPage. onMeasure sizes the row from the adapter count, and onDraw
 * centres the dots inside the padding. Until setViewPager is called, pageCount() is 0, so the view
 * measures to its padding plus a small margin and draws nothing.
 */
package com.ixnolio.oxymoney.widgets

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of the ViewPager given to setViewPager, centred in a row; the current page's
 * dot is filled, the others are outlined.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * Sizes are dp scaled by density. At density 2 a dot has a radius of 8px and dots are 16px
     * apart.
     */
    private val density = resources.displayMetrics.density
    private val radius = 4 * density
    private val gap = 8 * density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.DKGRAY
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.GRAY
    }

    private var viewPager: ViewPager? = null
    private var currentPage = 0

    // redraws when the adapter's page count changes
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            currentPage = viewPager?.currentItem ?: 0
            requestLayout()
            invalidate()
        }
    }

    /**
     * Detaches the page listener and data observer from any previous pager first, so an indicator
     * moved to another pager stops reacting to the old one. Only the adapter present at this call
     * is observed.
     */
    fun setViewPager(viewPager: ViewPager) {
        this.viewPager?.removeOnPageChangeListener(this)
        this.viewPager?.adapter?.unregisterDataSetObserver(dataSetObserver)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        viewPager.adapter?.registerDataSetObserver(dataSetObserver)
        currentPage = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // Example: 3 pages at density 2 give 3*16 + 2*16 + 4 = 84px plus padding. The extra
        // 2*density leaves room at the edges for the outline stroke. coerceAtLeast keeps the gap
        // term from going negative when there are no pages.
        val wantedWidth = (paddingLeft + paddingRight + count * 2 * radius +
                (count - 1).coerceAtLeast(0) * gap + 2 * density).toInt()
        val wantedHeight = (paddingTop + paddingBottom + 2 * radius + 2 * density).toInt()
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val rowWidth = count * 2 * radius + (count - 1) * gap
        // Centres the row within the content area, then shifts right by radius because drawCircle
        // takes a centre, not a left edge.
        val startX = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            val cx = startX + i * (2 * radius + gap)
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) fillPaint else strokePaint)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
