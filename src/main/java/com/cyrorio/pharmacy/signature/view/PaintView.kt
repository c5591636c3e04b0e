/*
 * Keeps a finger-drawn signature in an offscreen bitmap. Touch events build a smoothed Path that
 * onDraw shows live, and on lift the path is drawn into the bitmap and a copy is appended as an
 * undo snapshot. Undo restores the previous copy, while clear and initCanvas empty the pad and its
 * snapshots. Each content change reports through setDrawn.
 */
package com.cyrorio.pharmacy.signature.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Handwritten signature pad: strokes are drawn on [cacheBitmap], each stroke keeps a snapshot in [stepOperator],
 * [redo] undoes the last stroke and [clear] empties the pad.
 */
class PaintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told whether the pad has content. */
    interface IHasDraw {
        fun onDrawStateChanged(isDraw: Boolean)
    }

    /** A snapshot after each stroke; currentIndex is the one shown (-1 when empty). */
    class StepOperator {
        var bitmaps: MutableList<Bitmap>? = ArrayList()
        var currentIndex = -1
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Draws into cacheBitmap. It is null until initCanvas succeeds, and the drawing methods return
     * early while it is null.
     */
    private var canvas: Canvas? = null
    private var hasDraw: IHasDraw? = null

    var cacheBitmap: Bitmap? = null
    var stepOperator: StepOperator? = StepOperator()

    /** The pad's current content. */
    val bitmap: Bitmap? get() = cacheBitmap

    /** Whether there are strokes (or a loaded signature image). */
    var hasDrawn = false
        private set

    fun setIHasDraw(listener: IHasDraw?) {
        hasDraw = listener
    }

    /** Makes a canvas of the given size, clearing what was there. */
    fun initCanvas(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(cacheBitmap!!)
        // Snapshots of the old content are recycled, so undo cannot reach anything from before the
        // new canvas.
        resetSteps()
        setDrawn(false)
        invalidate()
    }

    /** Draws an existing signature image into the pad, scaled. */
    fun setBitmap(source: Bitmap?) {
        if (source == null) return
        // Before layout, width and height are 0, so the canvas takes the image's own size;
        // otherwise it takes the larger value in each direction.
        if (cacheBitmap == null) initCanvas(width.coerceAtLeast(source.width), height.coerceAtLeast(source.height))
        val c = canvas ?: return
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // A null source rect with the full-canvas destination stretches the image to the pad
        // without keeping its aspect ratio.
        c.drawBitmap(source, null, Rect(0, 0, c.width, c.height), null)
        // Recorded as a step, so one undo removes the loaded image.
        saveStep()
        setDrawn(true)
        invalidate()
    }

    /** Clears the pad. */
    fun clear() {
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        path.reset()
        resetSteps()
        setDrawn(false)
        invalidate()
    }

    /** Undoes the last stroke. */
    fun redo() {
        val op = stepOperator ?: return
        val list = op.bitmaps ?: return
        val c = canvas ?: return
        if (op.currentIndex < 0) return
        // Example: after three strokes the index is 2; undo makes it 1, repaints snapshot 1 and
        // drops snapshot 2. From index 0 it becomes -1 and the pad is left blank.
        op.currentIndex--
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (op.currentIndex >= 0) {
            c.drawBitmap(list[op.currentIndex], 0f, 0f, null)
        }
        // Drops the undone snapshot
        while (list.size > op.currentIndex + 1) list.removeAt(list.size - 1).recycle()
        setDrawn(op.currentIndex >= 0)
        invalidate()
    }

    /** A copy of the current signature. */
    fun buildBitmap(): Bitmap? = cacheBitmap?.copy(Bitmap.Config.ARGB_8888, false)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first non-zero size creates the canvas; later resizes keep the existing bitmap
        // at its old size.
        if (cacheBitmap == null) initCanvas(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        cacheBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false before a canvas exists refuses the gesture, so its later events do not
        // arrive.
        if (cacheBitmap == null) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture mid-stroke.
                parent?.requestDisallowInterceptTouchEvent(true)
                path.reset()
                path.moveTo(x, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves to the midpoint of the last and new points, using the last point as
                // control, to smooth the line; e.g. last (10,10) and new (20,30) end the curve at
                // (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
                // Burns the finished stroke into the bitmap, then clears the live path so onDraw
                // does not paint it twice.
                canvas?.drawPath(path, paint)
                path.reset()
                saveStep()
                setDrawn(true)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        invalidate()
        return true
    }

    private fun saveStep() {
        val op = stepOperator ?: StepOperator().also { stepOperator = it }
        val list = op.bitmaps ?: ArrayList<Bitmap>().also { op.bitmaps = it }
        val snapshot = cacheBitmap?.copy(Bitmap.Config.ARGB_8888, false) ?: return
        list.add(snapshot)
        op.currentIndex = list.size - 1
    }

    private fun resetSteps() {
        val op = stepOperator ?: return
        op.bitmaps?.forEach { it.recycle() }
        op.bitmaps?.clear()
        op.currentIndex = -1
    }

    private fun setDrawn(drawn: Boolean) {
        hasDrawn = drawn
        hasDraw?.onDrawStateChanged(drawn)
    }
}
