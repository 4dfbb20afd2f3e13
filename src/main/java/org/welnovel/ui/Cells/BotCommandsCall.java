/*
 * A 45dp list row for one bot command. It shows a one-line, ellipsized description that fills the
 * free width, the command text at the right, and a 1dp divider below indented by 17dp. setData
 * fills both texts and keeps the command string, which getCommand returns so callers can act on
 * the row.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class BotCommandsCall extends LinearLayout{

    TextView tvDescription;
    TextView tvCommand;

    String commandStr;

    public BotCommandsCall(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        // The 44dp text row plus the 1dp divider adds up to the 45dp height that onMeasure forces.
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44, Gravity.CENTER_VERTICAL));

        tvDescription = new TextView(context);
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvDescription.setTextColor(Theme.getColor("key_day323232_nightffffff"));
        // The tag records the theme key this text color was taken from.
        tvDescription.setTag("key_day323232_nightffffff");
        tvDescription.setLines(1);
        tvDescription.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 lets the description take all width the command does not use. A long
        // description is cut with an ellipsis instead of pushing the command off the row.
        linearLayout.addView(tvDescription, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 1f, 16, 0, 0, 8, 0));

        tvCommand = new TextView(context);
        tvCommand.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        tvCommand.setTextColor(Theme.getColor(Theme.key_day_nigh979799));
        tvCommand.setTag("windowBackgroundWhiteGrayText");
        // Weight 0 keeps the command at its own wrapped width.
        linearLayout.addView(tvCommand, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 16));


        View divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
        LayoutParams linearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        linearLayoutParams.setMargins(AndroidUtilities.dp(17), 0,0,0);
        addView(divider, linearLayoutParams);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, so the row is always 45dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(45), MeasureSpec.EXACTLY));
    }

    public String getCommand(){
        return commandStr;
    }

    /**
     * The raw command is kept separately so getCommand does not have to read it back from the
     * view.
     */
    public void setData(String command, String description){
        tvCommand.setText(command);
        tvDescription.setText(description);
        this.commandStr = command;
    }
}
