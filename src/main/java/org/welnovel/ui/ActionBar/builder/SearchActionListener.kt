package org.welnovel.ui.ActionBar.builder

import android.widget.EditText

/**
 * Every callback has an empty default so implementers override only what they need; collapse is
 * allowed by default. A screen may take the clear, submit and text events under its own names
 * (onSearchCleared, onSearchPressed, onTextChanged): the defaults hand them on.
 */
interface SearchActionListener {

    fun onSearchClear() {
        onSearchCleared()
    }

    fun onSearchSubmit() {

    }

    fun onSearchTextChanged(editText: EditText?) {
        onTextChanged(editText)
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

    fun onSearchCleared() {

    }

    /**
     * The search key was pressed in the field.
     */
    fun onSearchPressed(editText: EditText?) {
        onSearchSubmit()
    }

    fun onTextChanged(editText: EditText?) {

    }

    /**
     * False keeps the search field hidden.
     */
    fun canShowSearch(): Boolean {
        return true
    }
}
