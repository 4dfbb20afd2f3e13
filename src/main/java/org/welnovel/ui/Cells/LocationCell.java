/*
 * A list row showing an icon, a one-line title and a one-line address, plus a Send button that
 * appears only while the row is selected. The constructor builds the views once, and bindVenue or
 * bindVenueUrl fill them for each item. Both bind methods also decide whether a bottom divider is
 * drawn, which adds one pixel to the measured height. setSelected changes the background and the
 * Send button's visibility. While that button is visible, the parent is asked not to intercept
 * touches.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDrawables;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class LocationCell extends FrameLayout {

  private BackupImageView iconView;
  private TextView titleView;
  private TextView addressView;
  private TextView sendView;
  private boolean divider;

  public LocationCell(Context context) {
    super(context);

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setPadding(AndroidUtilities.dp(14f), 0, AndroidUtilities.dp(14f), 0);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

    Drawable circle = Theme.createCircleDrawable(AndroidUtilities.dp(40f), Theme.getColor("key_loaction_cell_icon_bg"),
        Theme.getColor("key_loaction_cell_icon_bg"));
    iconView = new BackupImageView(context);
    iconView.setBackground(circle);
    // The icon starts at 25dp inside a tinted circle. bindVenue enlarges it to 37dp and removes
    // the circle and tint; bindVenueUrl leaves them as they are.
    iconView.setSize(AndroidUtilities.dp(25f), AndroidUtilities.dp(25f));
    iconView.getImageReceiver().setColorFilter(
        new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayText3"), PorterDuff.Mode.MULTIPLY));
    linearLayout.addView(iconView, LayoutHelper.createFrame(37, 37, Gravity.CENTER_VERTICAL));

    LinearLayout textLayout = new LinearLayout(context);
    textLayout.setOrientation(LinearLayout.VERTICAL);
    // Width 0 with weight 1 gives the text column the space left by the icon and the Send button,
    // so long text is cut with an ellipsis.
    linearLayout.addView(textLayout, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_VERTICAL, 10f, 0f, 10f, 0f));

    titleView = new TextView(context);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    titleView.setMaxLines(1);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine(true);
    titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
    titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
    titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
    textLayout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

    addressView = new TextView(context);
    addressView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    addressView.setMaxLines(1);
    addressView.setEllipsize(TextUtils.TruncateAt.END);
    addressView.setSingleLine(true);
    addressView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
    addressView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
    textLayout.addView(addressView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 5f, 0f, 0f));
    sendView = new TextView(context);
    GradientDrawable sendShap = new GradientDrawable();
    sendShap.setCornerRadius(ThemeDrawables.tintedRadius("key_global_light_color", sendShap, 15f));
    sendView.setBackground(sendShap);
    sendView.setTextColor(Theme.getColor("key_white_black_text_color"));
    sendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    sendView.setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), 0);
    sendView.setVisibility(View.GONE);
    sendView.setGravity(Gravity.CENTER);
    sendView.setMaxLines(1);
    sendView.setText(LocaleController.getString("Send", R.string.Send));
    linearLayout.addView(sendView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 30, Gravity.CENTER_VERTICAL));
  }

  /**
   * num goes to setImageResource, so it must be a drawable resource id. The divider is drawn when
   * last is true.
   */
  public void bindVenue(TLRPC.TLRecentHashtag location, int num, boolean last) {
    divider = last;
    titleView.setText(location.title);
    addressView.setText(location.address);
    iconView.setSize(AndroidUtilities.dp(37f), AndroidUtilities.dp(37f));
    iconView.setBackground(null);
    iconView.getImageReceiver().setColorFilter(null);
    iconView.setImageResource(num);
    // With no divider, onDraw can be skipped. Drawing must be re-enabled whenever divider is true,
    // or the line never appears.
    setWillNotDraw(!divider);
  }

  public void bindVenueUrl(TLRPC.TLRecentHashtag location, String url, boolean last) {
    divider = last;
    titleView.setText(location.title);
    addressView.setText(location.address);
    iconView.setImage(url, null, null);
    setWillNotDraw(!divider);
  }

  public void setSendClickListener(OnClickListener onClickListener) {
    sendView.setOnClickListener(onClickListener);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (sendView.getVisibility() == View.VISIBLE) {
      // The request is made on every event because the parent clears it at the start of each
      // gesture. This keeps a scrolling parent from taking touches meant for the visible Send
      // button.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override protected void onDraw(Canvas canvas) {
    if (divider) {
      // The line starts at 72dp, past the icon, on the last pixel row. At density 2 the cell is
      // 116 + 1 = 117px tall, so the line is drawn at y 116.
      canvas.drawLine(AndroidUtilities.dp(72f), getHeight() - 1, getWidth(), getHeight() - 1, Theme.dividerPaint);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width is forced to exactly the given size. The height is fixed at 58dp, plus one pixel
    // when a divider is drawn, so the line does not cover the content.
    super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(58f) + (divider ? 1 : 0), MeasureSpec.EXACTLY));
  }

  @Override public void setSelected(boolean value) {
    if (value) {
      setBackgroundColor(Theme.getColor("key_location_send_item_bg_color"));
      sendView.setVisibility(View.VISIBLE);
    } else {
      // Colour 0 is fully transparent, so the parent's background shows through again.
      setBackgroundColor(0);
      sendView.setVisibility(View.GONE);
    }
  }
}
