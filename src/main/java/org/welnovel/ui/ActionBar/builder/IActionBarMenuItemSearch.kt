/*
 * Search-field callbacks for an action bar menu item. Each has a default body, and
 * canCollapseSearch allows collapsing unless it is overridden.
 */
package org.welnovel.ui.ActionBar.builder

import android.widget.EditText

interface IActionBarMenuItemSearch {
    fun onSearchExpand() {}

    fun onSearchCollapse() {}

    fun onSearchTextChanged(editText: EditText) {}

    fun onSearchPressed(editText: EditText) {}

    fun onSearchTextCleared() {}

    fun canCollapseSearch(): Boolean {
        return true
    }

    fun onSearchCaptionCleared() {
    }

}
