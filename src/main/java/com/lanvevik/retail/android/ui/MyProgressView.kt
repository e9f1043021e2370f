/*
 * Spinner that draws a red stroked arc and animates its start angle and sweep. Attaching the view
 * starts a 5-second linear ValueAnimator. Each update changes the angles and invalidates, and the
 * animator's end callback calls animateArch again to loop. Detaching removes the listeners and
 * cancels the animator, which stops the loop.
 */
package com.lanvevik.retail.android.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class MyProgressView : View {
    private var mSize // side of the square drawing area
            = 0
    private var mPaintProgressBar : Paint? = null // controls the color and stroke width
    private var mRectProgressBar : RectF? = null // get the enclosing rectangle

    /**
     * Angles in degrees passed to drawArc. Only the update listener in animateArch changes them
     * after init.
     */
    private var mStartAngle : Float = 0f
    private var mIndeterminateSweep : Float = 0f
    private var mAnimator : ValueAnimator? = null

    constructor(context : Context) : super(context) {
        init()
    }

    constructor(context : Context, attrs : AttributeSet) : super(context, attrs) {
        init()

    }

    constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mPaintProgressBar = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintProgressBar!!.color = Color.RED
        mPaintProgressBar!!.style = Paint.Style.STROKE
        mPaintProgressBar!!.strokeWidth = 8f
        mPaintProgressBar!!.strokeCap = Paint.Cap.BUTT // make end points blunt
        // The arc's bounds are a fixed 800-pixel square at the view's origin and do not follow the
        // measured size.
        mRectProgressBar = RectF(0f, 0f, 800f, 800f)
        mIndeterminateSweep = 10f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(mRectProgressBar!!, mStartAngle, mIndeterminateSweep, false, mPaintProgressBar!!)
    }

    /**
     * Shrinks the view to a square of the smaller padded-out side. For example, 600x400 with 20 px
     * padding on each side gives min(560, 360) = 360, and the view is measured as 400x400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val xpad = paddingLeft + paddingRight
        val ypad = paddingTop + paddingBottom
        var size = measuredWidth - xpad
        if (size > measuredHeight - ypad) {
            size = measuredHeight - ypad
        }
        mSize = size
        setMeasuredDimension(mSize + xpad, mSize + ypad)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animateArch()
    }

    private fun animateArch() {
        // 360 is value for whole circle around
        // start the loading animation
        val animator = ValueAnimator.ofFloat(0f, 360f)
        mAnimator = animator

        // set the duration
        animator.duration = 5000

        // set the interpolation
        animator.interpolator = LinearInterpolator()

        // add listener to execute with each cycle
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
            // For the first 2500 ms the start angle is the value times 2 and the sweep grows by 2
            // degrees per update. After that the start is the value times 4 and the sweep shrinks.
            // The change is per frame, so the arc length depends on the frame rate.
            if (it.currentPlayTime < animator.duration / 2) {
                // will be called for totalTime/2
                mStartAngle = (it.animatedValue as Float) * 2
                mIndeterminateSweep += 2f
            } else {
                mStartAngle = (it.animatedValue as Float) * 4
                mIndeterminateSweep -= 2f
            }

            // If the sweep passes a full circle, it drops back to 15 degrees.
            if (mIndeterminateSweep > 360f) {
                mIndeterminateSweep = 15f
            }

            invalidate()
        })

        // start the animation
        animator.start()

        // repeat when the animation is done.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animateArch()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    /**
     * Listeners are removed before cancel because cancel fires onAnimationEnd, and that would
     * otherwise start a new animator.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        mAnimator = null
    }
}
