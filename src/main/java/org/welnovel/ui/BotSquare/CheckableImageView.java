/*
 * An image view that switches between a tinted check icon and a tinted add icon on each tap. A
 * round background shows only while it is pressed. init builds both drawables once. The click
 * listener toggles the state and then reports the new value to the registered listener. Calling
 * setChecked from code changes the icon without notifying the listener.
 */
package org.welnovel.ui.BotSquare;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {
  private boolean checked = false;
  private Drawable checkedDrawable;
  private Drawable uncheckedDrawable;
  private CheckedChangeListener listener;

  public CheckableImageView(Context context) {
    super(context);
    init();
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    GradientDrawable gp = new GradientDrawable();
    gp.setShape(GradientDrawable.OVAL);
    gp.setColor(getResources().getColor(R.color.color2c999999));
    GradientDrawable gp_none = new GradientDrawable();
    gp_none.setShape(GradientDrawable.OVAL);
    gp_none.setColor(getResources().getColor(R.color.color00000000));
    StateListDrawable sld = new StateListDrawable();
    // The transparent oval shows at rest, and the grey oval while the view is pressed.
    sld.addState(new int[] { -android.R.attr.state_pressed }, gp_none);
    sld.addState(new int[] { android.R.attr.state_pressed }, gp);
    setBackground(sld);
    checkedDrawable = getResources().getDrawable(R.drawable.checkbig);
    // MULTIPLY multiplies the icon's colours by the given colour, which tints the icon while
    // keeping its transparency.
    checkedDrawable.setColorFilter(getResources().getColor(R.color.color66a6ff), PorterDuff.Mode.MULTIPLY);
    uncheckedDrawable = getResources().getDrawable(R.drawable.add);
    uncheckedDrawable.setColorFilter(getResources().getColor(R.color.color999999), PorterDuff.Mode.MULTIPLY);
    int p = AndroidUtilities.dp(3f);
    setPadding(p, p, p, p);

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // toggle runs before the callback, so the listener receives the value after the change,
        // not the old one.
        toggle();
        if (listener != null) {
          listener.onCheckedChanged(checked);
        }
      }
    });
    setImageDrawable(uncheckedDrawable);
  }

  public void setOnCheckedChangeListener(CheckedChangeListener listener) {
    this.listener = listener;
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override public void setChecked(boolean checked) {
    // An unchanged value returns early, so the same drawable is not set again.
    if (this.checked == checked) return;
    this.checked = checked;
    if (checked) {
      setImageDrawable(checkedDrawable);
    } else {
      setImageDrawable(uncheckedDrawable);
    }
  }

  @Override public void toggle() {
    // Goes through setChecked, so the icon always follows the new state.
    setChecked(!this.checked);
  }

  public interface CheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
  }
}
