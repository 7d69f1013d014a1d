/*
 * Drawing is driven by three values: currentStep, result and lineProgress. go() moves the marker
 * and clears any outcome, and can animate the incoming connector from 0 to 1 over 300ms. done()
 * jumps to the final step, fixes the outcome and cancels a running animation so it cannot
 * overwrite lineProgress. onDraw derives every colour from this state on each frame, so callers
 * only change state and the view redraws.
 */
package com.ixnolio.oxymoney.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of steps joined by a line (request, confirm, status). Steps before the current one are
 * drawn done, the current one is marked, later ones are outlined. done(ok) marks the last step
 * finished (ok) or failed.
 */
class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val stepCount = 3

    private val density = resources.displayMetrics.density
    private val radius = 10 * density

    private val colorDone = Color.parseColor("#4CAF50")
    private val colorCurrent = Color.parseColor("#2196F3")
    private val colorFailed = Color.parseColor("#F44336")
    private val colorTodo = Color.LTGRAY

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }

    /** The step go() last moved to, from 0. */
    var currentStep = 0
        private set

    // null while running, then the outcome given to done()
    private var result: Boolean? = null

    // progress of the line towards the current step, 0..1, animated by go(step, true)
    private var lineProgress = 1f
    private var animator: ValueAnimator? = null

    fun go(step: Int, animate: Boolean) {
        // Out-of-range steps are clamped: go(5, true) lands on step 2 and go(-1, true) on step 0.
        val target = step.coerceIn(0, stepCount - 1)
        // Cancels first, so updates from an earlier animation stop writing lineProgress.
        animator?.cancel()
        result = null
        val moved = target != currentStep
        currentStep = target
        // Nothing animates when the step is unchanged, so calling go(1, true) twice leaves the
        // line full instead of replaying it.
        if (animate && moved) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    lineProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            lineProgress = 1f
        }
        invalidate()
    }

    fun done(ok: Boolean) {
        animator?.cancel()
        lineProgress = 1f
        result = ok
        currentStep = stepCount - 1
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Stops the animator so it does not keep invalidating a detached view.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each step gets six radii of width. At density 2 the radius is 20px, so three steps want
        // 360px plus padding.
        val wantedWidth = (paddingLeft + paddingRight + stepCount * 6 * radius).toInt()
        val wantedHeight = (paddingTop + paddingBottom + 2 * radius + 4 * density).toInt()
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres are inset by the radius plus 2dp so the outermost circles and strokes are not
        // clipped.
        val left = paddingLeft + radius + 2 * density
        val right = width - paddingRight - radius - 2 * density
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Centres are evenly spaced. For example, left 24 and right 276 give a spacing of 126,
        // with centres at 24, 150 and 276.
        val spacing = if (stepCount > 1) (right - left) / (stepCount - 1) else 0f

        // connectors: done up to the current step (the last part grows while animating)
        for (i in 0 until stepCount - 1) {
            val x1 = left + i * spacing
            val x2 = x1 + spacing
            linePaint.color = colorTodo
            canvas.drawLine(x1, cy, x2, cy, linePaint)
            // Connector i leads into step i+1. Connectors before the current step's incoming one
            // are full, the incoming one is drawn to lineProgress, and later ones stay grey. With
            // currentStep 2 and lineProgress 0.5, connector 0 is full and connector 1 is half
            // drawn.
            val reached = when {
                i < currentStep - 1 -> 1f
                i == currentStep - 1 -> lineProgress
                else -> 0f
            }
            if (reached > 0f) {
                linePaint.color = colorDone
                canvas.drawLine(x1, cy, x1 + spacing * reached, cy, linePaint)
            }
        }

        for (i in 0 until stepCount) {
            val cx = left + i * spacing
            val color = when {
                i < currentStep -> colorDone
                // Only the current step reflects result, so after done(false) the last circle
                // turns red while earlier circles stay green.
                i == currentStep -> when (result) {
                    true -> colorDone
                    false -> colorFailed
                    null -> colorCurrent
                }
                else -> colorTodo
            }
            if (i <= currentStep) {
                fillPaint.color = color
                canvas.drawCircle(cx, cy, radius, fillPaint)
            } else {
                strokePaint.color = color
                // A stroke is centred on its path, so shrinking the radius by half the stroke
                // width makes outlined circles the same outer size as filled ones.
                canvas.drawCircle(cx, cy, radius - strokePaint.strokeWidth / 2, strokePaint)
            }
        }
    }
}
