package org.welnovel.ui.ActionBar

import android.content.Context
import android.widget.FrameLayout

/**
 * It has no members and serves only as a base type: the view type every ActionBar is.
 */
abstract class AbsActionBar(context: Context) : FrameLayout(context)
