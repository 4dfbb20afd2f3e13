package org.welnovel.ui.ActionBar

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * Passes context and theme through unchanged and adds no behaviour.
 */
class ActionBarDialog(context: Context,  themeResId: Int) : AppCompatDialog(context, themeResId)
