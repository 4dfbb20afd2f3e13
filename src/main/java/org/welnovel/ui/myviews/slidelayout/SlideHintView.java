/*
 * Shows a centred hint made of an optional icon stacked above a small white caption, built
 * entirely in code. The icon starts hidden; either setContent method reveals it and fills the
 * caption, while setText only replaces the caption and leaves the icon as it was.
 */
package org.welnovel.ui.myviews.slidelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;

public class SlideHintView extends FrameLayout {

 private ImageView iconView;
 private TextView titleView;


 public SlideHintView(@NonNull Context context) {
  super(context);
  initViews();
 }


 /**
  * Builds a vertical column that wraps its content, is centred horizontally, and is itself centred
  * in the frame. The icon is added first so that it sits above the caption.
  */
 private void initViews() {
  LinearLayout contentLayout =new LinearLayout(getContext());
  contentLayout.setOrientation(LinearLayout.VERTICAL);
  contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
  LayoutParams layoutParams =new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
  addView(contentLayout, layoutParams);


  iconView = new ImageView(getContext());
  iconView.setPadding(0, 0, 0, AndroidUtilities.dp(5));
  iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
  contentLayout.addView(iconView);
  // The icon is kept out of the layout until a setContent call supplies a drawable, so a text-only
  // hint reserves no space for an empty image.
  iconView.setVisibility(GONE);

  titleView =new TextView(getContext());
  titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
  titleView.setGravity(Gravity.CENTER);
  titleView.setTextColor(Color.WHITE);
  contentLayout.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
 }


 public void setContent(Drawable drawable, String content) {
  iconView.setVisibility(VISIBLE);
  iconView.setImageDrawable(drawable);
  titleView.setText(content);
 }


 /**
  * Works like setContent but also replaces the default white caption colour. That colour stays in
  * effect for later setText calls.
  */
 public void setContentWithColor(Drawable drawable, String content,int color) {
  iconView.setVisibility(VISIBLE);
  iconView.setImageDrawable(drawable);
  titleView.setText(content);
  titleView.setTextColor(color);
 }

 public void setText(String text){
  titleView.setText(text);
 }
}
