package org.welnovel.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list its linear layout manager.
 */
public class RecyclerLayoutHelper {

    /**
     * orientation is RecyclerView.VERTICAL or HORIZONTAL; reverse lays the rows out from the end.
     */
    public static LinearLayoutManager setupLinearLayout(Context context, int orientation, boolean reverse, RecyclerView listView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, reverse);
        listView.setLayoutManager(layoutManager);
        return layoutManager;
    }
}
