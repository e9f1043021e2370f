/*
 * Draws a horizontal stepper that shows one string from _stringArrayList between a left-pointing
 * and a right-pointing arrow, and lets a tap on either side step backward or forward through the
 * list with wrap-around. A tap switches the centre from the text to a spinning arc and hands the
 * new value plus _object to the registered OnStepperStringListener. The arc stays until someone
 * assigns _value, whose setter turns it off. onMeasure computes the coordinates that onDraw and
 * dispatchDraw read, and dispatchDraw rebuilds the tap regions that onTouchEvent tests. A
 * ValueAnimator started on attach and cancelled on detach drives the arc angles.
 */
package com.lanvevik.retail.android.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity

class StepperStringWithProgressBar : View {

    /**
     * Callback fired after each handled tap, with the stepper itself, the value now selected and
     * the _object attached to this view.
     */
    interface OnStepperStringListener {
        fun onStepperStringListener(stepperString:StepperStringWithProgressBar, value:String, _object: UtilitiesEntity?)
    }

    var _toggleId=""
    private var arrowLength = 0f
    private var density = 0f
    private var firstItemX = 0f
    private var secondItemX = 0f
    private var thirdItemX = 0f
    private var isScrolled = false
    private var isThumbDowned = false
    private var lineStart = 0f
    private var lineStop = 0f
    private var measuredTextWidth_RightText = 0f
    private var measuredTextWidth_RightTextExtra = 0f
    private var measuredTextWidth_value = 0f
    private var oldTouchPositionX = 0
    private var thumbPositionX = 0f
    private var gap = 0f
    private var halfHeight = 0f
    private var scrWidth = 0
    private var scrHeight = 0
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Equals density / 4 and scales every stroke and text size as well as the desired measure; for
     * example density 3 gives 0.75, so the value text is 52.5 px and the arrow stroke 7.5 px.
     */
    private var screenSizeRate = 0f
    var _index = 0
    /**
     * Payload passed back unchanged in each listener call; this class never reads it otherwise.
     */
    var _object: UtilitiesEntity? = null
    private var paintArrow = Paint()
    private val paintTextValue = Paint()
    private val paintTextSymbol = Paint()
    private var paintCircleSymbol = Paint()
    private var paintCircleFalse = Paint()
    /**
     * Position in _stringArrayList of the value shown; the _value setter and the arrow taps keep
     * it within the list when the list is non-empty.
     */
    private var indexStringArrayList = 0
    private var mPaintProgressBar: Paint? = null
    private var mStartAngle = 0f
    /**
     * Arc length in degrees; grows by 2 per animation frame in the first half of each cycle and
     * shrinks by 2 in the second.
     */
    private var mIndeterminateSweep = 0f
    private var mAnimator: ValueAnimator? = null

    var _isProgressBarOn: Boolean = false
        set(value) {
            // Changing this switches onDraw between the arc and the text, and onTouchEvent ignores
            // all input while it is true.
            field = value
            invalidate();
            requestLayout();
        }

    /**
     * Both regions stay empty until the first draw rebuilds them in dispatchDraw, so taps before
     * that match neither.
     */
    private var touchRegionPlus = Region()
    private var touchRegionMinus = Region()
    private var mOnStepperStringListener: OnStepperStringListener? = null

    /**
     * Sets up paints once per instance; attrs is accepted but not read, so all sizes come from
     * screen density and all colours from resources or fixed values.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        density = resources.displayMetrics.density
        screenSizeRate = density / 4
        val typeFaceBold = Typeface.create(
            paintTextValue.typeface,
            Typeface.BOLD
        )

        paintArrow.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.mobi_red)
            strokeWidth = screenSizeRate * 10
            strokeCap = Paint.Cap.ROUND
        }

        paintTextValue.apply {
            color = ContextCompat.getColor(context, R.color.mobi_red)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = screenSizeRate * 70
        }

        paintTextSymbol.apply {
            color = ContextCompat.getColor(context, R.color.mobi_red)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = screenSizeRate * 120
        }

        paintCircleFalse.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)
        }

        paintCircleSymbol.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.mobi_grey_dark_8)
        }

        mPaintProgressBar = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintProgressBar!!.color = Color.RED
        mPaintProgressBar!!.style = Paint.Style.STROKE
        mPaintProgressBar!!.strokeWidth = 4f
        mPaintProgressBar!!.strokeCap = Paint.Cap.BUTT
        mIndeterminateSweep = 10f

    }

    constructor(context: Context):super(context)  {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet):super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Under AT_MOST or UNSPECIFIED with a nonzero size, each dimension becomes spec size ×
     * screenSizeRate, capped by the spec for AT_MOST; EXACTLY keeps the spec. E.g. rate 0.75 and
     * AT_MOST width 1080 give 810, so the arrows sit at x 101 and 708 and the text centre at 405.
     * An UNSPECIFIED height of 0 falls back to symbol text size plus arrow stroke, 90 + 7.5 → 97.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val modeRate: Float = screenSizeRate
        val desiredWidth = (widthSize * modeRate).toInt()
        val desiredHeight = (heightSize * modeRate).toInt()

        when (widthMode) {
            MeasureSpec.EXACTLY ->
                widthSize = widthSize

            MeasureSpec.AT_MOST ->
                widthSize = Math.min(desiredWidth, widthSize)

            MeasureSpec.UNSPECIFIED ->
                widthSize = if (widthSize > 0) desiredWidth else (resources.displayMetrics.widthPixels * modeRate).toInt()
        }

        when (heightMode) {
            MeasureSpec.EXACTLY ->
                heightSize = heightSize
            MeasureSpec.AT_MOST ->
                heightSize = Math.min(desiredHeight, heightSize)
            MeasureSpec.UNSPECIFIED ->
                heightSize = if (heightSize > 0) desiredHeight else (paintTextSymbol.textSize + paintArrow.strokeWidth).toInt()
        }

        scrWidth = widthSize
        scrHeight = heightSize
        viewHeight = heightSize.toFloat()
        halfHeight = viewHeight / 2
        // item positions use integer division of the width
        firstItemX = (widthSize / 8).toFloat()
        secondItemX = (widthSize / 2).toFloat()
        thirdItemX = (widthSize * 7 / 8).toFloat()

        gap = 0f
        // Depends on the current _value, which is why the _value setter requests a new layout.
        measuredTextWidth_value =
            paintTextValue.measureText(_value.toString()) + 30

        viewWidth =
            viewHeight + measuredTextWidth_value + measuredTextWidth_RightText + measuredTextWidth_RightTextExtra + 4 * gap

        lineStart =
            measuredTextWidth_value + gap * 2 + halfHeight / 2
        lineStop =
            measuredTextWidth_value + gap * 2 + viewHeight - halfHeight / 2

        // Half the symbol text size, used as both the horizontal and vertical extent of each arrow
        // arm; 45 px at rate 0.75.
        arrowLength = paintTextSymbol.textSize / 2
        setMeasuredDimension(scrWidth, scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // tap areas for the left (previous) and right (next) arrows
        touchRegionMinus = Region(
            0,
            0,
            (3 * scrHeight / 2 + firstItemX).toInt(),
            scrHeight
        )
        // Rebuilt on every draw from the last measure. The minus region runs from 0 to 1.5 ×
        // height past the left arrow, and the plus region covers the last 1.5 × height; the 3 ×
        // height / 2 term uses integer division. With height 97, width 810 and the left arrow at
        // 101, minus spans x 0–246 and plus spans x 665–810, both over the full height.
        touchRegionPlus = Region(
            scrWidth - 3 * scrHeight / 2,
            0,
            scrWidth,
            scrHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
       // The arc is drawn in an 80 px square centred on the text position, with start angle and
       // sweep supplied by the animator.
       if (_isProgressBarOn==true){
           canvas.drawArc(
               secondItemX - 40f,
               halfHeight - 40f,
               secondItemX + 40f,
               halfHeight + 40f,
               mStartAngle,
               mIndeterminateSweep,
               false,
               mPaintProgressBar!!
           );
       }else{
           // The baseline is pushed down by a third of the text size so the text reads as
           // vertically centred on halfHeight.
           canvas.drawText(
               _value,
               secondItemX,
               halfHeight + paintTextValue.textSize / 3,
               paintTextValue
           )
       }

        // The first two lines meet at firstItemX to form a left-pointing chevron, and the next two
        // meet at thirdItemX for a right-pointing one, each arm arrowLength long on both axes.
        canvas.drawLine(
            firstItemX + arrowLength,
            halfHeight + arrowLength,
            firstItemX,
            halfHeight,
            paintArrow
        )
        canvas.drawLine(
            firstItemX + arrowLength,
            halfHeight - arrowLength,
            firstItemX,
            halfHeight,
            paintArrow
        )
        canvas.drawLine(
            thirdItemX - arrowLength,
            halfHeight + arrowLength,
            thirdItemX,
            halfHeight,
            paintArrow
        )
        canvas.drawLine(
            thirdItemX - arrowLength,
            halfHeight - arrowLength,
            thirdItemX,
            halfHeight,
            paintArrow
        )
    }

    var _stringArrayList: ArrayList<String> = ArrayList()
        set(value) {
            field = value
            // The list must be non-empty, since index 0 is read right after assignment; going
            // through _value also syncs indexStringArrayList and hides the arc.
            _value = _stringArrayList[0]
        }

    /**
     * Text shown by the stepper; selects the matching list entry and hides the progress bar.
     */
    var _value:String=""
        set(value){
            field = value

            // Linear scan over the whole list that does not stop at a match, so with duplicates
            // the last equal entry wins; a value not in the list leaves the index unchanged, and
            // an empty list skips the loop.
            var count = _stringArrayList.size -1
            var i = 0

            if (count>=i) {
                do {
                    if (value==_stringArrayList[i]) {
                        indexStringArrayList = i
                    }
                    if (i == count) break
                    i++
                } while(true)
            }
            // Assigning any value, even an unchanged one, ends the progress state started by a
            // tap; requestLayout makes onMeasure re-measure the new text width.
            _isProgressBarOn=false;
            invalidate()
            requestLayout()
        }

    var _toggleState: Boolean = false
        set(value) {
            field = value
            // lineStart and lineStop come from the last onMeasure, so before the first measure
            // both are 0.
            thumbPositionX = if (_toggleState) {
                lineStop
            } else {
                lineStart
            }
            invalidate()
        }

    /**
     * Always returns true, so this view receives the rest of every gesture that starts on it, even
     * while the arc is showing and events are ignored.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val eventX = event!!.x.toInt()
        val eventY = event.y.toInt()
        if (_isProgressBarOn==false) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isThumbDowned = true
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_UP      -> {
                    // A click needs an earlier ACTION_DOWN and no ACTION_SCROLL since then; both
                    // flags are reset before the list is changed.
                    if (isThumbDowned && !isScrolled) { //if there was no scrolling -> click

                        isThumbDowned = false
                        isScrolled = false
                        if (_stringArrayList.size > 0) {
                            if (touchRegionPlus.contains(eventX, eventY)) {
                                // The forward step wraps from lastIndex to 0; e.g. with three
                                // entries, index 2 becomes 0.
                                indexStringArrayList += 1
                                if (indexStringArrayList > _stringArrayList.lastIndex) indexStringArrayList =
                                    0
                                _value = _stringArrayList[indexStringArrayList]
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else if (touchRegionMinus.contains(eventX, eventY)) {
                                // The backward step wraps from 0 to lastIndex; e.g. with three
                                // entries, index 0 becomes 2.
                                indexStringArrayList -= 1
                                if (indexStringArrayList < 0) indexStringArrayList =
                                    _stringArrayList.lastIndex
                                _value = _stringArrayList[indexStringArrayList]
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                            // Runs for any tap while the list is non-empty, even one outside both
                            // regions, in which case the listener gets the unchanged value. The
                            // arc then stays visible until some caller assigns _value.
                            _isProgressBarOn=true
                            invalidate()
                            mOnStepperStringListener!!.onStepperStringListener(
                                this,
                                _value,
                                _object
                            )
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL  -> {
                    if (isThumbDowned) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        invalidate()
                        isThumbDowned = false
                        isScrolled = false
                    }
                }
                MotionEvent.ACTION_SCROLL  -> {
                    isScrolled = true
                }
                MotionEvent.ACTION_OUTSIDE -> {
                    if (isThumbDowned) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        invalidate()
                        isThumbDowned = false
                        isScrolled = false
                    }
                }
                else                       -> {
                    // Any action not listed above, such as a second finger going down, clears the
                    // gesture state and lets the parent intercept again.
                    isThumbDowned = false
                    isScrolled = false
                    parent.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                }
            }
        }
        return true // consume every touch event
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator starts on every attach and keeps invalidating each frame whether or not the
        // arc is visible.
        animateArch();
    }

    override fun onDetachedFromWindow() {
        // mAnimator is cleared before cancel because cancelling a running ValueAnimator also calls
        // onAnimationEnd, and the identity check there would otherwise restart the loop.
        val animator = mAnimator
        mAnimator = null
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun animateArch() {
        // One cycle goes from 0 to 360 over 5000 ms linearly; onAnimationEnd starts a fresh
        // animator, so cycles repeat while attached.
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f)
        mAnimator = animator
        animator.duration = 5000
        animator.interpolator = LinearInterpolator()
        (animator as ValueAnimator).addUpdateListener { animation ->
            if ((animation as ValueAnimator).getCurrentPlayTime() < animator.getDuration() / 2) {
                mStartAngle = animation.getAnimatedValue() as Float * 2
                mIndeterminateSweep += 2f
            } else {
                mStartAngle = animation.getAnimatedValue() as Float * 4
                mIndeterminateSweep -= 2f
            }
            // Keeps the sweep within a single turn by dropping it back to 15 degrees once it
            // exceeds 360.
            if (mIndeterminateSweep > 360) {
                mIndeterminateSweep = 15f
            }
            invalidate()
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                // Only the animator currently owned by the view restarts the loop; a cancelled or
                // replaced one just ends.
                if (p0 === mAnimator) animateArch()
            }

            override fun onAnimationRepeat(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }
        })
        animator.start()
    }

    /**
     * Converts a size in sp to pixels with the current display metrics, so the result follows the
     * user's font scale.
     */
    fun spToPx(sp:Float):Float{
        val px= TypedValue . applyDimension (
            TypedValue.COMPLEX_UNIT_SP, sp,
            resources.displayMetrics
        );

        return px
    }

    /**
     * Replaces any earlier listener; the tap path calls it through !!, so it must be non-null by
     * the time a tap is handled.
     */
    fun setOnToggleButtonListener(onToggleChangedListener: OnStepperStringListener?) {
        mOnStepperStringListener = onToggleChangedListener
    }
}
