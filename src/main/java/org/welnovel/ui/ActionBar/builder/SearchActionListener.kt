package org.welnovel.ui.ActionBar.builder

import android.widget.EditText

/**
 * Every callback has an empty default so implementers override only what they need; collapse is
 * allowed by default.
 */
interface SearchActionListener {

    fun onSearchClear() {

    }

    fun onSearchSubmit() {

    }

    fun onSearchTextChanged(editText: EditText?) {

    }

    fun onSearchExpand() {

    }

    fun onSearchCollapse() {

    }

    fun canSearchCollapse(): Boolean {
        return true
    }

    fun onSearchFocusChanged(editText: EditText?) {

    }
}
