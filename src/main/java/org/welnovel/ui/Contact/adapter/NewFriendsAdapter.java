/*
 * Adapts ContactsController's pending contact requests to a RecyclerView in two modes, chosen by
 * isSearchResult. In normal mode row 0 is an invite row and the rows after it map to
 * applyRequests; in search mode every row maps to the parallel searchResult and searchNames lists.
 * search debounces typing with a Timer. processSearch takes a snapshot of the request ids on the
 * UI thread and filters it on Utilities.searchQueue, and updateSearchResults swaps the results in
 * on the UI thread. Row actions go to the single callback: no arguments for the invite row, the
 * request id for Add, the user for a row tap, and two values for a swipe item.
 */
package org.welnovel.ui.Contact.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.Contact.view.ContactMenuLabel;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutItemView;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager;
import org.welnovel.ui.ptcells.ContactUserCell;

public class NewFriendsAdapter extends RecyclerView.Adapter {
    /**
     * Receives every row action; each call site checks it for null, so while it is unset, taps do
     * nothing.
     */
    private Callback callback;

    public NewFriendsAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 is the invite row; any other type gets the swipeable request cell.
        if (viewType == 0) {
            view = new MenuLabel(parent.getContext());
        } else {
            SlideLayout slideLayout = new SlideLayout(parent.getContext());
            slideLayout.setEnableLeftMove(true);
            slideLayout.setSlideLayoutManager(slideLayoutManager);
            slideLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            SlideLayoutItemView sivDel = new SlideLayoutItemView(slideLayout.getContext());
            sivDel.setData(LocaleController.getString("Delete", R.string.Delete));
            sivDel.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), ViewGroup.LayoutParams.MATCH_PARENT));
            sivDel.setBackgroundColor(Theme.getColor("key_global_slide_item_delete_bg"));
            // The Delete item sits behind the cell and is reached through the left move enabled
            // above.
            slideLayout.addItem(sivDel);

            NewFrendCell cell = new NewFrendCell(parent.getContext());

            cell.setLayoutParams(LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            slideLayout.setContentView(cell);
            view = slideLayout;
        }
        // An anonymous holder is enough, because binding reads its views back through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Shared by every SlideLayout created in onCreateViewHolder, so it outlives any single row.
     */
    private SlideLayoutManager slideLayoutManager = new SlideLayoutManager();


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            if (isSearchResult) {//是否在搜索模式
                // Binds nothing when the position falls outside searchResult or the view is not a
                // slide row.
                if (position >= 0 && position <= searchResult.size() - 1
                        && holder.itemView instanceof SlideLayout) {
                    SlideLayout sl = (SlideLayout) holder.itemView;
                    NewFrendCell nfc = (NewFrendCell) sl.getContentView();
                    // searchResult and searchNames are filled together in updateSearchResults, so
                    // the same position picks a request id and its highlighted name.
                    Integer applyId = searchResult.get(position);
                    TLRPC.User user = ContactsController.getInstance().applyRequestUserMap.get(applyId);
                    CharSequence name = searchNames.get(position);
                    Integer finalApplyId = applyId;
                    TLRPC.User finalUser = user;
                    // Add reports the request id, a row tap reports the user, and the swipe item
                    // reports its value together with the request id. The activity tells these
                    // apart by argument count and type.
                    nfc.setData(user, name, args -> {
                        if (callback != null) {
                            callback.callback(finalApplyId);
                        }
                    });

                    sl.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.callback(finalUser);
                        }
                    });
                    sl.setCallback(i -> {
                        if (callback != null) {
                            callback.callback(i, finalApplyId);
                        }
                    });
                }
            } else {
                // Shifts past the invite row; for example, with 3 requests, adapter position 2
                // becomes index 1 of applyRequests.
                position--;//因为有菜单
                if (position >= 0 && position <= ContactsController.getInstance().applyRequests.size() - 1
                        && holder.itemView instanceof SlideLayout) {
                    SlideLayout sl = (SlideLayout) holder.itemView;
                    NewFrendCell nfc = (NewFrendCell) sl.getContentView();
                    Integer applyId = ContactsController.getInstance().applyRequests.get(position);
                    TLRPC.User user = ContactsController.getInstance().applyRequestUserMap.get(applyId);
                    Integer finalApplyId = applyId;
                    // No highlighted name is passed outside search mode.
                    nfc.setData(user, null, args -> {
                        if (callback != null) {
                            callback.callback(finalApplyId);
                        }
                    });
                    TLRPC.User finalUser = user;
                    sl.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.callback(finalUser);
                        }
                    });
                    sl.setCallback(i -> {
                        if (callback != null) {
                            callback.callback(i, finalApplyId);
                        }
                    });
                }
            }
        } else if (holder.itemView instanceof MenuLabel) {
            // The invite row reports with no arguments.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.callback();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Search mode has no invite row, so every row is a request cell.
        if (isSearchResult) {//是否在搜索模式
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The empty view is updated each time the RecyclerView asks for the count. It is driven by
        // the request count rather than the item count, so 0 requests gives 1 item (the invite
        // row) and still shows the empty view.
        if (isSearchResult) {//是否在搜索模式
            int count = searchResult.size();
            showEmptyView(count);
            return count;
        } else {
            int count = ContactsController.getInstance().applyRequests.size();
            showEmptyView(count);
            return count + 1;
        }

    }

    private void showEmptyView(int count) {
        // Posted to the UI thread because getItemCount may be called while views are being laid
        // out.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (emptyView != null) {
                    if (count == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Set by the activity; true makes searchResult the data and drops the invite row. A change
     * needs a following notifyDataSetChanged, which updateSearchResults supplies.
     */
    public boolean isSearchResult;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Request ids matching the last query, index-aligned with searchNames.
     */
    private ArrayList<Integer> searchResult = new ArrayList<>();
    private ArrayList<CharSequence> searchNames = new ArrayList<>();

    /**
     * The pending debounce timer, or null once it has fired.
     */
    private Timer searchTimer;

    /**
     * Each call cancels the pending timer, so typing "a" then "ab" within 200 ms searches only
     * "ab".
     */
    public void search(final String query) {
        try {
            if (searchTimer != null) {
                searchTimer.cancel();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Empty text clears the results immediately on the calling thread, with no timer.
        if (TextUtils.isEmpty(query)) {
            searchResult.clear();
            searchNames.clear();
            notifyDataSetChanged();
            return;
        }
        final Timer timer = new Timer();
        searchTimer = timer;
        // Although scheduled with a 300 ms period, the task cancels its own timer on its first
        // run, so it fires once, after 200 ms.
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    timer.cancel();
                    // Clears the field only if no newer search has replaced this timer in the
                    // meantime.
                    if (searchTimer == timer) {
                        searchTimer = null;
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
                processSearch(query);
            }
        }, 200, 300);
    }

    private void processSearch(final String query) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The ids are copied on the UI thread, so the background loop works on a fixed
                // snapshot rather than the live list.
                final ArrayList<Integer> searchArrCopy = new ArrayList<>();
                searchArrCopy.addAll(ContactsController.getInstance().applyRequests);
                Utilities.searchQueue.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        String search1 = query.trim().toLowerCase();
                        if (search1.length() == 0) {
                            updateSearchResults(new ArrayList<Integer>(), new ArrayList<CharSequence>());
                            return;
                        }
                        // A transliterated form of the query is tried as a second term, unless it
                        // is empty or the same as the query.
                        String search2 = LocaleController.getInstance().getTranslitString(search1);
                        if (search1.equals(search2) || search2.length() == 0) {
                            search2 = null;
                        }
                        String search[] = new String[1 + (search2 != null ? 1 : 0)];
                        search[0] = search1;
                        if (search2 != null) {
                            search[1] = search2;
                        }

                        ArrayList<Integer> resultArray = new ArrayList<>();
                        ArrayList<CharSequence> resultArrayNames = new ArrayList<>();

                        for (int j = 0; j < searchArrCopy.size(); j++) {
                            Integer si = searchArrCopy.get(j);
                            TLRPC.User user = ContactsController.getInstance().applyRequestUserMap.get(si);

                            // Names are compared in lower case, together with their
                            // transliteration when that differs.
                            String name = ContactsController.formatName(user.first_name, user.last_name).toLowerCase();
                            String tName = LocaleController.getInstance().getTranslitString(name);
                            if (name.equals(tName)) {
                                tName = null;
                            }
                            // found becomes 1 for a name match and 2 for a username prefix match;
                            // a name match is checked first, so it wins. For "anna lee", the query
                            // "le" matches through " le" and gives 1.
                            int found = 0;
                            for (String q : search) {
                                if (name.startsWith(q) || name.contains(" " + q) || tName != null && (tName.startsWith(q) || tName.contains(" " + q))) {
                                    found = 1;
                                } else if (user.username != null && user.username.startsWith(q)) {
                                    found = 2;
                                }

                                if (found != 0) {
                                    if (found == 1) {
                                        // The highlighted name is built with the query term that
                                        // matched: first and last name for a name match, and
                                        // @username otherwise.
                                        resultArrayNames.add(AndroidUtilities.generateSearchName(user.first_name, user.last_name, q));
                                    } else {
                                        resultArrayNames.add(AndroidUtilities.generateSearchName("@" + user.username, null, "@" + q));
                                    }

                                    resultArray.add(si);
                                    // Stops at the first matching term, so each request appears at
                                    // most once.
                                    break;
                                }
                            }

                        }
                        // Hands the results back to the UI thread through updateSearchResults.
                        updateSearchResults(resultArray, resultArrayNames);
                    }
                });
            }
        });
    }


    /**
     * Replaces both lists together on the UI thread and refreshes, so they stay aligned as long as
     * arr and names have the same length.
     */
    public void updateSearchResults(final ArrayList<Integer> arr, final ArrayList<CharSequence> names) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                searchResult.clear();
                searchNames.clear();
                searchResult.addAll(arr);
                searchNames.addAll(names);
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Set by the activity; showEmptyView shows it when the current count is zero.
     */
    private View emptyView;

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private class NewFrendCell extends ContactUserCell {
        public TextView statusText;

        public NewFrendCell(Context context) {
            super(context);

            statusText = new TextView(context) {

                private Paint bgPaint = new Paint();

                {
                    bgPaint.setAntiAlias(true);
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    // Drawn as a pill with a corner radius of half the height, and coloured by
                    // whether the label is still clickable.
                    if (isClickable()) {
                        bgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_normal"));
                    } else {
                        bgPaint.setColor(Theme.getColor("key_add_contact_user_label_status_bg_color_added"));
                    }
                    canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                            getMeasuredHeight() / 2, getMeasuredHeight() / 2,
                            bgPaint);
                    super.onDraw(canvas);
                }
            };
            statusText.setTextColor(Theme.getColor("key_contact_apply_status_text_color"));
            statusText.setGravity(Gravity.CENTER);

            // A 57 by 24 label at the trailing edge with a 15 margin, mirrored for right-to-left
            // layouts.
            addView(statusText, LayoutHelper.createFrame(57, 24,
                    (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL,
                    LocaleController.isRTL ? 15 : 0, 0,
                    LocaleController.isRTL ? 0 : 15, 0));
        }

        public void setData(TLRPC.User user, CharSequence name, Callback callback) {
            super.setData(user, name, null, 0);
            // An existing contact gets a non-clickable Added label; anyone else gets Add, wired to
            // callback. Setting an OnClickListener makes a view clickable again, so a recycled
            // cell that showed Added returns to the Add colour.
            if (user.contact) {
                statusText.setClickable(false);
                statusText.setText(LocaleController.getString("Added",R.string.Added));
            } else {
                statusText.setText(LocaleController.getString("Add",R.string.Add));
                statusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.callback();
                        }
                    }
                });
            }
        }
    }

    /**
     * The invite row stacks a 16 dp divider band, a 44-high label and another 16 dp divider band
     * vertically.
     */
    private class MenuLabel extends LinearLayout {

        private final ContactMenuLabel label;

        public MenuLabel(Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            View topline = new View(context);
            topline.setBackgroundColor(Theme.getColor("key_global_divider"));
            topline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(16)));
            this.addView(topline);

            label = new ContactMenuLabel(context, false);
            label.setData(Theme.contacts_invite_drawable, LocaleController.getString("Invite_Your_Contacts",R.string.Invite_Your_Contacts));
            label.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
            addView(label);

            View bottomline = new View(context);
            bottomline.setBackgroundColor(Theme.getColor("key_global_divider"));
            bottomline.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(16)));
            this.addView(bottomline);
        }

        public void setData(Drawable drawable, String name) {
            label.setData(drawable, name);
        }

    }
}
