/*
 * Image button that shows one of two icons for its checked and unchecked states and flips between
 * them when clicked. Every constructor runs init, which builds the pressed background and the two
 * tinted icons and starts in the unchecked state. A click toggles the state and then tells the
 * listener the new value. Calling setChecked directly never calls the listener.
 */
package org.welnovel.ui.BotSquare;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;

public class CollectedButton extends AppCompatImageView implements Checkable {
    private Drawable checkedDrawable;
    private Drawable uncheckDrawable;
    /**
     * Starts false to match the add icon that init sets last.
     */
    private boolean isChecked;

    private OnCheckedChangeListener onCheckedChangeListener;


    public CollectedButton(Context context) {
        super(context);
        init();
    }

    public CollectedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // While pressed, the background is a circle filled with color2c999999; otherwise it is
        // filled with color00000000.
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.OVAL);
        pressedDrawable.setColor(getResources().getColor(R.color.color2c999999));

        GradientDrawable unpressDrawable = new GradientDrawable();
        unpressDrawable.setShape(GradientDrawable.OVAL);
        unpressDrawable.setColor(getResources().getColor(R.color.color00000000));


        StateListDrawable bgDrawable = new StateListDrawable();
        bgDrawable.addState(new int[]{-android.R.attr.state_pressed}, unpressDrawable);
        bgDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        setBackground(bgDrawable);

        // Both icons are tinted by multiplying with a color resource: checkbig for checked and add
        // for unchecked.
        checkedDrawable = getResources().getDrawable(R.drawable.checkbig);
        checkedDrawable.setColorFilter(getResources().getColor(R.color.color66a6ff), PorterDuff.Mode.MULTIPLY);
        uncheckDrawable = getResources().getDrawable(R.drawable.add);
        uncheckDrawable.setColorFilter(getResources().getColor(R.color.color999999), PorterDuff.Mode.MULTIPLY);
        int dp3 = AndroidUtilities.dp(3f);
        setPadding(dp3, dp3, dp3, dp3);
        // toggle runs first, so the listener receives the state after the change.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(isChecked);
                }
            }
        });
        setImageDrawable(uncheckDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing, so the image is swapped only on a real
        // change.
        if (isChecked != checked) {
            isChecked = checked;
            if (isChecked) {
                setImageDrawable(checkedDrawable);
            } else {
                setImageDrawable(uncheckDrawable);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}
