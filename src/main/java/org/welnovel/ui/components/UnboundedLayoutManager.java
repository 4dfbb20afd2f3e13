/*
 * Subclasses OffsetLayoutManager so that its minimum and maximum scroll offset hooks both return
 * -1 and change nothing else.
 */
package org.welnovel.ui.components;

import android.content.Context;

import org.welnovel.messenger.support.widget.OffsetLayoutManager;

public class UnboundedLayoutManager extends OffsetLayoutManager {
    public UnboundedLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int getMinScrollOffset() {
        return -1;
    }

    @Override
    protected int getMaxScrollOffset() {
        return -1;
    }
}
