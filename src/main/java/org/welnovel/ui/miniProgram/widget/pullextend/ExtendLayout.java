package org.welnovel.ui.miniProgram.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The part of a PullExtendLayout that a pull reveals. Its content size is how far it opens.
 */
public abstract class ExtendLayout extends FrameLayout implements IExtendLayout {

    private State state = State.NONE;

    public ExtendLayout(Context context) {
        super(context);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getContentSize() {
        return getMeasuredHeight();
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setState(State state) {
        this.state = state;
    }
}
