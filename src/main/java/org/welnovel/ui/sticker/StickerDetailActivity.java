/*
 * Shows one sticker pack as a screen: a header with cover, name, sticker count and an add button,
 * a four-column grid of the pack's stickers, and a full-window preview card for a tapped sticker.
 * The pack comes from the cache by the ids in the arguments, and is fetched from the server in
 * loadStickerSet when the cache has no copy. The fields covered, stickerSet and set are shared by
 * all three inner views. Load results and the stickersDidLoaded notification both write
 * stickerSet, then refresh the grid, the header and the preview's buttons. From the preview, a
 * sticker can be sent to the chat given by did, or to dialogs picked in a DialogsActivity.
 */
package org.welnovel.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.StickerEmojiCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.DialogsActivity;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.myviews.ProgressButton;

/**
 * Registers for stickersDidLoaded on create and unregisters on destroy, so updates to the
 * installed packs reach the header and preview buttons while the screen exists.
 */
public class StickerDetailActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Pack reference used for the title and by HeaderView.updateButton for the installed check; it
     * is filled from covered first, else from stickerSet.
     */
    private TLRPC.InputStickerSet set;
    /**
     * Featured pack entry found by the "coveredId" argument; when present it decides how the pack
     * is loaded and which cover is shown.
     */
    private TLRPC.StickerSetCovered covered;
    /**
     * Full pack with its documents; stays null until it is found in the cache or returned by the
     * server request.
     */
    private TLRPC.TL_messages_stickerSet stickerSet = null;

    private ListAdapter adapter;
    private GridLayoutManager lm;
    private HeaderView headerView;
    private RecyclerView rv;
    private PreviewView previewView;
    private LoadingView loadingView;
    private LoadingDialog loadingDialog;

    /**
     * Set by add(); HeaderView.updateButton then shows the progress state for as long as the pack
     * is not reported installed.
     */
    private boolean adding;

    /**
     * Chat to send into; 0 means no chat was given, and send() then opens a dialog picker.
     */
    private long did;

    @Override
    public boolean onFragmentCreate() {
        // Both cache lookups below read missing argument keys as 0 through getLong's default.
        getNotificationCenter().addObserver(this, NotificationCenter.stickersDidLoaded);
        Bundle args = getArguments();
        long coveredId = args.getLong("coveredId");
        covered = getStickersQuery().getFeaturedStickerSetById(coveredId);
        long stickerSetId = args.getLong("stickerSetId");
        stickerSet = getStickersQuery().getStickerSetById(stickerSetId);
        did = args.getLong("did", 0);
        // The featured entry's set wins; the loaded pack's set is used only when no featured entry
        // was found.
        if (covered != null) {
            set = covered.set;
        } else if (set == null && stickerSet != null) {
            set = stickerSet.set;
        }
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // The preview overlay is attached to the window's decor view rather than to this
        // fragment's view, so it has to be detached here or it would stay on screen.
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.stickersDidLoaded);
        if (previewView != null && previewView.getParent() != null) {
            ((ViewGroup) previewView.getParent()).removeView(previewView);
        }
    }

    /**
     * Only does work when a featured entry exists: it tries the cache by short name, then by id,
     * and only when both miss does it send a getStickerSet request.
     */
    private void loadStickerSet() {
        if (covered != null) {
            final TLRPC.InputStickerSet inputStickerSet;
            // A non-zero id selects an id-based input; otherwise the input is by short name, so
            // the name lookup below runs only in the short-name case.
            if (covered.set.id != 0) {
                inputStickerSet = new TLRPC.TL_inputStickerSetID();
                inputStickerSet.id = covered.set.id;
            } else {
                inputStickerSet = new TLRPC.TL_inputStickerSetShortName();
                inputStickerSet.short_name = covered.set.short_name;
            }
            inputStickerSet.access_hash = covered.set.access_hash;
            if (stickerSet == null && inputStickerSet.short_name != null) {
                stickerSet = getStickersQuery().getStickerSetByName(inputStickerSet.short_name);
            }
            if (stickerSet == null) {
                stickerSet = getStickersQuery().getStickerSetById(inputStickerSet.id);
            }
            if (stickerSet == null) {
                TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
                req.stickerset = inputStickerSet;
                // The server callback is moved to the UI thread because it touches views and the
                // adapter; it hides the loading view whether or not the request succeeded.
                getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        if (error == null) {
                            stickerSet = (TLRPC.TL_messages_stickerSet) response;
                            adapter.update();
                        } else {
                            // On error stickerSet stays null, so the grid stays empty and the
                            // header count is never set.
                            AndroidUtilities.toast(LocaleController.getString("AddStickersNotFound", R.string.AddStickersNotFound));
                        }
                    }
                }));
            } else if (adapter != null) {
                adapter.update();
            }
            // The cache satisfied the lookup, so the loading view shown by createView is hidden
            // right away.
            if (stickerSet != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // Title falls back to the short name when the pack has no title; if set is still null,
        // didReceivedNotification sets the title later.
        if (set != null) {
            if (set.title != null) {
                actionBar.setTitle(set.title);
            } else if (set.short_name != null) {
                actionBar.setTitle(set.short_name);
            }
        }

        // Menu ids 1 and 2 are routed in onItemClick below, next to the back button's id of -1.
        ActionBarMenuItem other = actionBar.createMenu().addItem(0, R.drawable.ic_ab_other);
        other.addSubIconItem(1, R.drawable.icon_sticker_more_transpond, LocaleController.getString("Forward",
                R.string.Forward), Theme.getColor("key_global_light_color"));
        other.addSubIconItem(2, R.drawable.icon_sticker_more_share, LocaleController.getString("ShareFile",
                R.string.ShareFile), Theme.getColor("key_global_light_color"));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    forward();
                } else if (id == 2) {
                    share();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("key_sticker_window_bg_color"));

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setClickable(true);
        frameLayout.addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        linearLayout.addView(headerView = new HeaderView(context), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,
                LayoutHelper.WRAP_CONTENT, 15, 0, 15, 0));

        rv = new RecyclerView(context);
        rv.setWillNotDraw(false);
        // Four columns; the span lookup gives each sticker cell one column and the footer (type 2)
        // the full four.
        lm = new GridLayoutManager(context, 4);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? 1 : 4;
            }
        });
        rv.setLayoutManager(lm);
        // adapter is assigned inside this call, so it already exists when the span lookup above
        // first runs.
        rv.setAdapter(adapter = new ListAdapter());
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setBackgroundColor(Theme.getColor("key_sticker_list_bg_color"));
        linearLayout.addView(rv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity
                .TOP, 15, 0, 15, 0));

        previewView = new PreviewView(context);
        previewView.setVisibility(View.GONE);
        previewView.setAlpha(0f);
        ((ViewGroup) getParentActivity().getWindow().getDecorView()).addView(previewView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT));

        loadingView = new LoadingView(context);
        loadingView.setVisibility(View.GONE);
        frameLayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // The loading view covers the content until a cached or fetched pack is available.
        if (stickerSet == null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        loadingDialog = new LoadingDialog(context);

        fragmentView = frameLayout;
        // Fills the grid from any cached pack first; loadStickerSet may then fill it again or
        // start the network request.
        adapter.update();
        loadStickerSet();
        return fragmentView;
    }

    /**
     * Sends the pack's add-stickers link as a text message to every dialog the user picks.
     */
    private void forward() {
        if (stickerSet == null) {
            return;
        }
        MessagesController.getInstance(UserConfig.selectedAccount);
        // The link is built from the link prefix and the pack's short name.
        final String s = "https://" + MessagesController.linkPrefix + "/addstickers/" + stickerSet.set.short_name;

        Bundle args = new Bundle();
        args.putBoolean("onlySelect", true);
        args.putInt("dialogsType", 0);
        DialogsActivity fragment = new DialogsActivity(args);
        // Shows the loading dialog, closes the picker, then sends to each picked dialog in turn;
        // the loop's local did hides the field of the same name.
        fragment.setDelegate((fragment1, dids, message, param) -> {
            loadingDialog.show();
            fragment1.finishFragment();
            for (int a = 0; a < dids.size(); a++) {
                long did = dids.get(a);
                if (s.length() != 0) {
                    // Splits the text into 4096-character pieces; for example a 60-character link
                    // gives ceil(60/4096) = 1 piece, the subsequence 0..60.
                    int count = (int) Math.ceil(s.length() / 4096.0f);
                    for (int a1 = 0; a1 < count; a1++) {
                        CharSequence[] message1 = new CharSequence[]{s.subSequence(a1 * 4096, Math.min((a1 + 1) * 4096, s
                                .length()))};
                        SendMessagesHelper.getInstance(currentAccount).sendMessage(message1[0].toString(), did, null,
                                null, true, null, null, null);
                    }
                }
            }
            loadingDialog.success();
        });
        presentFragment(fragment);
    }

    /**
     * Hands the same add-stickers link to the system share chooser as plain text.
     */
    private void share() {
        if (stickerSet == null) {
            return;
        }
        MessagesController.getInstance(UserConfig.selectedAccount);
        final String s = "https://" + MessagesController.linkPrefix + "/addstickers/" + stickerSet.set.short_name;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, s);
        // NEW_TASK lets the chooser start as its own task apart from the calling activity's.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getParentActivity().startActivity(Intent.createChooser(intent, LocaleController.getString("ShareFile",
                R.string.ShareFile)));
    }

    /**
     * Starts installing the pack through removeStickersSet with mode 2 and this fragment, and puts
     * the header button into its progress mode with animation.
     */
    private void add() {
        if (stickerSet == null) {
            return;
        }
        adding = true;
        getStickersQuery().removeStickersSet(stickerSet.set, 2, this, false);
        if (headerView != null) {
            headerView.addButton.switchMode(1, true);
        }
    }

    /**
     * With no target chat, a picker sends the sticker to every chosen dialog; with a target chat
     * it sends there directly and returns to the ChatActivity page.
     */
    private void send(TLRPC.Document document) {
        if (did == 0) {
            Bundle args = new Bundle();
            args.putBoolean("onlySelect", true);
            args.putInt("dialogsType", 0);
            DialogsActivity fragment = new DialogsActivity(args);
            fragment.setDelegate((fragment1, dids, message, param) -> {
                loadingDialog.show();
                fragment1.finishFragment();
                for (int a = 0; a < dids.size(); a++) {
                    long did = dids.get(a);
                    getSendMessagesHelper().sendSticker(document, did, null);
                }
                loadingDialog.success();
            });
            presentFragment(fragment);
        } else {
            getSendMessagesHelper().sendSticker(document, did, null);
            parentLayout.backToTargerPage(ChatActivity.class);
        }
    }

    /**
     * Tapping a grid cell opens the preview card for that sticker.
     */
    private void onItemClick(TLRPC.Document document) {
        previewView.show(document);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed on every resume, so cover, name, count and button reflect the
        // current cache and install state.
        if (headerView != null) {
            headerView.setData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false keeps the fragment open and only fades the preview out; isShow stays
        // true until that fade ends.
        if (previewView != null && previewView.isShow()) {
            previewView.hide();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Reacts only to stickersDidLoaded whose first argument is 0; other types of sticker load
        // are ignored.
        if (id == NotificationCenter.stickersDidLoaded && args.length > 0 && (int) args[0] == 0) {
            // The id for the reload prefers the loaded pack and falls back to the featured entry.
            long setId = 0;
            if (stickerSet != null && stickerSet.set != null) {
                setId = stickerSet.set.id;
            } else if (covered != null && covered.set != null) {
                setId = covered.set.id;
            }
            if (id > 0) {
                // Replaces stickerSet only with a cached copy found by that id; a miss keeps the
                // current value.
                TLRPC.TL_messages_stickerSet loaded = getStickersQuery().getStickerSetById(setId);
                if (loaded != null) {
                    stickerSet = loaded;
                }
                if (headerView != null) {
                    headerView.updateButton();
                }
                if (previewView != null) {
                    previewView.updateButton();
                }
                // Sets the title here only when onFragmentCreate could not find any pack
                // reference.
                if (set == null && stickerSet != null) {
                    set = stickerSet.set;
                    if (set != null) {
                        if (set.title != null) {
                            actionBar.setTitle(set.title);
                        } else if (set.short_name != null) {
                            actionBar.setTitle(set.short_name);
                        }
                    }
                }
            }
        }
    }

    /**
     * Header panel: a round cover image, name and count lines, and the add button, drawn over a
     * list-colored background with rounded top corners that starts 55dp down.
     */
    private class HeaderView extends LinearLayout {
        private final BackupImageView coverImageView;
        private final TextView nameTV;
        private final TextView countTV;
        private final ProgressButton addButton;
        private final Paint paint;

        public HeaderView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint = new Paint();
            paint.setAntiAlias(true);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            LayoutParams params;

            coverImageView = new BackupImageView(context);
            FrameLayout frameLayout = new FrameLayout(context);
            // The oval background is only set on Lollipop and later; on older versions the cover
            // sits on no background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Theme.getColor("key_sticker_list_bg_color"));
                frameLayout.setBackground(shape);
            }
            frameLayout.addView(coverImageView, LayoutHelper.createFrame(75, 75, Gravity.CENTER));
            // The 85dp circle with the 75dp image centered inside leaves a 5dp ring of list color
            // around the cover.
            addView(frameLayout, LayoutHelper.createLinear(85, 85, 0, 0, 0, 0));

            nameTV = new TextView(context);
            nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            nameTV.setEllipsize(TextUtils.TruncateAt.END);
            nameTV.setTextColor(Theme.getColor("key_global_general_text_color"));
            params = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 10, 10, 10, 0);
            addView(nameTV, params);

            countTV = new TextView(context);
            countTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            countTV.setTextColor(0xff787878);
            countTV.setEllipsize(TextUtils.TruncateAt.END);
            params = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 10, 0, 10, 0);
            addView(countTV, params);

            addButton = new ProgressButton(context);
            addButton.setTextColor(Theme.getColor("key_sticker_addbtn_active_text_color"),
                    Theme.getColor("key_sticker_addbtn_unactive_text_color"));
            addButton.setBGColor(Theme.getColor("key_global_light_color"),
                    Theme.getColor("key_sticker_addbtn_unactive_bg_color"));
            addButton.setText(LocaleController.getString("Add", R.string.Add), LocaleController.getString("Added", R
                    .string.Added));
            addButton.setProgressColor(Theme.getColor("key_global_light_color"));
            addButton.setProgressBGColor(Theme.getColor("key_sticker_add_progress_bg_color"));
            // Clicks start an add only while the button is active; updateButton turns it inactive
            // once installed or while adding.
            addButton.setOnClickListener((v) -> {
                if (addButton.isActive()) {
                    add();
                }
            });
            // 57 by 24dp button with 5dp above and 20dp below.
            params = LayoutHelper.createLinear(57, 24, 0, 5, 0, 20);
            addView(addButton, params);
        }

        /**
         * Fills the header from the featured entry if there is one, else from the loaded pack; the
         * local set here hides the field of the same name and is used only for the name and as a
         * guard.
         */
        public void setData() {
            TLRPC.InputStickerSet set = null;
            if (covered != null) {
                // Animated covers are loaded as the full document only when sticker looping is on;
                // otherwise only the static thumbnail is shown.
                if (MessageObject.lottieMimeType(covered.cover)) {
                    if (org.welnovel.messenger.config.GlobalConfig.INSTANCE.getLoopForStickers()) {
                        coverImageView.setImage(covered.cover, null, MessageObject.getDocumentThumbFileLocation(covered
                                        .cover),
                                covered.cover.size);
                    } else {
                        coverImageView.setImage(covered.cover.thumb.location, null, "webp", null);
                    }
                } else {
                    if (covered.cover != null && covered.cover.thumb != null && covered.cover.thumb.location != null) {
                        coverImageView.setImage(covered.cover.thumb.location, null, "webp", null);
                    } else if (!covered.covers.isEmpty()) {
                        coverImageView.setImage(covered.covers.get(0).thumb.location, null, "webp", null);
                    }
                }
                set = covered.set;
            } else if (stickerSet != null) {
                if (stickerSet.documents != null && stickerSet.documents.size() > 0) {
                    // Without a featured entry, the pack's first sticker is used as its cover.
                    TLRPC.Document doc = stickerSet.documents.get(0);
                    if (MessageObject.lottieMimeType(doc)) {
                        if (org.welnovel.messenger.config.GlobalConfig.INSTANCE.getLoopForStickers()) {
                            coverImageView.setImage(doc, null, MessageObject.getDocumentThumbFileLocation(doc), doc
                                    .size);
                        } else {
                            coverImageView.setImage(doc.thumb.location, null, "webp", null);
                        }
                    } else {
                        if (doc.thumb != null) {
                            coverImageView.setImage(doc.thumb.location, null, "webp", null);
                        }
                    }
                }
                set = stickerSet.set;
            }

            if (set != null) {
                if (set.title != null) {
                    nameTV.setText(set.title);
                } else if (set.short_name != null) {
                    nameTV.setText(set.short_name);
                }
                // updateButton reads the field set, not the local one above.
                updateButton();
            }

            // The count is shown only once the full pack with its documents has loaded.
            if (stickerSet != null && stickerSet.documents != null) {
                countTV.setText(LocaleController.formatPluralString("Stickers", stickerSet.documents.size()));
            }
        }

        /**
         * Three states in order of priority: installed gives an inactive normal button, a pending
         * add gives an inactive button at half progress, and anything else an active Add button.
         */
        public void updateButton() {
            if (set != null && getStickersQuery().isStickerPackInstalled(set.id)) {
                addButton.switchMode(0, false);
                addButton.setActive(false);
            } else if (adding) {
                addButton.switchMode(1, false);
                addButton.setActive(false);
                addButton.updateProgress(0.5f);
            } else {
                addButton.switchMode(0, false);
                addButton.setActive(true);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(Theme.getColor("key_sticker_list_bg_color"));
            Path path = new Path();
            path.moveTo(0, getMeasuredHeight());
            path.lineTo(getMeasuredWidth(), getMeasuredHeight());
            path.lineTo(getMeasuredWidth(), AndroidUtilities.dp(61));
            path.arcTo(new RectF(getMeasuredWidth() - AndroidUtilities.dp(12), AndroidUtilities.dp(55),
                    getMeasuredWidth(), AndroidUtilities.dp(67)), 0, -90);
            path.lineTo(AndroidUtilities.dp(6), AndroidUtilities.dp(55));
            path.arcTo(new RectF(0, AndroidUtilities.dp(55), AndroidUtilities.dp(12), AndroidUtilities.dp(67)), -90, -90);
            path.lineTo(0, getMeasuredHeight());
            canvas.drawPath(path, paint);
            // The shape is drawn before super.onDraw, so it stays behind the header's children.
            super.onDraw(canvas);
        }
    }

    /**
     * Grid of the pack's stickers with one extra footer item at the end; the footer exists only
     * when there is at least one sticker.
     */
    private class ListAdapter extends RecyclerView.Adapter {
        private ArrayList<TLRPC.Document> documents = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams
                    .MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The footer view is 30dp tall and fills window color from 14dp down; its top edge
            // curves in through 6dp arcs, giving the list's end rounded bottom corners against the
            // list color.
            if (viewType == 2) {
                view = new View(parent.getContext()) {
                    private Paint paint;

                    {
                        paint = new Paint();
                        paint.setAntiAlias(true);
                    }

                    @Override
                    protected void onDraw(Canvas canvas) {
                        paint.setColor(Theme.getColor("key_sticker_window_bg_color"));
                        Path path = new Path();
                        path.moveTo(0, AndroidUtilities.dp(14));
                        // Starting at the left edge at 14dp, this arc sweeps to (6dp, 20dp); the
                        // second arc runs from (width-6dp, 20dp) up to the right edge at 14dp.
                        path.arcTo(new RectF(0, AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(20)),
                                -180, -90);
                        path.lineTo(getMeasuredWidth() - AndroidUtilities.dp(6), AndroidUtilities.dp(20));
                        path.arcTo(new RectF(getMeasuredWidth() - AndroidUtilities.dp(12), AndroidUtilities.dp(8),
                                getMeasuredWidth(), AndroidUtilities.dp(20)), -270, -90);
                        path.lineTo(getMeasuredWidth(), getMeasuredHeight());
                        path.lineTo(0, getMeasuredHeight());
                        path.lineTo(0, AndroidUtilities.dp(14));
                        canvas.drawPath(path, paint);
                    }
                };
                params.height = AndroidUtilities.dp(30);
            } else {
                view = new StickerEmojiCell(parent.getContext());
                // Click is set once per created cell; the sticker is read from the cell at click
                // time, so recycled cells open the sticker they now hold.
                view.setOnClickListener((v) -> {
                    StickerEmojiCell cell1 = (StickerEmojiCell) v;
                    onItemClick(cell1.getSticker());
                });
            }
            view.setLayoutParams(params);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // Only sticker cells need binding; the footer draws itself from theme colors.
                switch (getItemViewType(position)) {
                    case 1:
                        // Guards the list read; the footer's index equals documents.size() and
                        // would be out of range.
                        if (position >= 0 && position < documents.size()) {
                            ((StickerEmojiCell) holder.itemView).setSticker(documents.get(position), false);
                        }
                        break;
                }
            } catch (Exception e) {
                FileLog.e("StickerDetail", e);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer; for example with 10 stickers there are 11 items and
            // position 10 has type 2.
            return position == getItemCount() - 1 ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // An empty list gives 0 items, not 1, so there is no lone footer.
            return documents == null || documents.isEmpty() ? 0 : documents.size() + 1;
        }

        /**
         * Replaces the whole list: it reports the old item count as removed, then the new count as
         * inserted. The header count is updated here as well as in setData.
         */
        public void update() {
            ArrayList<TLRPC.Document> docs = stickerSet != null ? stickerSet.documents : new ArrayList<>();
            // The old count must be read before the list is cleared, since getItemCount is derived
            // from it.
            int count = getItemCount();
            documents.clear();
            notifyItemRangeRemoved(0, count);
            documents.addAll(docs);
            notifyItemRangeInserted(0, getItemCount());
            if (headerView != null) {
                headerView.countTV.setText(LocaleController.formatPluralString("Stickers", documents.size()));
            }
        }
    }

    /**
     * Dimmed full-window overlay with a 270dp card: the sticker image, then Add and Send buttons
     * under a divider. Touches outside the card close it.
     */
    private class PreviewView extends FrameLayout {
        private BackupImageView imageView;
        private TextView btnAdd;
        private View divider;
        private TextView btnSend;
        private ImageView btnClose;
        private ObjectAnimator animator;
        private TLRPC.Document document;

        public PreviewView(Context context) {
            super(context);
            // Semi-transparent dark scrim behind the card; alpha starts at 0 so show() can fade it
            // in.
            setBackgroundColor(0x72323232);
            setAlpha(0f);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Theme.getColor("key_sticker_list_bg_color"));
            bg.setCornerRadius(AndroidUtilities.dp(10));

            FrameLayout container = new FrameLayout(context);
            // A clickable card takes touches inside itself, so only taps on the scrim reach the
            // hide listener below.
            container.setClickable(true);
            container.setBackground(bg);
            addView(container, LayoutHelper.createFrame(270, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

            imageView = new BackupImageView(context);
            imageView.setSize(AndroidUtilities.dp(80), AndroidUtilities.dp(80));
            imageView.setAspectFit(true);
            container.addView(imageView, LayoutHelper.createFrame(80, 80, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 44, 0, 44));

            View line = new View(context);
            line.setBackgroundColor(Theme.getColor("key_sticker_preview_divider"));
            // The divider's 168dp top equals the image's 44dp top margin, its 80dp height and its
            // 44dp bottom margin; the 44dp button row follows at 169dp.
            container.addView(line, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1, Gravity.TOP, 0, 168, 0, 0));

            LinearLayout btnContainer = new LinearLayout(context);
            btnContainer.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(btnContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44, Gravity.TOP, 0, 169, 0, 0));

            btnAdd = new TextView(context);
            btnAdd.setTextSize(16);
            btnAdd.setGravity(Gravity.CENTER);
            btnAdd.setBackground(Theme.getSelectorDrawable(false));
            btnAdd.setTextColor(Theme.getColor("key_global_general_text_color"));
            btnContainer.addView(btnAdd, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));

            divider = new View(context);
            divider.setBackgroundColor(Theme.getColor("key_sticker_preview_divider"));
            btnContainer.addView(divider, LayoutHelper.createLinear(1, LayoutHelper.MATCH_PARENT));

            btnSend = new TextView(context);
            btnSend.setTextSize(16);
            btnSend.setBackground(Theme.getSelectorDrawable(false));
            btnSend.setGravity(Gravity.CENTER);
            btnSend.setTextColor(Theme.getColor("key_global_general_text_color"));
            btnSend.setText(LocaleController.getString("Send", R.string.Send));
            btnContainer.addView(btnSend, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));

            btnClose = new ImageView(context);
            btnClose.setImageResource(R.drawable.ic_close_white);
            btnClose.setColorFilter(Theme.getColor("key_sticker_preview_close_btn_color"));
            container.addView(btnClose, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP, 7, 7, 0, 0));

            setOnClickListener((v) -> hide());
            btnClose.setOnClickListener((v) -> hide());
            // The card is hidden before sending, so on the direct path it is already fading out
            // when the page goes back to the chat.
            btnSend.setOnClickListener((v) -> {
                hide();
                send(document);
            });
            updateButton();
        }

        /**
         * Add and its divider are hidden once the loaded pack is installed; otherwise the Add
         * click listener is set again on each call.
         */
        public void updateButton() {
            if (stickerSet != null && stickerSet.set != null && getStickersQuery().isStickerPackInstalled(stickerSet
                    .set.id)) {
                btnAdd.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                btnAdd.setText(LocaleController.getString("AddToSticker", R.string.AddToSticker));
                btnAdd.setBackground(Theme.getSelectorDrawable(false));
                btnAdd.setOnClickListener((v) -> {
                    hide();
                    add();
                });
            }
        }

        /**
         * Stores the document for Send, refreshes the Add state, loads the image, then fades the
         * overlay in over 200ms.
         */
        public void show(TLRPC.Document document) {
            this.document = document;
            updateButton();
            TLRPC.FileLocation thumb = MessageObject.getDocumentThumbFileLocation(document);
            // The full document is loaded when looping is on or no thumbnail exists; otherwise
            // only the thumbnail is shown.
            if (org.welnovel.messenger.config.GlobalConfig.INSTANCE.getLoopForStickers() || document.thumb == null) {
                imageView.setImage(document, null, thumb, imageView.getMeasuredWidth());
            } else {
                imageView.setImage(document.thumb.location, null, "webp", null);
            }
            setVisibility(View.VISIBLE);
            // Cancels any running fade so two animators never drive alpha at once.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(200);
            animator.start();
        }

        /**
         * Fades alpha from 1 to 0 over 200ms and switches to GONE only when the animation ends.
         */
        public void hide() {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                }
            });
            animator.start();
        }

        /**
         * Reads visibility only; it stays VISIBLE during the whole fade-out.
         */
        public boolean isShow() {
            return getVisibility() == View.VISIBLE;
        }
    }
}
