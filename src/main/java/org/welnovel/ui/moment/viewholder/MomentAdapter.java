/*
 * Fills a RecyclerView with a profile header, a new-messages row, one row per moment and a
 * trailing footer; adapter position p maps to moments[p - 2]. getItemViewType picks each row's
 * kind from the moment's text type, ad flag and first attached file, and onCreateViewHolder builds
 * the matching cell and holder. bindHolder fills the row and attaches a new CellActionListener to
 * each moment row. Like and unlike requests from that listener and its popup come back to
 * handleLike and handleUnlike, which share a 500 ms gate stored in MomentFragment and call
 * MomentsProtoController. Ad rows report to AdController when bound and when clicked, and links
 * open through Browser or a GameWebView.
 */
package org.welnovel.ui.moment.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.room.model.ad.AdReportTable;

import annotations.KeepAnnotation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.MomentAudioRecorder;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.ad.AdDetailInfo;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.AccountDeleteCallback;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.MomentMediaViewer;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.MiniProgramApi;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.moment.AudioPlayView;
import org.welnovel.ui.moment.cells.MomentCell;
import org.welnovel.ui.moment.cells.NewMessagesView;
import org.welnovel.ui.moment.cells.ProfileHeaderCell;
import org.welnovel.ui.moment.db.dbmodel.CommentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.model.MomentActionInfo;
import org.welnovel.ui.moment.ui.EmptyCallback;
import org.welnovel.ui.moment.ui.MomentBrowseFragment;
import org.welnovel.ui.moment.ui.MomentFragment;
import org.welnovel.ui.moment.ui.UserMomentFragment;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;

public class MomentAdapter extends RecyclerView.Adapter {
    /**
     * This is the row type for ad moments, separate from the content types 2 to 7 and the fixed
     * types 0, 1, -1 and -2.
     */
    public static final int VIEW_TYPE_AD_CYCLE = 8;

    /**
     * May be null; every call through it in these files checks for null first.
     */
    MomentDelegate delegate;

    public interface MomentDelegate {
        /**
         * CellActionListener passes the adapter position of the tapped row here, not a moment id.
         */
        void onMomentClick(int momentId);

        void onAvatarClick(int uid);

        void onLoadMore();

        void onVideoClick(MomentFileDM file);

        void onImagesClick(List<BackupImageView> imageView, ArrayList<MomentFileDM> files, int position);

        /**
         * The callers in these files pass 0 for momentPosition; the real row is carried inside
         * info.
         */
        void onCommentReply(int momentPosition, MomentActionInfo info, long commentId);

        void onCommentUserClick(int userId);
    }

    Context context;
    MomentFragment fragment;
    private String headerUrl;
    private int totalCount;
    private boolean hasMore;
    /**
     * The account is read once, when the adapter is built, so an account switch later does not
     * change which account an existing adapter uses.
     */
    int currentAccount = UserConfig.selectedAccount;

    /**
     * This is the adapter's own list: the constructor and updateMoments copy items into it, so
     * later changes to the caller's list only show after another updateMoments call.
     */
    private ArrayList<MomentDM> moments = new ArrayList<>();
    public PopupWindow popupWindow;
    /**
     * CellActionListener compares this value against the clock to apply a 200 ms tap gate.
     */
    long lastClickTime = 0;
    //点赞操作
    MomentMessenger.MenuItem[] likeMenuItems = {new MomentMessenger.MenuItem(1, LocaleController.getString("momentLike", R.string.momentLike)), new MomentMessenger.MenuItem(3, LocaleController.getString("comment", R.string.comment)),};
    //取消赞
    MomentMessenger.MenuItem[] unlikeMenuItems = {new MomentMessenger.MenuItem(2, LocaleController.getString("Cancel", R.string.Cancel)), new MomentMessenger.MenuItem(3, LocaleController.getString("comment", R.string.comment)),};

    /**
     * Starts as true, so the empty placeholder stays GONE until setEmptyHidden(false) is called
     * and the row is bound again.
     */
    private boolean emptyHidden = true;
    private TextView footerText;
    private View footerContainer;

    /**
     * This only stores the flag. The placeholder reads it on its next bind, so the caller has to
     * notify the adapter to see a change.
     */
    public void setEmptyHidden(boolean hide) {
        emptyHidden = hide;
    }

    public void setFooterText(String text) {
        // Text can be set before RecyclerView creates the footer row, so the footer is built here
        // on demand and onCreateViewHolder reuses it.
        if (footerContainer == null) {
            footerContainer = createFooterView(context);
        }
        footerText.setText(text);
    }

    /**
     * This also reassigns footerText, so after each call the field points at the newest footer's
     * label.
     */
    private View createFooterView(Context context) {
        LinearLayout footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerText = new TextView(context);
        footerText.setId(R.id.momentfootertext);
        footerText.setTextColor(Color.LTGRAY);
        footerText.setGravity(Gravity.CENTER);

        footerContainer.addView(footerText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        return footerContainer;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * hasMore follows totalCount: any count above zero shows the new-messages container, and zero
     * or a negative count hides it.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        hasMore = totalCount > 0;
    }

    public void setDelegate(MomentDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A null or empty list is ignored and the current moments are kept, so this method never
     * empties the feed.
     */
    public void updateMoments(ArrayList<MomentDM> moments) {
        if (moments != null && moments.size() > 0) {
            this.moments.clear();
            this.moments.addAll(moments);

        }

    }

    /**
     * fragment has to be a MomentFragment; any other ActionBarFragment fails the cast here.
     */
    public MomentAdapter(Context context, ArrayList<MomentDM> moments, ActionBarFragment fragment, String headerUrl) {
        this.context = context;
        this.fragment = (MomentFragment) fragment;
        this.headerUrl = headerUrl;
        if (moments != null && moments.size() > 0) {
            this.moments.clear();
            this.moments.addAll(moments);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Types 0, 1, -1 and -2 get a plain SimpleHolder. All moment types share a MomentCell and
        // differ only in their holder.
        switch (type) {
            case 0:
                ProfileHeaderCell view = new ProfileHeaderCell(context, null, null, null);
                return new SimpleHolder(view);
            case 1:
                NewMessagesView messagesView = new NewMessagesView(context);
                messagesView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SimpleHolder(messagesView);
            case -1:
                // The empty placeholder serves both an empty list and a moment whose first file
                // has an unrecognized type.
                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_moment_empty, viewGroup, false);
                return new SimpleHolder(view1);
            case -2:
                // A footer view that is already attached is replaced by a new one that keeps its
                // text, and setFooterText updates the newest instance.
                if (footerContainer == null) {
                    footerContainer = createFooterView(context);
                } else if (footerContainer.getParent() != null) {
                    CharSequence footerTextValue = footerText.getText();
                    footerContainer = createFooterView(context);
                    footerText.setText(footerTextValue);
                }
                View footerView = footerContainer;
                // The footer row has a fixed height of 50 dp.
                footerView.setLayoutParams(new RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(50)));
                return new SimpleHolder(footerView);
            case VIEW_TYPE_AD_CYCLE:
                View adCycleView = LayoutInflater.from(context).inflate(R.layout.layout_moment_ad_cycle, viewGroup, false);
                return new AdCycleViewHolder(context, adCycleView, fragment);
            default:
                // The MomentCell flag is true only for the text types 6 and 7. Both of them use
                // TextViewHolder, while 2 is plain, 3 images, 4 video and 5 audio.
                View cellView = new MomentCell(context, type == 6 || type == 7, 0);
                cellView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (type == 6) {
                    return new TextViewHolder(cellView);
                }
                if (type == 7) {
                    return new TextViewHolder(cellView);
                } else if (type == 2) {
                    return new PlainViewHolder(cellView);
                } else if (type == 3) {
                    return new ImageViewHolder(cellView);
                } else if (type == 4) {
                    return new VideoViewHolder(cellView);
                } else if (type == 5) {
                    return new AudioViewHolder(cellView);
                }
                break;
        }
        return null;

    }

    @Override
    public void onViewRecycled(@NonNull @KeepAnnotation RecyclerView.ViewHolder holder) {
        // AdCycleViewHolder.unbind runs each time such a holder is recycled; other holders need no
        // cleanup here.
        super.onViewRecycled(holder);
        if (holder instanceof AdCycleViewHolder) {
            ((AdCycleViewHolder) holder).unbind();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the header and the new-messages row. With three moments the count
        // is 6: positions 2 to 4 map to moments[0] to moments[2], and position 5 is the footer.
        // With no moments the count is 3, and position 2 becomes the empty placeholder, because
        // the size check runs before the footer check.
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        if (moments.size() == 0) {
            return -1;
        }
        if (position == getItemCount() - 1) {
            return -2;
        }
        // The text type is checked before the ad flag, so a moment with text type 6 or 7 renders
        // as text even if isAd is set.
        if (moments.get(position - 2).getTextTp() == 6) {
            return 6;
        }
        if (moments.get(position - 2).getTextTp() == 7) {
            return 7;
        }
        MomentDM dm = moments.get(position - 2);
        if (dm.isAd()) {
            return VIEW_TYPE_AD_CYCLE;
        }
        List<MomentFileDM> files = dm.getFiles();
        // Only the first file decides the layout. Type 1 shows the image layout unless the
        // moment's flags equal 8, in which case it uses the plain layout. Type 2 is video, type 3
        // is audio, and any other type gets the placeholder. A moment with no files is shown as
        // plain.
        if (files.size() > 0) {
            if (files.get(0).getType() == 1) {
                if (dm.getFlags() != 8) {
                    return 3;
                }
                return 2;
            } else if (files.get(0).getType() == 2) {
                return 4;
            } else if (files.get(0).getType() == 3) {
                return 5;
            }
            return -1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // The header, the new-messages row and the footer add three fixed rows to the moments.
        return moments.size() + 3;
    }

    @Override
    public long getItemId(int position) {
        // Ids are shifted like the moment index, so the header gets -2 and the new-messages row
        // gets -1.
        return position - 2;
    }

    /**
     * RecyclerView calls the payload overload below for each bind, and that overload does the
     * binding, so this one stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored, so every bind, partial or full, rebinds the whole row.
        bindHolder(holder, position);
    }

    private void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ProfileHeaderCell view = (ProfileHeaderCell) holder.itemView;
            // The header shows the signed-in account's own avatar and name, with spaces removed
            // from the name, for example "A B" becomes "AB".
            TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(UserConfig.getInstance(currentAccount).getClientUserId());
            view.setUserAvatar(user, "50_50");
            view.setNameText(MomentMessenger.getInstance().getDisplayName(user).replace(" ", ""));
            view.setHeight(AndroidUtilities.dp2(340));
            if (headerUrl != null) {
                view.setHeaderUrl(headerUrl);
            }
            view.getAvatarView().setOnClickListener(this::openProfile);
            view.getMoreView().setOnClickListener(this::onMoreClick);
        } else if (holder.getItemViewType() == 1) {
            NewMessagesView view = (NewMessagesView) holder.itemView;
            view.setCount(totalCount);
            view.setContainerVisible(hasMore);
            // momentLastUid defaults to 0 when it was never stored.
            int uid = ConfigPreferences.Companion.getInstance().getMainConfig().getInt("momentLastUid", 0);
            view.setUser(MessagesController2.getInstance(currentAccount).getUser(uid));
            view.setDelegate(new NewMessagesView.ClickDelegate() {
                @Override
                public void onClick() {
                    Bundle args = new Bundle();
                    args.putInt("type", 2);
                    MomentAdapter.this.presentFragment(new MomentBrowseFragment(args));
                }
            });
        } else if (holder.getItemViewType() == -1) {
            LinearLayout emptyView = (LinearLayout) holder.itemView;
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(LocaleController.getString("momentemptytext", R.string.momentemptytext));
            if (emptyHidden) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (holder.getItemViewType() == -2) {
            holder.itemView.setVisibility(moments.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (holder.getItemViewType() == VIEW_TYPE_AD_CYCLE) {
            bindAdCycle((AdCycleViewHolder) holder, position);
        } else {
            MomentViewHolder viewHolder = (MomentViewHolder) holder;
            MomentCell cell = (MomentCell) viewHolder.itemView;
            // Moment rows read moments[position - 2], so position 2 is the first moment.
            MomentDM momentDM = moments.get(position - 2);

            // Content is bound first, then the click listener, then setMoment with the author
            // looked up by the moment's uid cast to int.
            viewHolder.bindMoment(momentDM);

            viewHolder.setListener(new MomentViewHolder.Listener() {
                @Override
                public void onImagesClick(ArrayList<BackupImageView> images, ArrayList<MomentFileDM> files, int position) {
                    if (delegate != null)
                        delegate.onImagesClick(images, files, position);
                }

                @Override
                public void onFileClick(File file) {
                    MomentMessenger.getInstance().saveFile(context, fragment, file);
                }

                @Override
                public void onVideoClick(boolean isPublish, MomentFileDM file, BackupImageView imageView) {
                    MomentAudioRecorder.getInstance().resetPlayer();
                    openVideo(isPublish, file, imageView);
                }

                @Override
                public void onAudioClick(boolean isPublish, MomentFileDM fileDM, AudioPlayView audioView, int duration, boolean isProximity) {
                    // For published audio, a cached copy plays directly. Otherwise the file is
                    // downloaded first and playback starts in the download callback; download
                    // errors and progress are ignored.
                    if (isPublish) {
                        File file = fileDM.getFileIfExist();
                        if (file != null) {
                            if (BuildVars.LOG_ENABLED)
                                FileLog.d("play audio : ");
                            File playFile = MomentAudioRecorder.getInstance().getCurrentFile();
                            boolean isPaused = MomentAudioRecorder.getInstance().isPaused();
                            // Tapping the file that is already playing does not start it again. A
                            // proximity tap switches to the earpiece, and any other tap calls
                            // resumePlayback. A different file, or a paused one, goes to
                            // startPlayback with the earpiece mode set to match isProximity.
                            if (playFile != null && playFile.getAbsolutePath().equals(file.getAbsolutePath()) && !isPaused) {
                                if (isProximity) {
                                    MomentAudioRecorder.getInstance().setEarpieceMode(true);
                                } else {
                                    MomentAudioRecorder.getInstance().resumePlayback(file);
                                }
                            } else {
                                MomentAudioRecorder.getInstance().startPlayback(currentAccount, file, audioView, duration);
                                MomentAudioRecorder.getInstance().setEarpieceMode(isProximity);
                            }
                        } else {
                            if (BuildVars.LOG_ENABLED)
                                FileLog.d("load audio : ");
                            MomentsProtoController.instances.forAccount(currentAccount).downloadAudio(fileDM, audioFile -> {
                                MomentAudioRecorder.getInstance().startPlayback(currentAccount, audioFile, audioView, duration);
                                MomentAudioRecorder.getInstance().setEarpieceMode(isProximity);
                                return null;
                            }, throwable -> null, total -> null, 1);
                        }
                    } else {
                        // Unpublished audio is a local path. If the file no longer exists, the tap
                        // does nothing.
                        File file = new File(fileDM.getFileName());
                        if (file.exists()) {
                            File playFile = MomentAudioRecorder.getInstance().getCurrentFile();
                            boolean isPaused = MomentAudioRecorder.getInstance().isPaused();
                            if (playFile != null && playFile.getAbsolutePath().equals(file.getAbsolutePath()) && !isPaused) {
                                MomentAudioRecorder.getInstance().resumePlayback(file);
                            } else {
                                MomentAudioRecorder.getInstance().startPlayback(currentAccount, file, audioView, duration);
                            }
                        }
                    }

                }

                @Override
                public void onLinkClick(boolean isMiniProgram, String url, String gameName) {
                    if (!isMiniProgram) {
                        Bundle args = new Bundle();
                        if (!url.startsWith("http://") && !url.startsWith("ftp://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        args.putString("url", url);
                        InnerBrowseActivity fragment = new InnerBrowseActivity(args);
                        MomentAdapter.this.fragment.presentFragment(fragment);
                    } else {
                        TLRPC.User user = UserConfig.getInstance(currentAccount).getCurrentUser();
                        // Both branches first let MiniProgramUtils take the URL, with argument 4.
                        // Only when it declines does a GameWebView open, either as a pushed
                        // fragment or through GameWebView.companion.open. The username is "" when
                        // there is none.
                        if (!AndroidUtilities.isGameWebViewAllowed() && GameWebView.companion.isSupported()) {
                            if (!MiniProgramUtils.openIfMiniProgram(MomentAdapter.this.fragment.getActivityFragmentManager(), url, 4)) {
                                GameWebView gameWebView = new GameWebView(url, user != null && !TextUtils.isEmpty(user.username) ? user.username : "", gameName, gameName, null);
                                MomentAdapter.this.fragment.presentFragment(gameWebView);
                            }
                        } else {
                            if (!MiniProgramUtils.openIfMiniProgram(MomentAdapter.this.fragment.getActivityFragmentManager(), url, 4)) {
                                GameWebView.companion.open(currentAccount,
                                        url,
                                        null,
                                        MomentAdapter.this.fragment.getActivityFragmentManager(),
                                        gameName,
                                        ((user != null) && (user.username != null)) ? user.username : "");
                            }
                        }
                    }

                }
            });

            cell.setMoment(momentDM, MessagesController2.getInstance(currentAccount).getUser((int) momentDM.getUid()));
            // Every bind clears the liked flag and hides the actions after setMoment, so a
            // recycled cell does not keep the previous moment's like UI.
            cell.setLiked(false);
            cell.setShowActions(false);
            //点击事件监听
            CellActionListener cellListener = new CellActionListener(this, momentDM, cell, position);
            cell.setCellListener(cellListener);

        }
    }

    /**
     * This is the ad form of a moment row. It returns without change when the moment has no ad
     * details or the account has no AdController. Otherwise it clears the cell, shows the ad view
     * and reports code 1 on every call. The ad view is wired to onAdItemClick, and the cell,
     * button and avatar to openAdLink.
     */
    private void bindMomentCell(MomentViewHolder holder, int position) {
        MomentDM momentDM = moments.get(position - 2);
        AdDetailInfo adDetailInfo = momentDM.getAdDetailInfo();
        AdController adController = AdController.Companion.getInstance(currentAccount);
        if (adDetailInfo == null || adController == null) {
            return;
        }
        MomentCell cell = (MomentCell) holder.itemView;
        cell.resetViews();
        cell.getAdView().setVisibility(View.VISIBLE);
        cell.getAvatarView().setAvatarSize(AndroidUtilities.dp(50));
        holder.bindMoment(momentDM);

        AdController finalAdController = adController;
        adController.reportAd(new AdReportTable(adController.getDeviceId(), adDetailInfo.getId(), 1, ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdReportTable.getTypeNone(), AdController.AdType.MOMENT_AD.ordinal()));
        cell.getAdView().setOnClick(() -> onAdItemClick(momentDM, finalAdController, adDetailInfo));
        cell.setOnClickListener(v -> onAdTitleClick(adDetailInfo, v));
        cell.getAdButtonView().setOnItemClick(v -> onAdButtonClick(adDetailInfo, v));
        cell.getAvatarView().setOnClickListener(v -> onAdImageClick(adDetailInfo, v));
    }

    /**
     * Each bind sets a new delegate before binding the moment. It then reports code 1 for every ad
     * in the cycle, so a row scrolled back into view reports its ads again.
     */
    private void bindAdCycle(AdCycleViewHolder holder, int position) {
        MomentDM momentDM = moments.get(position - 2);
        List<AdDetailInfo> infos = momentDM.getAdCycleDetailInfo();
        AdController adController = AdController.Companion.getInstance(currentAccount);
        if (infos == null || adController == null) {
            return;
        }
        holder.setDelegate(new AdCycleViewHolder.AdCycleDelegate() {

            @Override
            public void onAdClick(AdDetailInfo info) {
                // An ad click posts momentAdClicked with the moment and the ad, saves the click
                // time under the ad id and reports code 3. Title, image and button clicks open the
                // ad link instead.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.momentAdClicked, momentDM, info);
                adController.saveAdCacheTime(ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdController.AdType.MOMENT_AD, info.getId());
                adController.reportAd(new AdReportTable(adController.getDeviceId(), info.getId(), 3, ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdReportTable.getTypeNone(), AdController.AdType.MOMENT_AD.ordinal()));
            }

            @Override
            public void onTitleClick(AdDetailInfo info) {
                openAdLink(info);
            }

            @Override
            public void onImageClick(AdDetailInfo info) {
                openAdLink(info);
            }

            @Override
            public void onButtonClick(AdDetailInfo info) {
                openAdLink(info);
            }
        });
        holder.bindMoment(momentDM, position);

        for (AdDetailInfo info : infos) {
            adController.reportAd(new AdReportTable(adController.getDeviceId(), info.getId(), 1, ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdReportTable.getTypeNone(), AdController.AdType.MOMENT_AD.ordinal()));
        }
    }

    /**
     * This matches the cycle's onAdClick, but the notification carries only the moment, not the
     * ad.
     */
    private Unit onAdItemClick(MomentDM info, AdController adController, AdDetailInfo adDetailInfo) {
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.momentAdClicked, info);
        adController.saveAdCacheTime(ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdController.AdType.MOMENT_AD, adDetailInfo.getId());
        adController.reportAd(new AdReportTable(adController.getDeviceId(), adDetailInfo.getId(), 3, ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdReportTable.getTypeNone(), AdController.AdType.MOMENT_AD.ordinal()));
        return null;
    }

    private void openAdLink(AdDetailInfo adDetailInfo) {
        AdController adController = AdController.Companion.getInstance(currentAccount);
        // Nothing happens without an ad id or a non-empty href. Otherwise a mini program launch is
        // reported if the href is a mini program URL, the href opens in the browser, and code 2 is
        // reported.
        if (adDetailInfo.getId() == null || adDetailInfo.getHref() == null || adDetailInfo.getHref().isEmpty()) {
            return;
        }
        openMiniProgramUrl(adDetailInfo.getHref());
        Browser.openUrl(context, adDetailInfo.getHref());
        adController.reportAd(new AdReportTable(adController.getDeviceId(), adDetailInfo.getId(), 2, ConnectionsManager.getInstance(currentAccount).getCurrentTime(), AdReportTable.getTypeNone(), AdController.AdType.MOMENT_AD.ordinal()));
    }

    private void onAdTitleClick(AdDetailInfo adDetailInfo, View view) {
        openAdLink(adDetailInfo);
    }

    private void onAdImageClick(AdDetailInfo adDetailInfo, View view) {
        openAdLink(adDetailInfo);
    }

    private void onAdButtonClick(AdDetailInfo adDetailInfo, View view) {
        openAdLink(adDetailInfo);
    }

    private void openProfile(View view) {
        Bundle args = new Bundle();
        // Opens the signed-in user's own moment list, with the user's id passed under "uid".
        args.putInt("uid", UserConfig.getInstance(currentAccount).getClientUserId());
        presentFragment(new UserMomentFragment(args));
    }

    private void onMoreClick(View view) {

        // The header's more button asks the delegate for more moments; without a delegate it does
        // nothing.
        if (delegate != null)
            delegate.onLoadMore();
    }

    final void presentFragment(ActionBarFragment toFragment) {
        fragment.presentFragment(toFragment);
    }

    /**
     * Shows one video in the shared MomentMediaViewer in single, immersive mode, muted when
     * isPublish is true. The player view and the action bar menu are hidden before openPhoto. The
     * play button is forwarded to the delegate's onVideoClick.
     */
    private void openVideo(boolean isPublish, MomentFileDM videoFile, BackupImageView imageView) {
        ArrayList<MomentFileDM> videos = new ArrayList<>();
        videos.add(videoFile);
        MomentMediaViewer.getInstance().setSingleMode(true);
        MomentMediaViewer.getInstance().setImmersive(true);
        MomentMediaViewer.getInstance().setSilent(isPublish);
        MomentMediaViewer.getInstance().setParentActivity(fragment.getParentActivity());
        View view = MomentMediaViewer.getInstance().getPlayer().getView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ActionBarMenu menu = MomentMediaViewer.getInstance().getActionBar().createMenu();
        if (menu != null)
            menu.hide();
        MomentMediaViewer.getInstance().openPhoto(videos, 0, new MomentMediaViewer.EmptyPhotoViewerProvider() {
            @Override
            public void onPlayClick(int position) {
                if (delegate != null)
                    delegate.onVideoClick(videoFile);
            }

            @Override
            public MomentMediaViewer.PlaceProviderObject getPlaceForPhoto(int index) {
                // The viewer is given the tapped image's window position, its current bitmap, its
                // corner radius and its horizontal scale.
                int[] coord = new int[2];
                imageView.getLocationInWindow(coord);
                MomentMediaViewer.PlaceProviderObject object = new MomentMediaViewer.PlaceProviderObject();
                object.viewX = coord[0];
                object.viewY = coord[1] - 0;
                object.parentView = imageView;
                object.imageReceiver = imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.size = -1;
                object.radius = imageView.getRoundRadius();
                object.scale = imageView.getScaleX();
                return object;
            }

            @Override
            public Bitmap getThumbForPhoto(int index) {
                return imageView.getImageReceiver().getBitmap();
            }
        });
    }

    /**
     * These helpers are Kotlin callbacks: each one returns null for its Unit result and drops its
     * argument.
     */
    public static Unit ignoreLikeError(Exception e) {
        return null;
    }

    public static Unit noopCallback() {
        return null;
    }

    public static Unit ignoreCommentError(Exception it) {
        return null;
    }

    public static Unit ignoreUnlikeError(Exception error) {
        return null;
    }

    public static Unit ignoreDownloadError(Exception error) {
        return null;
    }

    private static Unit ignoreAdError(Exception error) {
        return null;
    }

    private static Unit ignoreDeleteError(Exception error) {
        return null;
    }

    private static Unit ignoreLoadError(Exception error) {
        return null;
    }

    private static Unit noopResult() {
        return null;
    }

    private static Unit ignoreCancelError(Exception error) {
        return null;
    }

    /**
     * This is the second callback of a new unlike request: it removes the returned comment through
     * MomentsProtoController.
     */
    private Unit sendUnlikeComment(MomentDM dm, CommentDM comment) {
        if (BuildVars.LOG_ENABLED)
            FileLog.d("processDislike down 2");
        MomentsProtoController.instances.forAccount(currentAccount).deleteComment(dm, comment);
        return null;
    }

    /**
     * This is the first callback of a new like: it stores the returned comment, then marks the
     * cell liked and refreshes its count and like list.
     */
    private Unit addLikeComment(MomentDM dm, MomentCell cell, CommentDM comment) {
        MomentsProtoController.instances.forAccount(currentAccount).addComment(dm, comment);
        cell.setLiked(true);
        cell.updateLikeCount();
        cell.refreshLikes();
        return null;
    }

    private Unit sendLikeComment(MomentDM dm, CommentDM comment) {
        if (BuildVars.LOG_ENABLED)
            FileLog.d("processDislike like 2 ");
        MomentsProtoController.instances.forAccount(currentAccount).addComment(dm, comment);
        return null;
    }

    /**
     * handleLike uses the same MomentFragment.lastActionTime, so a like and an unlike within 500
     * ms count as one action. For example, with taps at 1000 ms and 1300 ms, the second sees 300 <
     * 500 and returns.
     */
    final void handleUnlike(MomentDM dm, boolean isLiked, MomentCell cell) {
        if (System.currentTimeMillis() - MomentFragment.lastActionTime < 500)
            return;
        MomentFragment.lastActionTime = System.currentTimeMillis();

        // An existing dislike comment is sent again with action 3 and the actions are shown;
        // without one, nothing happens. A new unlike sends code 2, and both callbacks delete the
        // returned comment, the first one also showing the actions.
        if (isLiked) {
            CommentDM dislikeDM = MomentsProtoController.instances.forAccount(currentAccount).findDislikeComment(dm);
            if (dislikeDM != null) {
                if (BuildVars.LOG_ENABLED)
                    FileLog.d("processDislike cancledown ");
                cell.setShowActions(true);
                MomentsProtoController.instances.forAccount(currentAccount).sendCommentAction(dislikeDM.getMid(), dislikeDM.getAid(), dislikeDM.getMUid(), 3, dislikeDM.getTaskId(), () -> null, new EmptyCallback());
            }
        } else {
            MomentsProtoController.instances.forAccount(currentAccount).sendLikeAction(dm, 2, commentDM -> {
                if (BuildVars.LOG_ENABLED)
                    FileLog.d("processDislike down 1");
                MomentsProtoController.instances.forAccount(currentAccount).deleteComment(dm, commentDM);
                cell.setShowActions(true);

                return null;
            }, comment -> sendUnlikeComment(dm, comment), new EmptyCallback(), false);
        }
    }

    final void handleLike(MomentDM dm, boolean isLiked, MomentCell cell) {
        if (System.currentTimeMillis() - MomentFragment.lastActionTime < 500)
            return;
        MomentFragment.lastActionTime = System.currentTimeMillis();

        // With a stored like, the cell is marked liked before the request is sent again with
        // action 2. If no stored like is found, nothing changes.
        if (isLiked) {
            //已经赞过了
            CommentDM likeDM = MomentsProtoController.instances.forAccount(currentAccount).findLikeComment(dm);
            if (likeDM != null) {
                cell.setLiked(true);
                cell.updateLikeCount();
                cell.refreshLikes();
                MomentsProtoController.instances.forAccount(currentAccount).sendCommentAction(likeDM.getMid(), likeDM.getAid(), likeDM.getMUid(), 2, likeDM.getTaskId(), new AccountDeleteCallback(), new EmptyCallback());
            }
        } else {
            // A new like sends code 1. The first callback stores the comment and updates the cell,
            // while the second only stores it.
            MomentsProtoController.instances.forAccount(currentAccount).sendLikeAction(dm, 1, comment -> MomentAdapter.this.addLikeComment(dm, cell, comment), comment -> sendLikeComment(dm, comment), new EmptyCallback(), false);
        }
    }

    /**
     * Only reports an app launch, with argument 5, for a mini program URL that parses; it opens
     * nothing itself.
     */
    private void openMiniProgramUrl(String url) {
        if (url == null || url.equals("")) {
            return;
        }
        if (MiniProgramUtils.isMiniProgramUrl(url)) {
            MiniProgramObject app = MiniProgramUtils.parseMiniProgramObject(url);
            if (app != null) {
                MiniProgramApi.reportAppLaunch(app.getAppId(), 5);
            }
        }
    }

    private class SimpleHolder extends RecyclerView.ViewHolder {
        public SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    public void dismissPopup() {
        // Does nothing when no popup was ever shown or the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

}
