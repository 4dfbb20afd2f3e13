package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A cell that draws its content itself in onDraw and lays out no children of its own.
 */
public abstract class BaseCell extends ViewGroup {

    public BaseCell(Context context) {
        super(context);
        setWillNotDraw(false);
    }
}
