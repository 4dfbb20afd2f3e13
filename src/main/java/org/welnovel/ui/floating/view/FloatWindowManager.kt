/*
 * Keeps one registry of floating windows for the whole process, keyed by a string tag and stored
 * in companion state that every caller shares. A caller gets a Builder from newBuilder, chains the
 * with* setters to set layout, position, motion and listeners, then calls add. add resolves the
 * view and stores a window built from the builder under its tag. Lookup and removal go through the
 * companion by tag, and removal calls removeView on a window before dropping its entry. The map is
 * created on the first add, so lookups and removals before that find nothing.
 */
package org.welnovel.ui.floating.view

import android.animation.TimeInterpolator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.floating.DefaultFloatWindow
import org.welnovel.ui.floating.FloatWindow
import org.welnovel.ui.floating.FloatWindowDisplayListener
import org.welnovel.ui.floating.FloatWindowMoveListener
import org.welnovel.ui.floating.FloatingItemHolder
import org.welnovel.ui.floating.GameRobotFloatWindowImpl

class FloatWindowManager {

    companion object {

        private const val ROBOT_TAG: String = "game_helper_robot_tag"
        fun robotTag(): String = ROBOT_TAG
        /**
         * Stays null until the first Builder.add; every reader treats null as empty. Entries are
         * keyed by tag, so each tag holds at most one window.
         */
        private var windowMap: MutableMap<String, FloatWindow>? = null
        /**
         * Only newBuilder assigns this, and each call replaces the previous builder.
         */
        private var currentBuilder: Builder? = null

        private const val DEFAULT_TAG: String = "default_float_window_tag"

        fun defaultTag(): String = DEFAULT_TAG

        /**
         * Removes the two built-in windows; removeWindow skips a tag that was never added, so
         * calling this with neither present does nothing.
         */
        fun removeDefaultWindows() {
                removeWindow(DEFAULT_TAG)
                removeWindow(ROBOT_TAG)
        }

        /**
         * Returns quietly when the map is absent or lacks the tag; otherwise the window removes
         * its own view first, then the entry is dropped so the tag can be added again.
         */
        fun removeWindow(tag: String) {
                windowMap ?: return
                if (!windowMap!!.containsKey(tag)) return
                windowMap?.get(tag)?.removeView()
                windowMap!!.remove(tag)
        }

        /**
         * Removes every window's view, then empties the map; the map itself stays allocated, so
         * later adds reuse it.
         */
        fun removeAllWindows() {
                windowMap ?: return
                for (window in windowMap!!.values) {
                        window.removeView()
                }
                windowMap!!.clear()
        }

        fun defaultWindow(): FloatWindow? = getWindow(DEFAULT_TAG)

        /**
         * Yields null both before any window was added and for an unknown tag.
         */
        fun getWindow(tag: String): FloatWindow? = if (windowMap == null) null else windowMap!![tag]

        /**
         * Each call starts from a fresh builder with default settings; nothing from an earlier
         * builder carries over.
         */
        fun newBuilder(applicationContext: Context): Builder? {
                currentBuilder = Builder(applicationContext)
                return currentBuilder
        }

    }

    /**
     * Window implementations read the internal fields, since add passes the builder itself to
     * their constructors. Defaults are wrap-content size, top-start gravity, position 0,0, a 300
     * ms duration and the default tag.
     */
    class Builder(mApplicationContext: Context) {

        internal var context: Context = mApplicationContext

        internal var view: View? = null

        private var layoutId: Int = 0

        internal var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        internal var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        internal var gravity: Int = Gravity.START or Gravity.TOP

        internal var x: Int = 0

        internal var y: Int = 0

        internal var moveType: Int = 3

        internal var slideLeftMargin: Int = 0

        internal var slideRightMargin: Int = 0

        internal var interpolator: TimeInterpolator? = null

        internal var show: Boolean = false

        internal var showOnAllActivities: Boolean = true

        internal var clickListeners: ArrayList<FloatingItemHolder.FloatingItemEntry>? = null

        internal var moveListener: FloatWindowMoveListener? = null

        internal var displayListener: FloatWindowDisplayListener? = null

        internal var keepOnScreen = false

        internal var stayType: Int = 0

        internal var duration: Long = 300

        private var tag: String = DEFAULT_TAG

        /**
         * Both values are stored together, so passing a null interpolator clears one set earlier.
         */
        fun withDuration(duration: Long, interpolator: TimeInterpolator?): Builder {
                this.duration = duration
                this.interpolator = interpolator
                return this
        }

        /**
         * These overloads all go through withMoveTypeAndMargins, so any margin left out is reset
         * to 0. For example, withMoveType(t, 20) after withMoveTypeAndMargins(t, 20, 40) leaves
         * the right margin at 0.
         */
        fun withMoveType(moveType: Int): Builder = withMoveTypeAndMargins(moveType, 0, 0)

        fun withMoveType(moveType: Int, slideLeftMargin: Int): Builder = withMoveTypeAndMargins(moveType, slideLeftMargin, 0)

        fun withMoveTypeAndMargins(moveType: Int, slideLeftMargin: Int = 0, slideRightMargin: Int = 0): Builder {
                this.moveType = moveType
                this.slideLeftMargin = slideLeftMargin
                this.slideRightMargin = slideRightMargin
                return this
        }

        fun withKeepOnScreen(value: Boolean): Builder {
                keepOnScreen = value
                return this
        }

        fun withMoveListener(listener: FloatWindowMoveListener): Builder {
                this.moveListener = listener
                return this
        }

        fun withStayType(stayType: Int): Builder {
                this.stayType = stayType
                return this
        }

        fun withTag(tag: String): Builder {
                this.tag = tag
                return this
        }

        fun withLayoutId(@LayoutRes layoutId: Int): Builder {
                this.layoutId = layoutId
                return this
        }

        fun withView(view: View): Builder {
                this.view = view
                return this
        }

        /**
         * The list is created even when the argument is null, so readers see an empty list instead
         * of null. A non-null argument replaces the earlier entries with a copy of its own; null
         * keeps what was there.
         */
        fun withClickListeners(clickListeners: ArrayList<FloatingItemHolder.FloatingItemEntry>?): Builder {
                if (this.clickListeners == null) {
                        this.clickListeners = ArrayList()
                }
                if (clickListeners != null) {
                        this.clickListeners?.clear()
                        this.clickListeners?.addAll(clickListeners)
                }
                return this
        }

        fun withDisplayListener(listener: FloatWindowDisplayListener): Builder {
                displayListener = listener
                return this
        }

        fun withWidth(width: Int): Builder {
                this.width = width
                return this
        }

        fun withX(x: Int): Builder {
                this.x = x
                return this
        }

        fun withRatio(ratio: Float): Builder {
                AndroidUtilities.getScreenSize().y
                return this
        }

        fun withY(y: Int): Builder {
                this.y = y
                return this
        }

        fun withShow(show: Boolean): Builder {
                this.show = show
                return this
        }

        fun withShowActivities(show: Boolean, vararg activities: Class<*>): Builder {
                showOnAllActivities = show
                return this
        }

        fun withHeight(height: Int): Builder {
                this.height = height
                return this
        }

        /**
         * A duplicate tag is rejected before the view is checked, so reusing a tag fails even when
         * the view is valid. A view set with withView wins over a layout id.
         */
        fun add() {
                if (windowMap == null) {
                        windowMap = HashMap()
                }

                if (windowMap!!.containsKey(tag)) {
                        throw IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow")
                }

                if (view == null && layoutId == 0) {
                        throw IllegalArgumentException("View has not been set!")
                }

                if (view == null) {
                        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // The layout is inflated only when no view was given, and with no parent,
                        // so the root's layout params from the XML are not applied.
                        this.view = layoutInflater.inflate(this.layoutId, null)
                }
                // The tag picks the window class: the default tag gets DefaultFloatWindow and the
                // robot tag gets GameRobotFloatWindowImpl, each built from this builder.
                if (tag == DEFAULT_TAG) {
                        windowMap!![this.tag] = DefaultFloatWindow(this)
                }
                if (tag == ROBOT_TAG) {
                        windowMap!![this.tag] = GameRobotFloatWindowImpl(this)
                }
        }
    }
}
