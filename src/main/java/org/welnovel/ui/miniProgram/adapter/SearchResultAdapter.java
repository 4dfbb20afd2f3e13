/*
 * Binds mini program search results into themed rows and highlights every case-insensitive match
 * of the current search key in the title. Tapping a row parses the item's link into a
 * MiniProgramObject, records a use with a source code chosen by inActivity, and launches it; a
 * link that fails to parse does nothing. The key is read at bind time, so rows bound before
 * setSearchKey keep their old highlighting until they are bound again.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.SearchResultItem;

public class SearchResultAdapter extends CommonAdapter<SearchResultItem> {

    private final static String TAG = "SearchResultAdapter";
    private boolean inActivity;
    /**
     * Must not be null, because setSpannableString calls key.length() outside its try block; an
     * empty key shows titles without highlighting.
     */
    private String searchKey = "";

    public SearchResultAdapter() {
        super(R.layout.mini_program_search_result_item);
    }

    public void setInActivity(boolean inActivity) {
        this.inActivity = inActivity;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        final SearchResultItem item = getData(position);
        if (item == null) {
            return;
        }

        RelativeLayout view = (RelativeLayout) holder.getView(R.id.layoutItem);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item == null) {
                    return;
                }
                // A link that cannot be parsed returns null, and the tap is then ignored.
                MiniProgramObject miniProgramObject = MiniProgramUtils.parseMiniProgramObject(item.getLink());
                if (miniProgramObject == null)
                    return;
                // fromId is 3 when inActivity is set and 1 otherwise.
                int fromId = 0;
                if (inActivity) {
                    fromId = 3;
                } else {
                    fromId = 1;
                }
                NetworkUtils.addUseRecord(miniProgramObject.getApp_id(), fromId);
                MiniProgramUtils.launchMiniProgram(miniProgramObject);
            }
        });
        view.setBackgroundColor(Theme.getColor("miniProgramRecentlyAdapterItemBG"));
        View line = holder.getView(R.id.bottomLine);
        line.setBackgroundColor(Theme.getColor("miniProgramRecentlyAdapterItemLine"));

        BackupImageView imageView = (BackupImageView) holder.getView(R.id.iv_img);
        imageView.setRoundRadius(AndroidUtilities.dp(60));
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        TextView desc = (TextView) holder.getView(R.id.tv_memo);
        textView.setTextColor(Theme.getColor("miniProgramRecentUserText"));
        imageView.setImage(item.getLogo(), null, null);
        // The title gets the highlight; the description is set as plain text.
        setSpannableString(textView, searchKey, item.getTitle());
        desc.setText(item.getDesc());
    }

    //对指定字匹配并标色
    private void setSpannableString(TextView tv, String key, String allString) {
        // An empty key shows the title unchanged and skips building a regex.
        if (key.length() <= 0) {
            tv.setText(allString);
            return;
        }
        // Any exception in this block is swallowed, and the TextView then keeps whatever text it
        // had before.
        try {
            // Pattern.quote makes regex characters in the key match literally, so "a.b" matches
            // only "a.b", not "axb". CASE_INSENSITIVE makes "mini" highlight both "Mini" and
            // "MINI".
            Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(allString);

            SpannableString s2 = new SpannableString(allString);
            // Each non-overlapping match gets its own span; for example, key "ab" in "abab" colors
            // 0–2 and 2–4.
            while (matcher.find()) {
                s2.setSpan(new ForegroundColorSpan(Color.parseColor("#007ee5")),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(s2);
        } catch (Exception e) {

        }

    }
}
