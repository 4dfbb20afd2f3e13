/*
 * Builds a search-driven screen for adding contacts. With no query, the list shows five fixed
 * rows: three actions (scan, invite, own QR code) separated by colored spacer rows. Submitting a
 * query switches the adapter to search mode, asks ContactsController.searchUser for matches, and
 * shows a hint row followed by one row per returned user. Each user row has an Add button that
 * sends a contact request and remembers that user. The row is marked as added only when a
 * contactApplySuccessed notification arrives. The fragment observes that notification from
 * onFragmentCreate until onFragmentDestroy.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.Emoji;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.ptactivities.QRCodeActivity;
import org.welnovel.ui.ptactivities.QrScanActivity;

public class AddContactActivity extends BaseFragment  implements NotificationCenter.NotificationCenterDelegate{

    private RecyclerView listView;
    private EmptyView emptyView;
    private ListAdapter listAdapter;
    private FrameLayout frameLayout;
    /**
     * Cleared and refilled on the UI thread by each searchUser reply. User rows read it at
     * position - 1 because row 0 of search mode is the hint.
     */
    private List<TLRPC.User> searchResult=new ArrayList<>();
    /**
     * Row view whose Add button was pressed last. It is set together with currentSelectedUser.
     */
    private UserLabel currentSelected;
    /**
     * Read by didReceivedNotification to decide which id to record. It is never reset, so it keeps
     * pointing at the last pressed user.
     */
    private TLRPC.User currentSelectedUser;
    /**
     * Ids of users marked as added during this fragment's life. It is not cleared by new searches,
     * so a user who turns up again still shows Added. Duplicate ids can be appended, and
     * contains() only checks membership.
     */
    private ArrayList<Integer> addedUserIds = new ArrayList<>();


    @Override
    public boolean onFragmentCreate() {
        // Paired with the removal in onFragmentDestroy. contactApplySuccessed events posted while
        // registered reach didReceivedNotification.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactApplySuccessed);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactApplySuccessed);
    }

    @Override
    public View createView(Context context) {
        frameLayout = new FrameLayout(context);
        // A clickable root consumes touches on empty areas, so they do not fall through to views
        // behind the fragment.
        frameLayout.setClickable(true);
        fragmentView = frameLayout;

        // onTextChanged reacts only to the text becoming empty. Non-empty text starts no query
        // until onSearch is called with it.
        actionBar.setIsSearchField(LocaleController.getString("SearchUserHint", R.string.SearchUserHint), new SearchView.Callback() {
            @Override
            public void onTextChanged(String text) {
                // Clearing the field returns to the five-row menu without any network request and
                // hides the empty-state view.
                if (TextUtils.isEmpty(text)) {
                    listAdapter.isSearchResult(false);
                    emptyView.setVisibility(View.GONE);
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
                // Clears the field and runs onSearch("") to put the adapter back in menu mode
                // before the fragment is closed.
                AddContactActivity.this.actionBar.getSearchView().getEditText().setText("");
                onSearch("");
                finishFragment();
            }

            @Override
            public void onSearch(CharSequence text) {
                // listAdapter is assigned only after setIsSearchField returns, so a callback
                // arriving before that is ignored.
                if (listAdapter != null) {
                    if (TextUtils.isEmpty(text)) {
                        listAdapter.isSearchResult(false);
                        emptyView.setVisibility(View.GONE);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // The list is not refreshed here. The refresh comes from the searchUser
                        // reply, which reads the flags and text set in this block.
                        listAdapter.isSearchResult(true);
                        // a leading digit means the query is a phone number
                        char c = text.charAt(0);
                        if (c >= '0' && c <= '9') {
                            listAdapter.isPhone(true);
                        } else {
                            listAdapter.isPhone(false);
                        }
                        // Stored for UserLabel.setData, which builds each row's subtitle from the
                        // query rather than from the user's own fields.
                        listAdapter.setSearchText(text.toString());
                        searchUser(text.toString());
                    }
                }
            }
        });


        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        // The list background uses the divider color, so the gaps left by spacer rows show it.
        listView.setBackgroundColor(Theme.getColor("key_global_divider"));
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listAdapter = new ListAdapter();
        listView.setAdapter(listAdapter);
        frameLayout.addView(listView);

        emptyView = new EmptyView(context);
        emptyView.setText(LocaleController.getString("NoContactForSearchResult", R.string.NoContactForSearchResult));
        emptyView.setVisibility(View.GONE);
        // Added after the list, so it draws on top of it. Its visibility is switched by
        // ListAdapter.getItemCount in search mode.
        frameLayout.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the soft
                // keyboard.
                AddContactActivity.this.actionBar.getSearchView().hideKeyboard();
            }
        });

        return fragmentView;
    }

    private void searchUser(String key) {

        // The reply is posted to the UI thread, so searchResult and the adapter are changed there
        // whichever thread delivers it.
        ContactsController.getInstance().searchUser(key, new org.welnovel.ui.components.Callback() {
            @Override
            public void callback(final Object... args) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        searchResult.clear();
                        // args[0] is expected to be an ArrayList of users or null. A null reply
                        // leaves searchResult empty, and getItemCount then returns 0 and shows
                        // emptyView.
                        if (args[0] != null) {
                            ArrayList<TLRPC.User> users = (ArrayList<TLRPC.User>) args[0];
                            searchResult.addAll(users);
                        } else {
                            searchResult.addAll(new ArrayList<TLRPC.User>());
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Only the user of the most recently pressed row is marked. Earlier presses are not tracked
     * once another row is chosen.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Does nothing until an Add button has been pressed at least once.
        if (id == NotificationCenter.contactApplySuccessed) {
            if (currentSelectedUser != null) {
                addedUserIds.add(currentSelectedUser.id);
                if (listAdapter != null) {
                    // Rebinding calls setChecked on every visible row whose user id is now in
                    // addedUserIds.
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * If the user is not yet known to MessagesController, it is stored there first, so the chat
     * opened with just user_id can resolve it. checkCanOpenChat decides whether the chat is
     * presented.
     */
    public void onUserItemClickListener(TLRPC.User user) {
        if (user != null) {
            Bundle args = new Bundle();
            if (MessagesController.getInstance().getUser(user.id) == null) {

                MessagesController.getInstance().putUser(user, false);
            }
            args.putInt("user_id", user.id);
            if (MessagesController.getInstance().checkCanOpenChat(args, AddContactActivity.this)) {
                presentFragment(new ChatActivity(args));
            }
        }
    }

    /**
     * Only id and access_hash are copied into the request. The row is marked as added later by
     * didReceivedNotification, not here.
     */
    private void requestAddContact(TLRPC.User user) {
        TLRPC.TL_inputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = user.id;
        inputUser.access_hash = user.access_hash;
        ContactsController.getInstance().requestAddContact(inputUser, false);
    }

    /**
     * Positions match the menu rows that getItemViewType returns as TYPE_LABEL. Positions 0 and 3
     * are spacers and get no click listener.
     */
    private void onItemClickListener(int position) {
        if (position == 1) {
            presentFragment(new QrScanActivity());
        } else if(position == 2) {
            presentFragment(new InviteContactsActivity());
        } else if(position == 4) {
            presentFragment(new QRCodeActivity());
        }
    }



    /**
     * In menu mode there are five rows: 0 spacer, 1 scan, 2 invite, 3 spacer, 4 own QR code. In
     * search mode, row 0 is the hint and rows 1..n are users. For example, 3 results give 4 rows.
     */
    private class ListAdapter extends RecyclerView.Adapter {

        private boolean isSearchResult = false;
        private boolean isPhone = false;
        private String searchText;
        /**
         * Used for spacer rows in menu mode and as the fallback type for any position not matched
         * otherwise.
         */
        private final int TYPE_EMPTY = 0;
        private final int TYPE_LABEL = 1;
        private final int TYPE_HINT = 2;
        private final int TYPE_USER = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_LABEL) {
                view = new Label(parent.getContext());
                // Row heights by type: label 44dp, hint 20dp, user 58dp, spacer 13dp.
                view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(44)));
            } else if (viewType == TYPE_HINT) {
                view = new TextView(parent.getContext());
                view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(20)));
                ((TextView) view).setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
                ((TextView) view).setTextColor(Theme.getColor("key_contacts_fragment_text_color_1"));
                view.setBackgroundColor(Theme.getColor("key_global_divider"));
            } else if (viewType == TYPE_USER) {
                view = new UserLabel(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(58)));
            } else {
                view = new View(parent.getContext());
                view.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(13)));
                view.setBackgroundColor(Theme.getColor("key_global_divider"));
            }

            // A bare holder is enough because binding works directly on itemView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            int viewType = getItemViewType(position);
            if (viewType == TYPE_LABEL) {
                Label label = (Label) holder.itemView;
                // This position-to-action mapping must stay in step with onItemClickListener and
                // getItemViewType.
                if (position == 1) {
                    label.setData(Theme.add_contact_scan_drawable, LocaleController.getString("Scan", R.string.Scan));
                } else if (position == 2) {
                    label.setData(Theme.contacts_invite_drawable, LocaleController.getString("Invite_Your_Contacts", R.string.Invite_Your_Contacts));
                }  else if (position == 4) {
                    // The color filter is set on the shared Theme drawable at every bind. Any
                    // other view drawing that same drawable instance gets the filter too.
                    Theme.my_qr_code_label_drawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY);
                    label.setData(Theme.my_qr_code_label_drawable, LocaleController.getString("SelfQRCode", R.string.SelfQRCode));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the position of this bind. Each new bind replaces
                        // it.
                        onItemClickListener(position);
                    }
                });
            } else if (viewType == TYPE_HINT) {
                ((TextView) holder.itemView).setText(LocaleController.getString("Add_Contact", R.string.Add_Contact));
            } else if (viewType == TYPE_USER) {
                final UserLabel userLabel = (UserLabel) holder.itemView;
                // position - 1 skips the hint row at position 0.
                final TLRPC.User user = searchResult.get(position - 1);
                userLabel.setData(user, isPhone, searchText);
                // setData has already set the button from user.contact, which also resets a
                // recycled row that was showing Added for another user. setChecked then overrides
                // that only for ids recorded in addedUserIds.
                if (addedUserIds.contains(user.id)) {
                    userLabel.setChecked();
                }
                // Replaced on every bind, so a recycled row reports the user it currently shows.
                userLabel.setCallback(new UserLabel.Callback() {
                    @Override
                    public void onAddBtnClick() {
                        // Remember the user whose button was pressed, so that the later
                        // contactApplySuccessed notification marks that user as added.
                        currentSelected = userLabel;
                        currentSelectedUser = user;
                        requestAddContact(user);
                    }
                });
                userLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUserItemClickListener(user);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Also switches emptyView. Zero results give zero rows, with no hint row either. Two
            // results give three rows and hide emptyView.
            if (isSearchResult) {
                int len = searchResult.size();
                if (len == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return 0;
                } else {
                    emptyView.setVisibility(View.GONE);
                    return len + 1;
                }
            }
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            if (isSearchResult) {
                if (position == 0) {
                    return TYPE_HINT;
                }
                return TYPE_USER;
            } else {
                // Positions 0 and 3 fall through to TYPE_EMPTY.
                if (position == 1 || position == 2|| position == 4) {
                    return TYPE_LABEL;
                }
            }
            return TYPE_EMPTY;
        }

        public void isSearchResult(boolean searchResult) {
            isSearchResult = searchResult;
        }

        /**
         * Returns the value it stores. Callers in this class ignore the result.
         */
        public boolean isPhone(boolean isPhone) {
            return this.isPhone = isPhone;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }
    }

    /**
     * Icon-and-text action row with a 1dp divider along its bottom, mirrored when the locale is
     * right-to-left.
     */
    private class Label extends FrameLayout {

        private final TextView tv;
        private final ImageView iv;

        public Label(@NonNull Context context) {
            super(context);
            setBackgroundColor(Theme.getColor("key_global_item_bg"));
            iv = new ImageView(context);
            // The 22dp icon sits 15dp from the start edge and ends at 37dp. The text is padded
            // 55dp from the same edge, leaving an 18dp gap.
            FrameLayout.LayoutParams ivLP = new FrameLayout.LayoutParams(AndroidUtilities.dp(22), AndroidUtilities.dp(22), (LocaleController.isRTL?Gravity.RIGHT:Gravity.LEFT)|Gravity.CENTER_VERTICAL);
            ivLP.setMargins(LocaleController.isRTL?0:AndroidUtilities.dp(15), 0, LocaleController.isRTL?AndroidUtilities.dp(15):0,0);
            iv.setLayoutParams(ivLP);
            tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tv.setPadding(LocaleController.isRTL?0:AndroidUtilities.dp(55), 0, LocaleController.isRTL?AndroidUtilities.dp(55):0, 0);
            tv.setTextColor(Theme.getColor("key_add_contact_label_text_color"));
            tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (LocaleController.isRTL?Gravity.RIGHT:Gravity.LEFT)|Gravity.CENTER_VERTICAL));

            View divider = new View(context);
            divider.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(1), Gravity.BOTTOM));
            divider.setBackgroundColor(Theme.getColor("key_global_divider"));

            addView(iv);
            addView(tv);
            addView(divider);
        }

        public void setData(Drawable drawable, String text) {
            iv.setImageDrawable(drawable);
            tv.setText(text);
        }
    }

    /**
     * Search result row: round avatar, a name and subtitle column, and a pill-shaped Add/Added
     * button at the end.
     */
    private static class UserLabel extends LinearLayout {

        private BackupImageView avatarImage;
        private TextView tvName;
        private TextView tvOther;
        private TextView btn;
        private AvatarDrawable avatarDrawable;

        private Paint bgPaint;
        private Paint btnBgPaint;

        public UserLabel(Context context) {
            super(context);
            // LinearLayout skips onDraw unless this flag is cleared. The override below needs it
            // to draw the bottom separator line.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
            setBackgroundColor(Theme.getColor("key_global_item_bg"));
            setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);

            avatarDrawable = new AvatarDrawable();
            avatarImage = new BackupImageView(context);
            avatarImage.setRoundRadius(AndroidUtilities.dp(25));
            LayoutParams avatarLP = new LayoutParams(AndroidUtilities.dp(37), AndroidUtilities.dp(37));
            avatarLP.setMargins(0, 0, AndroidUtilities.dp(5), 0);
            avatarImage.setLayoutParams(avatarLP);
            addView(avatarImage);

            LinearLayout textLayout=new LinearLayout(context);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            // A width of 0 with weight 1 lets the text column take all leftover space, keeping the
            // button pinned to the end.
            addView(textLayout,LayoutHelper.createLinear(0, LayoutParams.WRAP_CONTENT, 1, Gravity.CENTER_VERTICAL));

            tvName = new TextView(context);
            tvName.setMaxLines(1);
            tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
            tvName.setEllipsize(TextUtils.TruncateAt.END);
            tvName.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tvName.setGravity(LocaleController.isRTL?Gravity.RIGHT:Gravity.LEFT);
            tvName.setMaxLines(1);
            textLayout.addView(tvName);

            tvOther = new TextView(context);
            tvOther.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tvOther.setGravity(LocaleController.isRTL?Gravity.RIGHT:Gravity.LEFT);
            tvOther.setMaxLines(1);
            textLayout.addView(tvOther);

            // Draws the pill before super.onDraw so the label text lands on top. A radius of half
            // the height (12dp for the 24dp button) gives fully round ends. btnBgPaint is assigned
            // later in the constructor, which is enough because drawing happens only after
            // construction.
            btn = new AppCompatTextView(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    // Clickability doubles as the Add/Added state: setData and setChecked toggle
                    // it, and here it picks the background color.
                    if (isClickable()) {
                        btnBgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_normal"));
                    } else {
                        btnBgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_added"));
                    }
                    canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), getMeasuredHeight() / 2, getMeasuredHeight() / 2, btnBgPaint);
                    super.onDraw(canvas);
                }
            };
            btn.setTextColor(Theme.getColor("key_contact_apply_status_text_color"));
            btn.setLayoutParams(new LayoutParams(AndroidUtilities.dp(57), AndroidUtilities.dp(24)));
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callback stays null until setCallback, so presses before any bind do
                    // nothing.
                    if (callback != null) {
                        callback.onAddBtnClick();
                    }
                }
            });
            addView(btn);

            bgPaint = new Paint();
            // Paint for the separator line drawn in onDraw.
            bgPaint.setColor(Theme.getColor("key_global_divider"));
            btnBgPaint = new Paint();
            btnBgPaint.setAntiAlias(true);
        }

        public void setData(TLRPC.User user, boolean isPhone, String searchText) {
            // A null user leaves the row showing whatever it was last bound to.
            if (user != null) {
                avatarDrawable.setInfo(user);
                TLRPC.FileLocation photo = null;
                // The signed-in user gets the saved-messages avatar and no photo. In any other
                // case a null photo leaves only avatarDrawable's placeholder.
                if (UserObject.isUserSelf(user)) {
                    avatarDrawable.setSavedMessages(1);
                } else if (user.photo != null) {
                    photo = user.photo.photo_small;
                }
                avatarImage.setImage(photo, "50_50", null, avatarDrawable);

                String name = ContactsController.formatName(user.first_name, user.last_name);
                // For the signed-in user's own row, the name is replaced by the CloudDisk string.
                if (user.id == UserConfig.getClientUserId()) {
                    if (user.id == UserConfig.getClientUserId()) {
                        name = LocaleController.getString("CloudDisk", R.string.CloudDisk);
                    } else {
                        name = user.username;
                    }
                }
                tvName.setText(name == null ? "" : name);

                StringBuilder sb = new StringBuilder();
                CharSequence flag=null;
                // No subtitle text is built for the signed-in user. For a text query like "anna",
                // the subtitle reads "@anna", taken from the query, not from the user.
                if (UserConfig.getClientUserId() != user.id) {
                    if (!isPhone) {
                        sb.append("@" + searchText);
                    } else {
                        // what remains of the phone after removing the query is taken as the country code
                        String countryCode = user.phone.replace(searchText, "");
                        Country country = AndroidUtilities.getCountryByCode(countryCode);
                        if(country != null) {
                            // When a country is found, the flag emoji is shown in place of the
                            // country-code digits, followed by the query.
                            flag = Emoji.replaceEmoji(AndroidUtilities.getFlagCodeByShortName(country.getShortName()) , tvName.getPaint().getFontMetricsInt(), AndroidUtilities.dp(20), false);
                        } else {
                            sb.append(countryCode);
                        }
                        sb.append(searchText);
                    }
                }

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if(flag != null){
                    ssb.append(flag);
                }
                ssb.append(sb);
                // The color span starts after the flag, so only the text part is tinted. With no
                // flag and no text, the span covers 0..0.
                ssb.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_user_item_user_name_color")), (flag !=null?flag.length() :0), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvOther.setText(ssb);
                // The button is hidden on the user's own row. Existing contacts get a
                // non-clickable Added button, and everyone else gets a clickable Add.
                if (UserConfig.getClientUserId() != user.id) {
                    if (user.contact) {
                        btn.setClickable(false);
                        btn.setText(LocaleController.getString("Added", R.string.Added));
                    } else {
                        btn.setClickable(true);
                        btn.setText(LocaleController.getString("Add", R.string.Add));
                    }
                    btn.setVisibility(VISIBLE);
                } else {
                    btn.setVisibility(GONE);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A line the width of the row, 1dp above its bottom, in the divider color.
            canvas.drawLine(0,getMeasuredHeight()-AndroidUtilities.dp(1),getMeasuredWidth(),getMeasuredHeight()-AndroidUtilities.dp(1),bgPaint);
        }

        private Callback callback;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * Same end state as the user.contact branch of setData. Turning clickability off also
         * switches the pill to the added color in btn's onDraw.
         */
        public void setChecked() {
            btn.setClickable(false);
            btn.setText(LocaleController.getString("Added", R.string.Added));
        }

        public interface Callback {
            public void onAddBtnClick();
        }
    }


}
