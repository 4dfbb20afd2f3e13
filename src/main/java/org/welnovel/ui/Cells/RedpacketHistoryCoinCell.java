/*
 * A 45dp row in a red packet history list summarizing one coin. It shows an icon and display name
 * on the left, the claim count in the center, two stacked right-aligned amount lines and a divider
 * along the bottom. setData resolves the icon URL and display name through RedpacketController for
 * the account given at construction, with displayMode deciding which amount goes on top.
 * setCnyModeView hides the lower amount line, and since nothing here shows it again, it stays
 * hidden across later setData calls on the same cell.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class RedpacketHistoryCoinCell extends FrameLayout {
    /**
     * Selects which account's RedpacketController supplies coin names and icons.
     */
    private int currentAccount;

    private final BackupImageView ivIcon;
    private final TextView tvCoinName;
    private final TextView tvCount;
    private final TextView tvAmount1;
    private final TextView tvAmount2;
    private final View divider;
    private boolean widthDivider = false;

    public RedpacketHistoryCoinCell(Context context, int account) {
        super(context);
        currentAccount = account;

        ivIcon = new BackupImageView(context);
        addView(ivIcon, LayoutHelper.createFrame(24, 24, Gravity.CENTER_VERTICAL|Gravity.LEFT, 20, 0, 0, 0));
        tvCoinName = new TextView(context);
        tvCoinName.setTextColor(Theme.getColor("key_global_general_text_color"));
        tvCoinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        addView(tvCoinName, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL|Gravity.LEFT, 54, 0, 0, 0));
        tvCount = new TextView(context);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvCount.setTextColor(Theme.getColor("key_global_general_text_color"));
        addView(tvCount, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        // Vertical stack anchored 20dp from the right edge, so both amount lines share that right
        // edge.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL|Gravity.RIGHT, 0, 0, 20, 0));
        tvAmount1 = new TextView(context);
        tvAmount1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvAmount1.setTextColor(Theme.getColor("key_global_general_text_color"));
        tvAmount2 = new TextView(context);
        tvAmount2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tvAmount2.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        linearLayout.addView(tvAmount1, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.RIGHT));
        linearLayout.addView(tvAmount2, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.RIGHT));

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
        addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.BOTTOM));

    }

    /**
     * set Icon,CoinName,Count,Amount
     * @param displayMode 1 --> Amount1 shows coinAmount with coinName, Amount2 shows legalAmount
     *                    otherwise --> Amount1 shows legalAmount, Amount2 shows coinAmount with coinName
     * @param coinName coinName简写
     * @param count 领取个数
     * @param coinAmount coin amount
     * @param legalAmount legal currency amount
     */
    public void setData(int displayMode,String coinName,int count,String coinAmount,String legalAmount){
        if (displayMode == 1) {
            // Example: displayMode 1 with coinAmount "12.5", coinName "ABC" and legalAmount
            // "30.00" gives "12.5 ABC" over "30.00"; any other mode swaps the two lines.
            tvAmount1.setText(coinAmount + " " + coinName);
            tvAmount2.setText(legalAmount);
        }else {
            tvAmount1.setText(legalAmount);
            tvAmount2.setText(coinAmount + " " + coinName);
        }
        // The short coin name is the lookup key for both the icon URL and the display name; an
        // empty filter string and the theme's default coin drawable fill the other image
        // arguments.
        ivIcon.setImage(RedpacketController.getInstance(currentAccount).getCoinIconUrl(coinName),"",org.welnovel.ui.ActionBar.Theme.coin_default_icon_drawable);
        tvCoinName.setText(RedpacketController.getInstance(currentAccount).getCoinName(coinName));
        // The localized unit string follows the count with no space added, so 3 becomes "3"
        // immediately followed by the unit.
        tvCount.setText(String.valueOf(count)+ LocaleController.getString("CountUnit", R.string.CountUnit));
    }

    /**
     * 人民币模式隐藏Amount2
     */
    public void setCnyModeView(){
        tvAmount2.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets FrameLayout measure itself and its children with the parent's specs first, then
        // overrides only the reported height to 45dp; the children keep their first-pass
        // measurements.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), AndroidUtilities.dp(45));
    }
}
