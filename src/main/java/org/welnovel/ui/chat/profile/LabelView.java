/*
 * Builds a settings row with single-line text, an optional non-clickable Switch and an optional
 * end icon. Its height is fixed at 40dp, plus 1dp for a bottom divider and 20dp for a top band.
 * onDraw paints those dividers in the padding the constructor reserves. setChecked sets the byData
 * flag so that programmatic switch changes do not reach the listener registered through
 * setOnCheckChangeListener.
 */
package org.welnovel.ui.chat.profile;

import static org.welnovel.messenger.AndroidUtilities.dp;
import static org.welnovel.ui.components.LayoutHelper.createFrame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Switch;

public class LabelView extends LinearLayout{
    private TextView tv;
    private Switch sw;
    private final ImageView rightIcon;
    /**
     * True when the next check change was caused by setChecked and must not reach the listener.
     */
    private boolean byData = false;
    private final Paint bgPaint;
    private boolean needDivider;
    /**
     * Computed once in the constructor; onMeasure forces this exact height.
     */
    private int height = 0; // 唯一高度
    private boolean topDivider;

    public LabelView(@NonNull Context context, boolean needDivider) {
        this(context,needDivider,false);
    }

    public LabelView(@NonNull Context context, boolean needDivider, boolean topDivider) {
        super(context);
        // LinearLayout skips onDraw by default, so without this the dividers would not be painted.
        setWillNotDraw(false);
        this.needDivider = needDivider;
        this.topDivider = topDivider;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Top padding of 20dp and bottom padding of 1dp keep the children out of the bands that
        // onDraw paints.
        setPadding(dp(12.5f),topDivider?dp(20):0, dp(12.5f),needDivider?dp(1):0);
        tv = new TextView(context);
        tv.setTextSize(15);
        tv.setMaxLines(1);
        tv.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        tv.setPadding(dp(3.5f),dp(3.5f),dp(3.5f),dp(3.5f));
        // Width 0 with weight 1 lets the text take all remaining width and pushes the switch and
        // icon to the end.
        addView(tv,new LayoutParams(0,-2,1));

        sw = new Switch(context);
        // The switch takes no touches or focus, so taps go to the row and its state changes only
        // through setChecked.
        sw.setDuplicateParentStateEnabled(false);
        sw.setFocusable(false);
        sw.setFocusableInTouchMode(false);
        sw.setClickable(false);
        sw.setVisibility(GONE);
        addView(sw, createFrame(44, 25, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                14, 0, 14, 0));
        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setVisibility(GONE);
        rightIcon.setPadding(dp(3.5f),dp(3.5f),dp(3.5f),dp(3.5f));
        addView(rightIcon);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(dp(1));
        bgPaint.setColor(Theme.getColor("key_global_divider"));

        // Example: a row with both dividers measures 40 + 1 + 20 = 61dp.
        height = dp(40);
        if(needDivider)
            height += dp(1);
        if(topDivider)
            height += dp(20);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and measures every child against the fixed
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(needDivider)
            canvas.drawLine(0,getMeasuredHeight() - dp(1),getMeasuredWidth(),getMeasuredHeight() - dp(1),bgPaint);
        if(topDivider)
            canvas.drawRect(new RectF(0,0,getMeasuredWidth(),dp(20)),bgPaint);
    }

    /**
     * @param isSw 是否显示switch
     */
    public void setData(String s,boolean isSw,Drawable drawable){
        tv.setText(s);
        if(isSw)
            sw.setVisibility(VISIBLE);
        else
            sw.setVisibility(GONE);
        // A null drawable leaves the icon as it was, so a row that once had an icon keeps showing
        // it.
        if(drawable!=null){
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(drawable);
        }
    }

    public boolean isChecked(){
        return sw.isChecked();
    }

    public void setTextColor(int color){
        tv.setTextColor(color);
    }

    public void setTextGravity(int gravity){
        tv.setGravity(gravity);
    }



    public void setOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener){
        // Wraps the given listener so that changes flagged by setChecked are consumed here instead
        // of forwarded.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (LabelView.this.byData) {
                    byData = false;
                } else { // 手动触发 执行回调
                    listener.onCheckedChanged(buttonView,isChecked);
                }

            }
        });
    }

    public void setChecked(boolean checked){
        // The flag is set only on a real change because CompoundButton fires its listener only
        // when the state changes; a flag left set would swallow the next real toggle.
        if(checked != sw.isChecked())
            byData = true;
        sw.setChecked(checked);
    }
}
