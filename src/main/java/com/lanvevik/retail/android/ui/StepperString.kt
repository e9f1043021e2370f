/*
 * A horizontal stepper view that shows one string from a list in bold red between a left-pointing
 * and a right-pointing chevron. Taps near either end move backward or forward through the list,
 * wrapping around at both ends. Assigning _stringArrayList selects its last entry through the
 * _value setter, which finds the matching index, redraws and requests a new layout. onMeasure sets
 * the sizes and the x positions of the three items, and each draw pass rebuilds the two tap
 * regions from them in dispatchDraw. onTouchEvent reads those regions on ACTION_UP, steps the
 * index and reports the new value and _object to the registered listener.
 */
package com.lanvevik.retail.android.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Region
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity

class StepperString : View {
    private var mOnStepperStringListener: OnStepperStringListener? = null
    private var isScrolled = false
    private var isThumbDowned = false
    private var oldTouchPositionX = 0
    private var thumbPositionX = 0f
    private var scrWidth = 0
    private var scrHeight = 0
    private var arrowLength = 0f
    /**
     * Index into _stringArrayList of the shown value. The _value setter and the tap handling in
     * onTouchEvent keep it in step with _value.
     */
    private var indexStringArrayList = 0

    private var measuredHeight = 0f
    private var measuredWidth = 0f
    private var halfHeight = 0f

    private var firstItemX = 0f
    private var secondItemX = 0f
    private var thirdItemX = 0f

    private var lineStart = 0f
    private var lineStop = 0f

    private var gap = 0f
    private var measuredTextWidth_value = 0f
    private var measuredTextWidth_RightText = 0f
    private var measuredTextWidth_RightTextExtra = 0f

    var _value = ""
        set(value) {
            field = value
            // select the last entry equal to the new value
            _stringArrayList.forEachIndexed { index, s ->
                if(value==s)
                    // If no entry equals the new value, the index stays where it was, so the next
                    // tap steps from the old position.
                    indexStringArrayList = index
            }
            invalidate()
            // A layout pass is requested because onMeasure derives the line positions from the
            // width of the value text.
            requestLayout()
        }


    private var density = 0f
    private var screenSizeRate = 0f

    var _object: UtilitiesEntity? = null

    var _toggleId = ""

    var _index = 0

    var _stringArrayList: ArrayList<String> = ArrayList()
        set(value){
            field = value
            // This goes through the _value setter, so the index moves to the last entry. last()
            // throws NoSuchElementException if the assigned list is empty.
            _value = value.last()
        }

    var _toggleState = false
        set(value) {
            field = value
            // lineStart and lineStop are both 0 until onMeasure has run once.
            thumbPositionX = if (value) lineStop else lineStart
            invalidate()
        }

    private var paintArrow = Paint()
    private val paintTextValue: Paint = Paint()
    private val paintTextSymbol: Paint = Paint()
    private var paintCircleSymbol = Paint()
    private var paintCircleFalse = Paint()

    private var touchRegionPlus: Region = Region()
    private var touchRegionMinus: Region = Region()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        density = this.getResources().getDisplayMetrics().density
        // All paint sizes scale with this rate. For example, a density of 2.0 gives 0.5, so the
        // stroke is 5px, the value text 35px and the chevron text size 60px.
        screenSizeRate = density / 4

        paintTextValue.typeface = Typeface.create(paintTextValue.getTypeface(), Typeface.BOLD)


        paintArrow.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.mobi_red)
            strokeWidth = 10.0f * screenSizeRate
            strokeCap = Paint.Cap.ROUND
        }

        paintTextValue.apply {
            color = ContextCompat.getColor(context, R.color.mobi_red)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 70.0f * screenSizeRate
        }

        paintTextSymbol.apply {
            color = ContextCompat.getColor(context, R.color.mobi_red)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = 120.0f * screenSizeRate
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

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Used as-is only for UNSPECIFIED, where an offered size of 0 falls back to the screen
        // width and the symbol height. It is the upper bound for AT_MOST, and EXACTLY takes
        // the given size.
        var width = (widthSize  * screenSizeRate).toInt()
        var height = (heightSize * screenSizeRate).toInt()

        width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                Math.min(width, widthSize)
            }
            else -> {
                // For example, with widthSize 0, a screen 1080px wide and a density of 2.0, the
                // width is 1080 * 0.5 = 540.
                if (widthSize > 0) width else (resources.displayMetrics.widthPixels * screenSizeRate).toInt()
            }
        }
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                Math.min(height, heightSize)
            }
            else -> {
                // With the sizes from the density 2.0 example, the fallback height is 60 + 5 =
                // 65px, enough for one chevron plus its stroke.
                if (heightSize > 0) height else (paintTextSymbol.textSize + paintArrow.strokeWidth).toInt()
            }
        }

        scrWidth = width
        scrHeight = height

        measuredHeight = scrHeight.toFloat()
        halfHeight = measuredHeight / 2

        // Integer division happens before toFloat. For a width of 800 the items sit at x = 100,
        // 400 and 700.
        firstItemX = (width /8).toFloat()
        secondItemX = (width/2).toFloat()
        thirdItemX = (width * 7/8).toFloat()

        gap = 0f
        // The 30px pad is added to the text width. With gap at 0, lineStart reduces to this width
        // plus a quarter of the height.
        measuredTextWidth_value = paintTextValue.measureText(_value.toString()) + 30


        measuredWidth = measuredHeight + measuredTextWidth_value + measuredTextWidth_RightText + measuredTextWidth_RightTextExtra + gap * 4

        lineStart = gap * 2 + measuredTextWidth_value + halfHeight/2
        lineStop = gap * 2 + measuredTextWidth_value + measuredHeight - halfHeight/2


        // Each chevron arm runs arrowLength both across and up or down from the tip, so the arms
        // are at 45 degrees and each chevron is one symbol text size tall.
        arrowLength = paintTextSymbol.textSize/2


        setMeasuredDimension(scrWidth, scrHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // The regions are rebuilt on every draw so they follow size changes. Before the first draw
        // both are empty, and no release can match either one. For width 800 and height 100, minus
        // covers x 0 to 250 (100 + 150).
        touchRegionMinus =
            Region(0, 0, (firstItemX + (scrHeight*3/2)).toInt(), scrHeight)

        // For width 800 and height 100, plus covers x 650 to 800. It is narrower than the minus
        // region because it is measured from the right edge without the chevron offset.
        touchRegionPlus =
            Region(scrWidth - (scrHeight*3/2), 0, scrWidth , scrHeight)

    }

    override fun onDraw(canvas: Canvas) {
        //left side
        canvas.drawLine(firstItemX+arrowLength,halfHeight+arrowLength,firstItemX,halfHeight, paintArrow) //left 
        canvas.drawLine(firstItemX+arrowLength,halfHeight-arrowLength,firstItemX,halfHeight, paintArrow) //left


        //middle
        canvas.drawText(_value, secondItemX, halfHeight+(paintTextValue.textSize / 3), paintTextValue)



        //right side
        canvas.drawLine(thirdItemX-arrowLength,halfHeight+arrowLength,thirdItemX,halfHeight, paintArrow)
        canvas.drawLine(thirdItemX-arrowLength,halfHeight-arrowLength,thirdItemX,halfHeight, paintArrow)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val x = event!!.x.toInt()
        val y = event.y.toInt()
        val pairTouchPosition = x to y

        // event.action is compared without masking, so secondary-pointer actions carry index bits,
        // match none of the named branches and go to the else branch.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isThumbDowned = true
            }

            MotionEvent.ACTION_MOVE -> {

            }

            MotionEvent.ACTION_SCROLL -> {
                isScrolled = true
            }

            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_CANCEL -> {
                // A cancel after a down clears both flags and lets the parent intercept touches
                // again.
                if (isThumbDowned) {
                    this.parent.requestDisallowInterceptTouchEvent(false)
                    invalidate()
                    isThumbDowned = false
                    isScrolled = false
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isThumbDowned) {
                    // A release counts as a tap only when no scroll was recorded since the down.
                    if (!isScrolled) {
                        isScrolled = false
                        isThumbDowned = false
                        if (_stringArrayList.size > 0) {
                            // step forward or backward through the list, wrapping around at both ends
                            if (touchRegionPlus.contains(pairTouchPosition.first, pairTouchPosition.second)) {
                                indexStringArrayList++
                                if (_stringArrayList.lastIndex < indexStringArrayList) indexStringArrayList = 0
                                // Assigning _value runs its setter again, which can move the index
                                // to a later duplicate. For example, with [A, B, A], stepping back
                                // from B reaches index 0, the setter moves it to 2, and the next
                                // minus step shows B again.
                                this._value = _stringArrayList[indexStringArrayList]
                                this.parent.requestDisallowInterceptTouchEvent(true)
                            } else if (touchRegionMinus.contains(pairTouchPosition.first, pairTouchPosition.second)) {
                                indexStringArrayList--
                                if (indexStringArrayList < 0) indexStringArrayList = _stringArrayList.lastIndex
                                this._value = _stringArrayList[indexStringArrayList]
                                this.parent.requestDisallowInterceptTouchEvent(true)
                            }
                            invalidate()
                            // The listener is called for every tap release on a non-empty list,
                            // even one outside both regions where the value is unchanged. It must
                            // have been set through setOnToggleButtonListener, because it is
                            // dereferenced with !!.
                            mOnStepperStringListener!!.onStepperStringListener(this, _value, _object)
                        }
                    }
                }
            }

            else -> {
                // ACTION_MOVE has its own empty branch, so dragging does not reach this reset.
                isThumbDowned = false
                isScrolled = false
                this.parent.requestDisallowInterceptTouchEvent(false)
                invalidate()
            }
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true
    }

    fun spToPx(sp: Float): Float {
        // Applies the display's density together with the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.resources.displayMetrics)
    }

    /**
     * Stores the single listener that onTouchEvent calls after a tap. Passing null removes it.
     */
    fun setOnToggleButtonListener(onToggleChangedListener: OnStepperStringListener?) {
        mOnStepperStringListener = onToggleChangedListener
    }

    /**
     * Receives the view, the value after the tap, and _object passed through unchanged.
     */
    interface OnStepperStringListener {
        fun onStepperStringListener(
            stepperString: StepperString?,
            value: String?,
            _object: UtilitiesEntity?
        )
    }
}
