/*
 * Builds a settings screen as a vertical list: a header with logo, title and version, six tappable
 * entries, a spacer row, and, in landscape only, a footer row with the agreement and more-details
 * links. updateRows gives each row its index from the current orientation, and ListAdapter maps
 * those same indexes to view types, cell text and selectability, while the item-click listener
 * maps them to destinations. In portrait the footer is not a list row but a view pinned to the
 * bottom of the FrameLayout, and onConfigurationChanged moves it between the two places. Tapping
 * the spacer row five times in quick succession opens DebugFragment.
 */
package org.welnovel.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.UrlConfigObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.ptactivities.DebugFragment;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.ptactivities.SuggestionWebView;

public class AboutPtActivity extends BaseFragment {

    /**
     * Row indexes into the list, where -1 means the row is absent, so position comparisons against
     * it never match.
     */
    private int sectionRow = -1;
    private int headRow = -1;
    private int introductionRow = -1;
    private int suggestionRow = -1;
    private int checkNewVersion = -1;
    private int shareToFriend = -1;
    private int developerCenterRow = -1;
    private int customerServiceRow = -1;
    /**
     * Shown as right-aligned detail text on the customer service row; the click itself opens the
     * account by its name without the @.
     */
    private final String SupportBotStr = "@Support_Bot";
    private int emptyRow = -1;
    private int footerRow = -1;

    /**
     * Number of list rows, set by updateRows; createView calls updateRows before the adapter is
     * attached, so the list never sees -1.
     */
    private int rowCount = -1;
    private Context mContext;
    private ListAdapter listAdapter;
    private RecyclerListView listView;
    /**
     * Footer built once in createView and re-attached on rotation; in landscape the list builds
     * its own separate copy inside footerRow instead.
     */
    private View mFooterView;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Assigns consecutive indexes from 0 in display order. Worked example: portrait gives headRow
     * 0 up to emptyRow 7 with rowCount 8, and landscape adds footerRow 8 with rowCount 9.
     * footerRow is reset to -1 first so that a switch back to portrait drops the old footer index.
     */
    private void updateRows() {
        footerRow = -1;
        rowCount = 0;
        headRow = rowCount++;
        introductionRow = rowCount++;
        suggestionRow = rowCount++;
        customerServiceRow = rowCount++;
        checkNewVersion = rowCount++;
        shareToFriend = rowCount++;
        developerCenterRow = rowCount++;
        emptyRow = rowCount++;
        if(!isPortrait) {
            footerRow = rowCount++;
        }
    }

    /**
     * Must be set before updateRows runs, because updateRows reads it to decide whether the footer
     * becomes a list row.
     */
    private boolean isPortrait;

    @Override
    public View createView(final Context context) {
        mContext = context;
        // Any orientation other than portrait, including an undefined one, is treated as landscape
        // here.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }else {
            isPortrait = false;
        }
        updateRows();
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("SettingAboutPt", R.string.SettingAboutPt));
        actionBar.setAllowOverlayTitle(true);
        actionBar.setDividerLine();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button whose image is set above, so pressing it closes this
                // screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        listAdapter = new ListAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        listView = new RecyclerListView(context);

        listView.setVerticalScrollBarEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list fills the whole frame; in portrait the footer is later laid over its bottom
        // edge with a 20 bottom margin.
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));

        listView.setAdapter(listAdapter);

        // Dispatches on the clicked position against the indexes from updateRows; header, spacer
        // and footer positions match no branch, so a row tap on them does nothing here.
        listView.setOnItemClickListener((view, i) -> {
            if (i == suggestionRow) {
                Bundle args = new Bundle();
                args.putInt("from", 1);
                args.putString("url", getSuggestionUrl());
                presentFragment(new SuggestionWebView(args));
            } else if (i == introductionRow) {
                presentFragment(new IntroductionActivity());
            } else if (i == checkNewVersion) {
                // Tries the store app first by pinning its package; if no activity handles that
                // intent, the same app page opens through its web URL instead, under a different
                // request code.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=org.welnovel.messenger"));
                    intent.setPackage("com.android.vending");
                    startActivityForResult(intent, 500);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.welnovel.messenger"));
                    startActivityForResult(intent, 1000);
                }
            } else if (i == shareToFriend) {
                presentFragment(new DownloadQrCodeActivity());
            } else if (i == developerCenterRow) {
                Bundle args = new Bundle();
                args.putBoolean("hideTitle", false);
                // The stored URL config may be missing, in which case an empty URL is passed to
                // the browser screen.
                UrlConfigObject urlConfigObject = SharedPreferencesUtilities.Companion.parseUrlConfig();
                args.putString("url", urlConfigObject!=null?urlConfigObject.getDeveloper_url():"");
                presentFragment(new InnerBrowseActivity(args));
            } else if (i == customerServiceRow) {
                // Opens a chat with the support account, looked up by username.
                getMessagesController().openByUserName("Support_Bot", this, 0);
            }
        });

        // Built even in landscape so that onConfigurationChanged can attach it later without
        // rebuilding it.
        mFooterView = createFootView(mContext);
        if(isPortrait) {
            frameLayout.addView(mFooterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 20));
        }

        return fragmentView;
    }

    /**
     * Stacks a centered agreement link above a horizontal row holding a label and a link text.
     * Each link opens InnerBrowseActivity with its title hidden, reading its URL from ApiConfig at
     * tap time. Each call builds new views, so the pinned portrait footer and the landscape footer
     * row are independent copies.
     */
    private View createFootView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TextView uraText = new TextView(context);
        uraText.setText(LocaleController.getString("UserRegistrationAgreement", R.string.UserRegistrationAgreement));
        uraText.setTextSize(12F);
        uraText.setTextColor(context.getResources().getColor(R.color.color7fbef2));
        uraText.setGravity(Gravity.CENTER_HORIZONTAL);
        uraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putBoolean("hideTitle", true);
                args.putString("url", ApiConfig.getInstance().getWebAppUrl());
                presentFragment(new InnerBrowseActivity(args));
            }
        });
        linearLayout.addView(uraText);

        LinearLayout linearLayout1 = new LinearLayout(context);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView githubStr = new TextView(context);
        githubStr.setText(LocaleController.getString("ForMoreDetails", R.string.ForMoreDetails));
        githubStr.setTextSize(12f);
        githubStr.setTextColor(Theme.getColor("key_item_right_text_gray_color"));
        githubStr.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.addView(githubStr);

        TextView githubUrl = new TextView(context);
        githubUrl.setText("www.messenger.example");
        githubUrl.setTextSize(12F);
        githubUrl.setTextColor(context.getResources().getColor(R.color.color7fbef2));
        githubUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putBoolean("hideTitle", true);
                args.putString("url", ApiConfig.getInstance().getAccountDomain());
                presentFragment(new InnerBrowseActivity(args));
            }
        });
        githubUrl.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.addView(githubUrl);
        linearLayout.addView(linearLayout1);
        return linearLayout;
    }

    /**
     * Centered vertical stack of the round launcher icon at 60 by 60, a bold title and the
     * installed version name; it sits inside the 200dp header cell.
     */
    private View createHeadView(Context context) {
        LinearLayout head_View = new LinearLayout(context);
        head_View.setOrientation(LinearLayout.VERTICAL);
        head_View.setGravity(Gravity.CENTER);

        ImageView logoImage = new ImageView(context);
        logoImage.setImageResource(R.mipmap.ic_launcher_round_ab);
        head_View.addView(logoImage, LayoutHelper.createFrame(60, 60, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0));

        TextView titleView = new TextView(context);
        titleView.setTextSize(15F);
        titleView.setTextColor(Theme.getColor("key_day323232_nightffffff"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText("Potato  Chat");
        head_View.addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 15, 0, 0));

        TextView versionView = new TextView(context);
        versionView.setTextSize(12F);
        versionView.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"));
        // If the package lookup fails, the version text stays empty and only a stack trace is
        // printed.
        try {
            versionView.setText("" + ApplicationLoader.applicationContext.getPackageManager().
                    getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        head_View.addView(versionView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0));
        return head_View;
    }



    /**
     * Builds the feedback page URL from the ApiConfig base, then lang=zh for the zh_cn or zh_tw
     * locale and lang=en for any other, os=a, the version name, an entry marker, and the current
     * user's phone after a # fragment. Example: locale zh_tw with version 1.2 gives the base
     * followed by ?lang=zh&os=a&v=1.2&entry=feedback#phone= and the phone.
     */
    public String getSuggestionUrl() {
        String args;
        String currLg = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
        String currVer = BuildVars.getVersionName();
        if (currLg.equals("zh_cn") || currLg.equals("zh_tw"))
            args = "?lang=zh&os=a&v="+currVer;
        else
            args = "?lang=en&os=a&v="+currVer;
        return ApiConfig.getInstance().getSuggestionUrl() + args + "&entry=feedback#phone=" + getUserConfig().getCurrentUser().phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after createView; rebinding every row on return refreshes the
        // texts and the version dot on the checkNewVersion row.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * In portrait the footer is detached from any parent and pinned to the bottom of the frame,
     * and the list loses its footer row; otherwise the pinned view is removed and updateRows
     * appends footerRow so the list draws its own copy.
     */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FrameLayout frameLayout = (FrameLayout) fragmentView;
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            // Detaching first is needed because Android throws when a view that already has a
            // parent is added again.
            ViewParent parent = mFooterView.getParent();
            if(parent!=null){
                ViewGroup vp = (ViewGroup)parent;
                vp.removeView(mFooterView);
            }

            // Indexes are recomputed before notifying so the adapter reports the new rowCount.
            updateRows();
            listAdapter.notifyDataSetChanged();
            frameLayout.addView(mFooterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 20));
        } else {
            isPortrait = false;
            updateRows();
            listAdapter.notifyDataSetChanged();
            // removeView does nothing if the footer is not a child of this frame, so repeated
            // landscape changes are harmless.
            frameLayout.removeView(mFooterView);
        }
    }

    /**
     * Maps row indexes to four view types: 0 a plain EmptyCell used for the spacer and as the
     * fallback, 1 a TextSettingsCell entry, 2 the header and 3 the landscape footer.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter{

        private Context mContext;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Header and footer rows are not selectable; every other row, including the spacer,
            // is.
            return position != sectionRow && position != headRow && position != footerRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                // Unknown view types also fall back to a plain spacer cell.
                case 0:
                default:
                    view = new EmptyCell(mContext);
                    break;
                case 1:
                    view = new TextSettingsCell(mContext);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                // Header and footer wrap freshly built views in an EmptyCell; their heights are
                // set later in onBindViewHolder.
                case 2:
                    view = new EmptyCell(mContext);
                    ((EmptyCell)view).addView(createHeadView(mContext));
                    break;
                case 3:
                    view = new EmptyCell(mContext);
                    ((EmptyCell)view).addView(createFootView(mContext));
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    EmptyCell emptyCell = (EmptyCell) holder.itemView;
                    // Only emptyRow gets the 60dp height and the tap counter; any other type 0
                    // position is hidden with GONE.
                    if (position == emptyRow) {
                        emptyCell.setHeight(AndroidUtilities.dp(60));
                        // 连续点击进入调试页面
                        emptyCell.setOnClickListener(new View.OnClickListener() {
                            // Each tap cancels the pending message and schedules it again DURATION
                            // ms later, so counter resets only after a 500 ms pause, and COUNTS
                            // taps each under 500 ms apart reach the debug entry.
                            final int COUNTS = 5;// 点击次数
                            final long DURATION = 500;// 规定有效时间
                            int counter = 0;
                            Handler handler = new Handler() {

                                @Override
                                public void handleMessage(Message msg) {
                                    // Runs once the taps pause for 500 ms. If exactly one tap came
                                    // before the pause, the store page opens as for
                                    // checkNewVersion; any other count is only reset. Example: one
                                    // tap then a 600 ms wait leaves counter 1 and opens the store,
                                    // while three quick taps then a pause reset counter from 3 to
                                    // 0.
                                    int period = counter  == 1 ? 1 : 0;
                                    counter = 0; // 重新赋值
                                    if (period == 1) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=org.welnovel.messenger"));
                                            intent.setPackage("com.android.vending");
                                            startActivityForResult(intent, 500);
                                        } catch (ActivityNotFoundException e) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.welnovel.messenger"));
                                            startActivityForResult(intent, 1000);
                                        }
                                    }
                                }
                            };
                            @Override
                            public void onClick(View view) {
                                // Cancelling the previous message keeps only one pending reset,
                                // timed from the latest tap.
                                handler.removeMessages(0);
                                counter++;
                                handler.sendEmptyMessageDelayed(0, DURATION);
                                // On the fifth tap the counter resets, a 140 by 140 custom toast
                                // appears, and DebugFragment is presented one second later on the
                                // UI thread. The message already scheduled then sees counter 0 and
                                // does nothing.
                                if (counter >= COUNTS) {
                                    counter = 0;
                                    TextView textView = new TextView(ApplicationLoader.applicationContext);
                                    textView.setBackgroundResource(R.drawable.shape_toast_bg);
                                    textView.setText(LocaleController.getString("EnterLogPageMention", R.string.EnterLogPageMention));
                                    textView.setTextSize(8);
                                    textView.setTextColor(Color.WHITE);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setWidth(AndroidUtilities.dip2px(140));
                                    textView.setHeight(AndroidUtilities.dip2px(140));
                                    AndroidUtilities.toastWithCustomView(textView);
                                    AndroidUtilities.runOnUIThread(() -> presentFragment(new DebugFragment()),1000);
                                }
                            }
                        });
                    } else {
                        emptyCell.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Cells are recycled, so the arrow and the version dot are reset on every bind
                    // and the dot is shown again only for checkNewVersion.
                    textCell.setArrowVisible(true);
                    textCell.dismissVersionDot();
                    if (position == introductionRow) {
                        textCell.setText(LocaleController.getString("Introduction", R.string.Introduction), true);
                    } else if(position == suggestionRow) {
                        textCell.setText(LocaleController.getString("Suggestion", R.string.Suggestion), true);
                    } else if(position == checkNewVersion) {
                        textCell.showVersionDot();
                        textCell.setText(LocaleController.getString("checkNewVersion",R.string.checkNewVersion),true);
                    } else if (position == shareToFriend) {
                        textCell.setText(LocaleController.getString("webShareFriend", R.string.webShareFriend),true);
                    } else if (position == developerCenterRow) {
                        textCell.setText(LocaleController.getString("webDeveloperCenter", R.string.webDeveloperCenter),true);
                    } else if (position == customerServiceRow) {
                        textCell.setText(LocaleController.getString("CustomerService", R.string.CustomerService),true);
                        // Adds the account name as right-aligned, vertically centered text with a
                        // right margin of 31, leaving room for the arrow.
                        textCell.setContentTextAndColorAndLayoutParams(SupportBotStr, mContext.getResources().getColor(R.color.color979799), LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 31, 0));
                    }
                    break;
                case 2 :
                    EmptyCell headCell = (EmptyCell) holder.itemView;
                    // The header cell is fixed at 200dp, enough to hold the logo, title and
                    // version stack.
                    headCell.setHeight(AndroidUtilities.dp(200));
                    break;
                case 3 :
                    EmptyCell footCell = (EmptyCell) holder.itemView;
                    // The landscape footer row is fixed at 50dp for its two lines of links.
                    footCell.setHeight(AndroidUtilities.dp(50));
                    break;
            }
        }

        @Override
        public int getItemViewType(int i) {
            // Type lookup by row index: the six entry rows share type 1, and emptyRow or any
            // unlisted index falls through to 0.
            if (i == introductionRow || i == suggestionRow || i == checkNewVersion || i == shareToFriend || i == developerCenterRow || i == customerServiceRow) {
                return 1;
            } else if(i == headRow) {
                return 2;
            } else if(i == footerRow) {
                return 3;
            }
            return 0;
        }
    }

    private static class LinkMovementMethodMy extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                return super.onTouchEvent(widget, buffer, event);
            } catch (Exception e) {
                FileLog.e(e);
            }
            return false;
        }
    }
}
