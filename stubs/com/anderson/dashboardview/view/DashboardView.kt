// Stand-in for DashboardView (com.anderson.dashboardview), which is not served here: a dial that
// draws the percent as an arc and as text.
package com.anderson.dashboardview.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Draws a 270° arc filled in proportion to the percent between the start and max numbers, coloured
 * from the start colour (empty) towards the end colour (full), with "percent + unit" in the middle.
 */
class DashboardView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var percent = 0
    private var startColor = Color.GREEN
    private var endColor = Color.RED
    private var startNum = 0f
    private var maxNum = 100f
    private var textColor = Color.BLACK
    private var unit = ""

    fun setPercent(percent: Int) {
        this.percent = percent
        invalidate()
    }

    fun setStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    fun setStartNum(num: Float) {
        startNum = num
        invalidate()
    }

    fun setMaxNum(num: Float) {
        maxNum = num
        invalidate()
    }

    /** [color] is a colour resource id (e.g. R.color.theme_color), resolved against the context. */
    fun setTextColor(color: Int) {
        textColor = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setUnit(unit: String) {
        this.unit = unit
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat()
        val stroke = size / 12
        val radius = size / 2 - stroke
        val cx = width / 2f
        val cy = height / 2f
        val fraction = ((percent - startNum) / (maxNum - startNum)).coerceIn(0f, 1f)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, 135f, 270f * fraction, false, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textSize = radius / 2
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("$percent$unit", cx, cy + paint.textSize / 3, paint)
    }
}
