package org.welnovel.ui.ActionBar

import android.content.Context
import androidx.appcompat.app.d_2

/**
 * Passes context and theme through unchanged and adds no behaviour.
 */
class ActionBarDialog(context: Context,  themeResId: Int) : d_2(context, themeResId)
