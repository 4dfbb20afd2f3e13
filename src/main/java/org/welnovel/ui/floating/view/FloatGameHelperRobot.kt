/*
 * Shows one View as an overlay window through the system WindowManager and keeps its LayoutParams
 * and last x/y offsets. The init block gets the WindowManager and builds transparent,
 * non-focusable params. Callers supply the view, size and gravity before addView attaches it. The
 * isRemove flag is shared by all the methods: dismiss sets it, removeView sets it when the view is
 * attached, and addView clears it. The update methods return early while it is set, so offsets are
 * pushed only to an attached window.
 */
package org.welnovel.ui.floating.view

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import org.welnovel.ui.floating.PermissionListener

class FloatGameHelperRobot(context: Context?): FloatView() {


    private val interpolator = AccelerateDecelerateInterpolator()
    private var mContext: Context? = null
    private var mWindowManager: WindowManager? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null
    private var mView: View? = null

    private var floatSubItemList : ArrayList<FloatSubItem>?=null
    // state
    private var isRemove = false

    private var mX = 0
    private var mY = 0

    private var mPermissionListener: PermissionListener? = null


    override fun removeView() {

        if (mWindowManager != null) {
            try {
                // A null windowToken means the view is not attached, so no removal is attempted.
                // Removal is immediate, so the view is gone before addView re-adds it.
                if (mView?.windowToken != null) {
                    isRemove = true
                    mWindowManager?.removeViewImmediate(mView)
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun addView() {

        // Detaches any earlier copy first, so calling addView twice never adds the same view
        // twice.
        removeView()

        try {
            mWindowManager?.addView(mView, mLayoutParams)
            // Cleared only after a successful add, so a failed add leaves the position updates
            // disabled.
            isRemove = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun init() {

    }

    /**
     * A null width or height throws here through !!.
     */
    override fun setSize(width: Int?, height: Int?) {
        mLayoutParams?.width = width!!
        mLayoutParams?.height = height!!
    }

    override fun getSize(): Pair<Int, Int> {
        return Pair(mLayoutParams?.width ?: 0, mLayoutParams?.height ?: 0)
    }

    override fun setView(view: View?) {
        mView = view
    }

    /**
     * The offsets are measured from the given gravity. They apply on the next addView or
     * updateViewLayout.
     */
    override fun setGravity(gravity: Int?, xOffset: Int, yOffset: Int) {
        mLayoutParams?.gravity = gravity!!
        mX = xOffset
        mLayoutParams?.x = mX
        mY = yOffset
        mLayoutParams?.y = mY
    }

    override fun dismiss() {
        isRemove = true
        removeView()
    }

    override fun updateXY(x: Int, y: Int) {
        if (isRemove) {
            return
        }
        mX = x
        mLayoutParams?.x = mX
        mY = y
        mLayoutParams?.y = mY
        mWindowManager?.updateViewLayout(mView, mLayoutParams)
    }

    override fun updateX(x: Int) {
        if (isRemove) {
            return
        }
        mX = x
        mLayoutParams?.x = mX
        mWindowManager?.updateViewLayout(mView, mLayoutParams)
    }

    override fun updateY(y: Int) {
        if (isRemove) {
            return
        }
        mY = y
        mLayoutParams?.y = mY
        mWindowManager?.updateViewLayout(mView, mLayoutParams)
    }

    override fun getX(): Int {
        return mX
    }

    override fun getY(): Int {
        return mY
    }

    init {
        mContext = context
        mWindowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mLayoutParams = WindowManager.LayoutParams()
        mLayoutParams?.format = PixelFormat.TRANSPARENT
        mLayoutParams?.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        // Each step ORs another bit in, so all four flags end up set.
        mLayoutParams?.flags = mLayoutParams?.flags!!.or(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        mLayoutParams?.flags = mLayoutParams?.flags!!.or(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        mLayoutParams?.windowAnimations = 0
    }

    override fun addSubView(view: FloatSubItem?, wmParams: WindowManager.LayoutParams) {
    }

    override fun removeSubView() {
    }


}
