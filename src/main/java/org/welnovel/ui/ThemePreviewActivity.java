/*
 * Shows themeInfo in a ThemePreviewCell, with Cancel and OK buttons beneath it. Every exit goes
 * through finishFragment. onFragmentDestroy calls Theme.applyPreviousTheme unless OK set applied,
 * and only while themeInfo is still the current theme.
 */
package org.welnovel.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ThemePreviewCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A theme file opened from a chat, shown applied: Apply keeps it, Cancel or back returns to the
 * theme used before it.
 */
public class ThemePreviewActivity extends BaseFragment {

    private final File themeFile;
    private final Theme.ThemeInfo themeInfo;
    /**
     * Set only by OK; onFragmentDestroy reads it to decide whether to go back to the earlier
     * theme.
     */
    private boolean applied;

    public ThemePreviewActivity(File file, Theme.ThemeInfo themeInfo) {
        this.themeFile = file;
        this.themeInfo = themeInfo;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(themeInfo.name);
        actionBar.setSubtitle(themeFile.getName());
        actionBar.setActionBarMenuOnItemClick(new org.welnovel.ui.ActionBar.ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the action bar's back button; leaving this way keeps applied false, so the
                // previous theme returns.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = layout;

        ThemePreviewCell previewCell = new ThemePreviewCell(context);
        previewCell.setTheme(themeInfo, false);
        layout.addView(previewCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // A 48 dp row at the bottom, split equally between the two buttons by weight.
        layout.addView(buttons, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, Gravity.BOTTOM));
        buttons.addView(createButton(context, LocaleController.getString("Cancel", R.string.Cancel), v -> finishFragment()),
                LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));
        buttons.addView(createButton(context, LocaleController.getString("OK", R.string.OK), v -> {
            // Must be set before finishFragment, since onFragmentDestroy checks it to decide
            // whether to revert.
            applied = true;
            finishFragment();
        }), LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));
        return fragmentView;
    }

    private static TextView createButton(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        button.setTextColor(Theme.getColor("windowBackgroundWhiteBlueText"));
        button.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onFragmentDestroy() {
        // When another theme has become current in the meantime, the revert is skipped so that
        // choice is left alone.
        if (!applied && Theme.getCurrentTheme() == themeInfo) {
            Theme.applyPreviousTheme();
        }
        super.onFragmentDestroy();
    }
}
