/*
 * Lets the user pick files from two sources and hands them to a delegate for sending: a local page
 * listing the device's pictures, videos, documents, music and other files, and a cloud page
 * listing the shared media of the dialog whose id is the current user's own id. A ViewPager holds
 * the two pages, and each page has a TopTabBar whose index from 0 to 4 picks the category and the
 * adapter bound to that page's single RecyclerView. Local picks are kept in localSelects and sent
 * as strings; cloud picks are MessageObjects in cloudSelectedFiles, keyed by dialog slot and
 * message id. Data arrives asynchronously through NotificationCenter events registered in
 * onFragmentCreate, which fill SharedMediaData or the MediaController lists before
 * updateCurrentAdapter pushes them to the visible adapter. A bottom bar with the send button
 * slides in on the first pick and out when none remain, and only one page's selection is kept at a
 * time.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SharedMediaData;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Adapters.DocumentsAdapter;
import org.welnovel.ui.Adapters.LocalPhotoVideoAdapter;
import org.welnovel.ui.Adapters.SharedDocumentsAdapter;
import org.welnovel.ui.Adapters.SharedLinksAdapter;
import org.welnovel.ui.Adapters.SharedPhotoVideoAdapter;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.Cells.SharedDocumentCell;
import org.welnovel.ui.Cells.SharedLinkCell_v2;
import org.welnovel.ui.Cells.SharedPhotoVideoCell;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.EmbedBottomSheet;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.CustomTabView;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.myviews.LoadingView;

public class AllFilesActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Category indices shared by both top tab bars. Each value is also the tab's position, because
     * TopTabBar tags every item with its child index and the tabs are added in this same order; on
     * the cloud page the value is also the index into cloudTypeMap.
     */
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_DOC = 2;
    private static final int TYPE_MUSIC = 3;
    private static final int TYPE_OTHER = 4;

    /**
     * Page titles in pager order: index 0 is the local page and 1 the cloud page, the same
     * numbering that isLocalPage and isCloudPage test. The strings are read when the fragment
     * object is constructed.
     */
    private String[] mainTabTitle = new String[] {
            LocaleController.getString("LocalDevice", R.string.LocalDevice),
            LocaleController.getString("CloudDisk", R.string.CloudDisk) };

    private CustomTabView mainTabView;

    private ViewPager viewPager;
    /**
     * The two prebuilt page roots that the PagerAdapter hands out, local first and cloud second.
     */
    private List<View> views;
    private FrameLayout bottomBar;
    /**
     * The running height animation of bottomBar, if any; showBottomBar cancels it before starting
     * another so two animations never write the bar's height at once.
     */
    private ValueAnimator bottomAnimator;

    private ImageView sendButton;
    private TextView selectCountTV;

    private RecyclerView localListView;
    private RecyclerView cloudListView;

    /**
     * The local list swaps between these managers: the four-column grid for pictures and the
     * linear one for every other local category.
     */
    private GridLayoutManager localGridLayoutManager;
    private LinearLayoutManager localLinearLayoutManager;
    private LinearLayoutManager cloudLayoutManager;

    private EmptyView emptyView;
    private LoadingView loadingView;

    /**
     * One category bar per page; each keeps its own checked tab, while localType and cloudType
     * remember the choice for the listeners.
     */
    private TopTabBar localTopTabBar, cloudTopTabBar;
    private LocalPhotoVideoAdapter localPhotoVideoAdapter;

    private SharedPhotoVideoAdapter cloudVideoAdapter, cloudPhotoAdapter;
    private SharedDocumentsAdapter cloudDocumentAdapter, cloudMusicAdapter;
    private SharedLinksAdapter cloudOtherAdapter;

    private DocumentsAdapter localFileAdapter;

    private ActionBarMenuItem all;

    private TLRPC.ChatFull info;
    /**
     * Stays 0 unless setChatInfo receives a chat with migrated_from_chat_id; when non-zero the
     * cloud lists keep paging into that dialog through slot 1 once slot 0 is exhausted.
     */
    private long mergeDialogId;
    /**
     * Set in onFragmentCreate to the current user's id; every cloud query uses it, and selection
     * and loading compare message dialog ids against it to choose slot 0 or slot 1.
     */
    private long dialog_id;

    private ChatActivity parentChatActivity;
    /**
     * Indexed by SharedMediaQuery's media type constant, not by tab index; cloudTypeMap turns the
     * cloud tab index into this index.
     */
    private SharedMediaData[] sharedMediaData = new SharedMediaData[SharedMediaQuery.MEDIA_TYPES_COUNT];	//云盘存储文件夹
    /**
     * Both values are tab indices that survive page switches, so returning to a page re-applies
     * the category last chosen there.
     */
    private int localType = 0;//本地选择标志
    private int cloudType = 0;//云盘选择标志
    /**
     * Maps a cloud tab index to its media type. For example the Documents tab has index 2
     * (TYPE_DOC), which maps to MEDIA_FILE, so its data lives in sharedMediaData[MEDIA_FILE].
     */
    private int[] cloudTypeMap = new int[] { SharedMediaQuery.MEDIA_PHOTO, //照片
                                             SharedMediaQuery.MEDIA_VIDEO, //视频
                                             SharedMediaQuery.MEDIA_FILE, //文档
                                             SharedMediaQuery.MEDIA_MUSIC, //音乐
                                             SharedMediaQuery.MEDIA_URL };  //其它
    /**
     * Each inner array is keyed by message id, so ids only need to be unique within a slot. Both
     * slots are created in the constructor and only ever cleared, never removed, so get(0) and
     * get(1) are never null.
     */
    private SparseArray<SparseArray<MessageObject>> cloudSelectedFiles = new SparseArray<>(2);//云盘选中文件，0与1：当前对话与合并对话
    /**
     * Each check tap first tests contains and then removes or adds, so a tap is a toggle and an
     * entry is present at most once. Both local adapters receive this list for drawing check
     * marks.
     */
    private ArrayList<Object> localSelects = new ArrayList<>(); //本地选中文件
    /**
     * Replaced in full on each localAudioLoaded event that arrives while the music tab is showing;
     * it stays empty until then, which is why an empty list shows the loading view on that tab.
     */
    public ArrayList<MediaController.AudioEntry> allAudioEntries = new ArrayList<>();//本地音乐文件
    /**
     * Receives the final selection; when it is null the send paths do nothing.
     */
    private AllFileActivityDelegate delegate;

    /**
     * Creates both selection slots up front, because selectMessageObject, updateSendBar,
     * sendMedias and the viewer provider call get(0) and get(1) without null checks.
     */
    public AllFilesActivity() {
        cloudSelectedFiles.append(0, new SparseArray<>());
        cloudSelectedFiles.append(1, new SparseArray<>());
    }

    /**
     * Reads the private-chat flag from the arguments, which must therefore be set, registers for
     * every event handled in didReceivedNotification, and prepares one empty SharedMediaData per
     * media type. The merge slot is primed only if setChatInfo ran before this, because
     * mergeDialogId and info are read here.
     */
    @Override
    public boolean onFragmentCreate() {
        Bundle argument = getArguments();
        dialog_id = getUserConfig().getClientUserId();//获取当前用户id
        isPrivateChat = argument.getBoolean("isPrivateChat", false);
        //本地和云盘都需监听消息
        getNotificationCenter().addObserver(this, NotificationCenter.mediaDidLoaded);//媒体数据反馈
        //这几个notification与云盘文件相关
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().addObserver(this, NotificationCenter.didReceivedNewMessages);
        getNotificationCenter().addObserver(this, NotificationCenter.messageReceivedByServer);
        //这几个与本地文件相关
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.albumsDidLoaded);//图库专辑反馈
        getNotificationCenter().addObserver(this, NotificationCenter.localAudioLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.localFileLoaded);

        getGlobalNotificationCenter().addObserver(this, NotificationCenter.externalFileChange);

        for (int a = 0; a < sharedMediaData.length; a ++) {
            sharedMediaData[a] = new SharedMediaData(dialog_id);
            // Initial paging bound for slot 0: Integer.MIN_VALUE when the low 32 bits of dialog_id
            // are zero, otherwise Integer.MAX_VALUE. The first cloud request passes 0 instead;
            // later scroll requests pass max_id[0].
            sharedMediaData[a].max_id[0] = (int) dialog_id == 0 ? Integer.MIN_VALUE: Integer.MAX_VALUE;//聊天记录最大id
            // Slot 1 starts from the chat's migrated_from_max_id and is marked unfinished, so
            // paging can continue into the migrated chat after slot 0 reaches its end.
            if (mergeDialogId != 0 && info != null) {
                sharedMediaData[a].max_id[1] = info.migrated_from_max_id;
                sharedMediaData[a].endReached[1] = false;
            }
        }
        return super.onFragmentCreate();
    }

    /**
     * Removes exactly the observers added in onFragmentCreate, each from the same center it was
     * added to (album and external-file events on the global center, the rest on the account
     * center); a mismatch would keep callbacks arriving after the views are gone.
     */
    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.mediaDidLoaded);
        //cloud
        getNotificationCenter().removeObserver(this, NotificationCenter.didReceivedNewMessages);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().removeObserver(this, NotificationCenter.messageReceivedByServer);
        //local
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.albumsDidLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.localAudioLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.localFileLoaded);

        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.externalFileChange);

        super.onFragmentDestroy();
    }

    /**
     * Builds the tab view in the action bar and a FrameLayout root holding a vertical LinearLayout
     * (pager above the bottom bar) with the loading and empty overlays stacked on top. Listeners
     * are wired before the adapters, because initAdapter performs a tab click that needs the click
     * listeners already in place.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setCastShadows(true);
        ActionBarMenu menu = actionBar.createMenu();

        mainTabView = new CustomTabView(context, true) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                // Centres the bottom-aligned tab vertically in the action bar: the bottom margin
                // is half of the free height. For example a 56px bar and a 32px tab give a 12px
                // margin.
                params.bottomMargin = (ActionBar.getCurrentActionBarHeight() - getMeasuredHeight()) / 2;
                setLayoutParams(params);
            }
        };

        mainTabView.setNeedDivider(false);

        mainTabView.setTabTextColor(Theme.getColor("key_allfile_main_tab_normal_text_color"),
                Theme.getColor("key_allfile_main_tab_checked_text_color"));
        mainTabView.setTabBgColor(Theme.getColor("key_allfile_main_tab_normal_bg_color"),
                Theme.getColor("key_allfile_main_tab_checked_bg_color"));
        mainTabView.setBorderColor(Theme.getColor("key_allfile_main_tab_border_color"));

        mainTabView.setTextSize(13);
        mainTabView.setBorderWidth(AndroidUtilities.dp(0.25f));
        mainTabView.setCornerRadius(AndroidUtilities.dp(7));

        // Every tab gets the width of the widest title plus 20dp, and the container is that width
        // times the tab count. The width is measured in pixels, so px2dip converts it because
        // createFrame takes dp.
        float maxTabWidth = 0;
        for (String title : mainTabTitle) {
            float tabWidth = mainTabView.addTab(title).getPaint().measureText(title) + AndroidUtilities.dp(20);
            maxTabWidth = Math.max(maxTabWidth, tabWidth);
        }
        mainTabView.setCheckedItem(0);

        actionBar.addView(mainTabView,
                LayoutHelper.createFrame(AndroidUtilities.px2dip(maxTabWidth * mainTabTitle.length), LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER));

        // 所有文件圆圈
        all = menu.addItem(1, R.drawable.btn_file_fileentrance); //资料

        FrameLayout localFileLayout = new FrameLayout(context);

        localTopTabBar = new TopTabBar(context);
        localTopTabBar.setCheckedItem(0);

        localFileLayout.addView(localTopTabBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 45, Gravity.TOP));
        //图片网格适配器
        localListView = new RecyclerView(context) {

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if(isLocalPage()) {
                    if ((getAdapter() == null || getAdapter().getItemCount() == 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        localListView.setPadding(AndroidUtilities.dp(1.5f), 0, AndroidUtilities.dp(1.5f), 0);

        // The 45dp top margin leaves room for the 45dp category bar above the list.
        localFileLayout.addView(localListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 45, 0, 0));

        // Pictures use this four-column grid; the local tab listener swaps in the linear manager
        // and the list adapter for every other category.
        localGridLayoutManager = new GridLayoutManager(context, 4);
        localLinearLayoutManager = new LinearLayoutManager(context);
        localListView.setLayoutManager(localGridLayoutManager);

        FrameLayout cloudLayout = new FrameLayout(context);
        cloudTopTabBar = new TopTabBar(context);
        cloudTopTabBar.setCheckedItem(0);
        cloudLayout.addView(cloudTopTabBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 45, Gravity.TOP));
        //文件列表适配器
        cloudListView = new RecyclerView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                if(isCloudPage()) {
                    if ((getAdapter() == null || getAdapter().getItemCount() == 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Every cloud adapter uses this one linear manager, and the cloud scroll listener reads
        // positions from it.
        cloudLayoutManager = new LinearLayoutManager(context);
        cloudListView.setLayoutManager(cloudLayoutManager);
        cloudLayout.addView(cloudListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 45, 0, 0));

        views = new ArrayList<>();
        views.add(localFileLayout);
        views.add(cloudLayout);

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);

        fragmentView = new FrameLayout(context);
        ((FrameLayout) fragmentView).addView(contentView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));//布局文件

        // Never intercepts touches from its children; page changes are driven by the main tab
        // listener through setCurrentItem.
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            // Reuses the two prebuilt views instead of creating new ones; a view still attached to
            // another parent is detached first, since addView throws for a child that already has
            // a parent.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() != null) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeView(view);
                }
                container.addView(view);
                return view;
            }

            // Removes the view only while it is still a child of this container, so a view already
            // moved elsewhere by instantiateItem is left where it is.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                if (view.getParent() == container) {
                    container.removeView(view);
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        });
        //分页面
        contentView.addView(viewPager, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1.0f));

        // Both overlays are added after the content layout so they draw above the lists; the tab
        // listeners show and hide them.
        loadingView = new LoadingView(context, 1);
        loadingView.setVisibility(View.GONE);
        ((FrameLayout) fragmentView).addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        ((FrameLayout) fragmentView).addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 40, 0, 0));

        // Starts gone with zero height; showBottomBar animates its height between 0 and 40dp.
        bottomBar = new FrameLayout(context);
        bottomBar.setVisibility(View.GONE);
        contentView.addView(bottomBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0));

        View lineV = new View(context);
        lineV.setBackgroundColor(Theme.getColor("key_global_divider"));
        bottomBar.addView(lineV, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1));

        LinearLayout layout = new LinearLayout(context);
        bottomBar.addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.END);
        layout.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);

        sendButton = new ImageView(context);
        if(Theme.isDarkTheme()) {
            sendButton.setImageResource(R.drawable.btn_send_black);
        } else {
            sendButton.setImageResource(R.drawable.btn_a_send_58x58);
        }
        layout.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        selectCountTV = new TextView(context);
        selectCountTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Inserted at index 0 so the count text sits to the left of the send button in the
        // end-aligned row.
        layout.addView(selectCountTV, 0, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 7, 0));

        // On phones a FragmentContextView bar is added with a -36dp top margin, so it starts above
        // the root's top edge.
        if (!AndroidUtilities.isTablet()) {
            FragmentContextView fragmentContextView = new FragmentContextView(context, this, false);
            ((FrameLayout) fragmentView).addView(fragmentContextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.START, 0, -36, 0, 0));
        }

        initListener();
        initAdapter(context);

        return fragmentView;
    }

    /**
     * changePage is set first so the tab listener does not skip the click even though localType
     * already equals the requested index; that click binds the first adapter and starts loading.
     * The cloud list gets no adapter until the cloud page is first opened.
     */
    private void initAdapter(Context context) {
        initLocalAdapter();
        initCloudAdapter(context);

        changePage = true;
        localTopTabBar.performItemClick(localType);
    }

    /**
     * Creates the grid adapter for pictures and the list adapter for every other local category,
     * both sharing localSelects. Check taps toggle membership, redraw the cell and recount the
     * bar; item taps open the photo viewer or an outside app. The grid adapter is set here and the
     * initial tab click rebinds as needed.
     */
    private void initLocalAdapter() {
        (localPhotoVideoAdapter = new LocalPhotoVideoAdapter() {
            @Override
            public void onItemCheckedChange(LocalPhotoVideoCell cell, MediaController.PhotoEntry photoEntry) {
                if (cell == null || photoEntry == null)
                    return;
                // Photos and videos are keyed by path string, the same key localProvider uses, so
                // picks made in the viewer and in the grid agree.
                if (localSelects.contains(photoEntry.path)) {
                    localSelects.remove(photoEntry.path);
                    cell.setChecked(false, true);
                    updateSendBar(false);
                } else {
                    localSelects.add(photoEntry.path);
                    cell.setChecked(true, true);
                    updateSendBar(true);
                }
            }

            @Override
            public void onItemClick(int index, MediaController.PhotoEntry photoEntry) {
                // The index is a position in the full list for the current tab: the all-photos
                // album for pictures and the all-videos entry for videos; any other tab does
                // nothing.
                ArrayList<MediaController.PhotoEntry> parlist = null;
                if (localType == TYPE_VIDEO) {
                    parlist = MediaController.allVideosEntry.photos;
                } else if (localType == TYPE_PICTURE) {
                    parlist = MediaController.allPhotosAlbumEntry.photos;
                } else
                    return;
                PhotoViewer.getInstance().setParentActivity(getParentActivity());
                // Opened with editing off; localProvider supplies the cell positions, thumbnails
                // and check state.
                PhotoViewer.getInstance().setDisAbleEdit(true);
                PhotoViewer.getInstance().openPhotoForSelectByStyle1(parlist, index, 0, localProvider, parentChatActivity);
            }

        }).setSelected(localSelects);
        (localFileAdapter = new DocumentsAdapter() {
            @Override
            public void onItemClick(SharedDocumentCell cell, Object item, int index) {
                // Documents and other files open with their stored mime type; audio uses the mime
                // type of its message document, so audioEntry.messageObject and its media document
                // must be set; a video entry shown in the list opens in the photo viewer over the
                // all-videos list. Any other item is ignored.
                if (item instanceof MediaController.FileEntry) {
                    MediaController.FileEntry fileEntry = ((MediaController.FileEntry) item);//点击视图打开本地文件
                    openFile(fileEntry.mimeType, new File(fileEntry.path), fileEntry.getName());
                } else if (item instanceof MediaController.AudioEntry) {
                    MediaController.AudioEntry audioEntry = ((MediaController.AudioEntry) item);
                    File file = new File(audioEntry.path);
                    openFile(audioEntry.messageObject.messageOwner.media.document.mime_type, file, file.getName());
                } else if (item instanceof MediaController.PhotoEntry && localType == TYPE_VIDEO) {
                    ArrayList<MediaController.PhotoEntry> parlist = MediaController.allVideosEntry.photos;
                    PhotoViewer.getInstance().setParentActivity(getParentActivity());
                    PhotoViewer.getInstance().setDisAbleEdit(true);
                    PhotoViewer.getInstance().openPhotoForSelectByStyle1(parlist, index, 0, localProvider, parentChatActivity);
                }

            }

            @Override
            public void onItemCheckChange(SharedDocumentCell cell, Object keyObj) {
                // keyObj is whatever key the documents adapter reports for the row; sendFiles
                // later sends its toString, so that text is what the delegate receives.
                if (localSelects.contains(keyObj)) {//已经存在此文件
                    localSelects.remove(keyObj);//移除此文件
                    cell.setChecked(false, true);//点击后内层白圈消失
                    updateSendBar(false);
                } else {
                    localSelects.add(keyObj);//选中此文件
                    cell.setChecked(true, true);//点击后内层白圈出现
                    updateSendBar(true);
                }
            }

        }).setSelects(localSelects);

        localListView.setAdapter(localPhotoVideoAdapter);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets up one adapter per cloud category, each bound to the SharedMediaData of its media type
     * and to the shared cloudSelectedFiles, in select mode and with dialog_id. Check taps go
     * through selectMessageObject, whose return value becomes the cell's checked state; item taps
     * go through clickCloudItem. The cloud tab listener attaches them to the list.
     */
    private void initCloudAdapter(Context context) {

        (cloudDocumentAdapter = new SharedDocumentsAdapter(context, SharedMediaQuery.MEDIA_FILE) {
            @Override
            public void onItemClick(int index, SharedDocumentCell cell, MessageObject message, int a) {
                clickCloudItem(index, cell, message);
            }

            @Override
            public void onItemCheckedChange(int index, SharedDocumentCell cell, MessageObject message, int a) {
                cell.setChecked(selectMessageObject(message), true);
            }
        }).setSharedMediaData(sharedMediaData[SharedMediaQuery.MEDIA_FILE]);
        cloudDocumentAdapter.setSelectedFiles(cloudSelectedFiles);
        cloudDocumentAdapter.setSelectMode(true);
        cloudDocumentAdapter.setDialog_id(dialog_id);

        (cloudVideoAdapter = new SharedPhotoVideoAdapter(context, SharedMediaQuery.MEDIA_VIDEO) {

            @Override
            public void onItemCheckedChange(int index, SharedPhotoVideoCell cell, MessageObject message, int a) {
                cell.setChecked(true, a, selectMessageObject(message), true);
            }

            @Override
            public void onItemClick(int index, SharedPhotoVideoCell cell, MessageObject message, int a) {
                clickCloudItem(index, cell, message);
            }

        }).setSharedMediaData(sharedMediaData[SharedMediaQuery.MEDIA_VIDEO]);
        cloudVideoAdapter.setSelectMode(true);
        cloudVideoAdapter.setSelectedFiles(cloudSelectedFiles);
        cloudVideoAdapter.setDialog_id(dialog_id);

        (cloudPhotoAdapter = new SharedPhotoVideoAdapter(context, SharedMediaQuery.MEDIA_PHOTO) {

            @Override
            public void onItemCheckedChange(int index, SharedPhotoVideoCell cell, MessageObject message, int a) {
                cell.setChecked(true, a, selectMessageObject(message), true);
            }

            @Override
            public void onItemClick(int index, SharedPhotoVideoCell cell, MessageObject message, int a) {
                clickCloudItem(index, cell, message);
            }

        }).setSharedMediaData(sharedMediaData[SharedMediaQuery.MEDIA_PHOTO]);
        cloudPhotoAdapter.setSelectMode(true);
        cloudPhotoAdapter.setSelectedFiles(cloudSelectedFiles);
        cloudPhotoAdapter.setDialog_id(dialog_id);

        (cloudMusicAdapter = new SharedDocumentsAdapter(context, SharedMediaQuery.MEDIA_MUSIC) {
            @Override
            public void onItemClick(int index, SharedDocumentCell cell, MessageObject message, int a) {
                clickCloudItem(index, cell, message);
            }

            @Override
            public void onItemCheckedChange(int index, SharedDocumentCell cell, MessageObject message, int a) {
                cell.setChecked(selectMessageObject(message), true);
            }
        }).setSharedMediaData(sharedMediaData[SharedMediaQuery.MEDIA_MUSIC]);
        cloudMusicAdapter.setSelectMode(true);
        cloudMusicAdapter.setSelectedFiles(cloudSelectedFiles);
        cloudMusicAdapter.setDialog_id(dialog_id);

        (cloudOtherAdapter = new SharedLinksAdapter(context) {
            @Override
            public void onItemCheckedChange(int index, SharedLinkCell_v2 cell, MessageObject message, int a) {
                cell.setChecked(selectMessageObject(message), true);
            }

            @Override
            public void onItemClick(int index, SharedLinkCell_v2 cell, MessageObject message, int a) {
                clickCloudItem(index, cell, message);
            }

        }).setSharedMediaData(sharedMediaData[SharedMediaQuery.MEDIA_URL]);
        cloudOtherAdapter.setSelectMode(true);
        cloudOtherAdapter.setSelectedFiles(cloudSelectedFiles);
        cloudOtherAdapter.setDialog_id(dialog_id);
    }

    /**
     * Wires the action bar menu, the main tab, both category bars, both scroll listeners and the
     * send button. Both category listeners share changePage: a forced switch sets it so an
     * unchanged index is applied once more, and the listener that runs clears it.
     */
    private void initListener() {
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {

            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button.
                if (id == -1) {//返回
                    finishFragment();
                } else if (id == 1) {//文件
                    // Opens the device file picker screen; its delegate sends picked files
                    // straight to this fragment's delegate.
                    DocumentSelectActivity activity = new DocumentSelectActivity();
                    activity.setDelegate(new DocumentSelectActivity.DocumentSelectActivityDelegate() {
                        @Override
                        public void didSelectFiles(DocumentSelectActivity activity, ArrayList<String> files) {
                            if (delegate != null) {
                                // When the delegate wants the chat to finish sending, the picker
                                // and this screen are both closed; otherwise only the picker on
                                // top is.
                                if (delegate.returnChatFinishSend()) {
                                    parentLayout.closeLastNFragment(2);
                                } else {
                                    parentLayout.closeLastNFragment(1);
                                }
                                delegate.sendFiles(files);
                            }
                        }

                        @Override
                        public void startDocumentSelectActivity() {
                            // Falls back to the system content picker for any type, allowing
                            // multiple choice on API 18 and up; request code 21 is the one
                            // onActivityResultFragment accepts.
                            try {
                                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                if (Build.VERSION.SDK_INT >= 18) {
                                    photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                }
                                photoPickerIntent.setType("*/*");
                                startActivityForResult(photoPickerIntent, 21);
                                // The files picked there come back to this screen's onActivityResultFragment.
                                activity.finishFragment();
                            } catch (Exception e) {
                                FileLog.e(e);
                            }
                        }
                    });
                    presentFragment(activity);
                }
            }
        });

        // Ignores a tap on the page already shown. Otherwise switches pages without animation,
        // re-applies the category remembered for the new page and clears the selection of the page
        // being left, so a selection never spans both pages. updateSendBar(false) then recounts
        // for the new page and hides the bar when that count is zero.
        mainTabView.setOnTabCheckedChangeListener((checkedTab) -> {
            if (checkedTab == viewPager.getCurrentItem()) {
                return;
            }
            changePage = true;
            // The page must change before the category click below, because the tab listeners,
            // updateCurrentAdapter and updateSendBar choose their work from the current page.
            viewPager.setCurrentItem(checkedTab, false);
            if (checkedTab == 0) {//本地文件
                localTopTabBar.performItemClick(localType);
                cloudSelectedFiles.get(0).clear();
                cloudSelectedFiles.get(1).clear();
                all.setVisibility(View.VISIBLE);
            } else if (checkedTab == 1) {//私有云
                cloudTopTabBar.performItemClick(cloudType);
                localSelects.clear();
                all.setVisibility(View.GONE);
            }
            updateSendBar(false);
        });

        // id equals the tab position (see TopTabBar.addItem). For each category it shows the
        // loading view while the cached data is missing or empty, starts a load where needed, sets
        // the empty text, and binds the grid adapter for pictures or the list adapter with an icon
        // type for the rest; updateCurrentAdapter then pushes the data.
        localTopTabBar.setOnItemClickListener((parent, view, position, id) -> {
            if (localType == id && !changePage) {//相同id并且没有变化不予改变
                return;
            }
            changePage = false;
            localType = (int) id;//本地文件类型选择标识
            emptyView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            // Clears the list adapter's old rows first so a previous category is not shown while
            // the new one loads.
            localFileAdapter.clearOldData();

            switch (localType) {//切换顶部不同标签页动作
                case TYPE_DOC://文档
                    // Documents are loaded only when nothing is cached yet; the scroll listener's
                    // localLoadMore passes true to fetch more later.
                    if (MediaController.allDocuments != null && MediaController.allDocuments.size() != 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    if (MediaController.allDocuments == null || MediaController.allDocuments.isEmpty()) {
                        MediaController.loadLocalDocument(false);
                    }
                    emptyView.setText(LocaleController.getString("NoDocument", R.string.NoDocument));
                    localFileAdapter.setIconType(0);
                    localListView.setLayoutManager(localLinearLayoutManager);
                    localListView.setAdapter(localFileAdapter);
                    break;

                case TYPE_VIDEO://视频
                    if (MediaController.allVideosEntry != null && MediaController.allVideosEntry.photos.size() != 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    // Albums are requested on every visit to the video or picture tab; the result
                    // arrives as albumsDidLoaded and refreshes the list.
                    MediaController.loadGalleryPhotosAlbums(classGuid);
                    emptyView.setText(LocaleController.getString("NoVideo", R.string.NoVideo));
                    localFileAdapter.setIconType(1);
                    localListView.setLayoutManager(localLinearLayoutManager);
                    localListView.setAdapter(localFileAdapter);
                    break;

                case TYPE_PICTURE://照片
                    if (MediaController.allPhotosAlbumEntry != null && MediaController.allPhotosAlbumEntry.photos.size() != 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    MediaController.loadGalleryPhotosAlbums(classGuid);
                    emptyView.setText(LocaleController.getString("NoPicture", R.string.NoPicture));
                    localListView.setLayoutManager(localGridLayoutManager);
                    localListView.setAdapter(localPhotoVideoAdapter);
                    break;

                case TYPE_MUSIC://音乐
                    if (allAudioEntries.size() == 0) {
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                    }
                    // Audio is requested on every visit; the result arrives through
                    // localAudioLoaded and replaces allAudioEntries.
                    MediaController.loadAudio();//获取本地音乐活动
                    emptyView.setText(LocaleController.getString("NoMusic", R.string.NoMusic));
                    localFileAdapter.setIconType(1);
                    localListView.setLayoutManager(localLinearLayoutManager);
                    localListView.setAdapter(localFileAdapter);
                    break;

                case TYPE_OTHER://其他
                    if (MediaController.allOtherFiles != null && MediaController.allOtherFiles.size() != 0) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    if(MediaController.allOtherFiles == null
                            || MediaController.allOtherFiles.isEmpty()) {
                        MediaController.loadLocalOtherFile(false);
                    }
                    emptyView.setText(LocaleController.getString("NoFile", R.string.NoFile));
                    localFileAdapter.setIconType(2);
                    localListView.setLayoutManager(localLinearLayoutManager);
                    localListView.setAdapter(localFileAdapter);
                    break;
            }
            updateCurrentAdapter();
        });

        // For the linear layout only, asks for more when the last visible position passes
        // itemCount - 2, for example position 29 of 30 items. The test runs on every scroll and
        // again when scrolling stops; localLoadMore ignores categories that do not page.
        localListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE &&
                        localListView.getLayoutManager() == localLinearLayoutManager &&
                        localListView.getAdapter() != null) {
                    int lastPos = localLinearLayoutManager.findLastVisibleItemPosition();
                    if(lastPos > localListView.getAdapter().getItemCount() - 2) {
                        localLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(localListView.getLayoutManager() == localLinearLayoutManager &&
                        localListView.getAdapter() != null) {
                    int lastPos = localLinearLayoutManager.findLastVisibleItemPosition();
                    if(lastPos > localListView.getAdapter().getItemCount() - 2) {
                        localLoadMore();
                    }
                }
            }
        });

        // Binds the adapter of the chosen category and sets its empty text. If that category has
        // no messages, is not loading and has not reached its end, it marks loading and requests
        // the first 50 messages with max_id 0; otherwise it only refreshes. The loading view shows
        // only while a load runs and the list is still empty.
        cloudTopTabBar.setOnItemClickListener((parent, view, position, id) -> {
            if (cloudType == id && !changePage) {
                return;
            }
            changePage = false;
            cloudType = (int) id;
            RecyclerView.Adapter tempAdapter = cloudListView.getAdapter();
            if (id == TYPE_DOC) {
                tempAdapter = cloudDocumentAdapter;
                emptyView.setText(LocaleController.getString("NoFilesYet", R.string.NoFilesYet));
            } else if (id == TYPE_VIDEO) {
                tempAdapter = cloudVideoAdapter;
                emptyView.setText(LocaleController.getString("NoVideoYet", R.string.NoVideoYet));
            } else if (id == TYPE_PICTURE) {
                tempAdapter = cloudPhotoAdapter;
                emptyView.setText(LocaleController.getString("NoPhotosYet", R.string.NoPhotosYet));
            } else if (id == TYPE_MUSIC) {
                tempAdapter = cloudMusicAdapter;
                emptyView.setText(LocaleController.getString("NoMusicYet", R.string.NoMusicYet));
            } else if (id == TYPE_OTHER) {
                tempAdapter = cloudOtherAdapter;
                emptyView.setText(LocaleController.getString("NoLinksYet", R.string.NoLinksYet));
            }
            cloudListView.setAdapter(tempAdapter);

            if (!sharedMediaData[cloudTypeMap[cloudType]].loading &&
                    !sharedMediaData[cloudTypeMap[cloudType]].endReached[0] &&
                    sharedMediaData[cloudTypeMap[cloudType]].messages.isEmpty()) {
                sharedMediaData[cloudTypeMap[cloudType]].loading = true;
                SharedMediaQuery.getInstance(currentAccount).loadMedia(dialog_id, 50, 0, cloudTypeMap[cloudType], true, classGuid);
            } else {
                updateCurrentAdapter();
            }
            if (sharedMediaData[cloudTypeMap[cloudType]].loading && sharedMediaData[cloudTypeMap[cloudType]].messages.isEmpty()) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        });

        // Requests 50 more messages when the visible range comes within two items of the end and
        // no load is running. For example with 40 items and positions 30 to 38 visible, 30 + 9 =
        // 39 exceeds 38 and triggers. Slot 0 pages from max_id[0] until its end is reached, then
        // the merged dialog from max_id[1]. loading is set before the request so further scroll
        // events send no duplicates.
        cloudListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount;
                int firstVisibleItem = cloudLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == RecyclerView.NO_POSITION) {
                    visibleItemCount = 0;
                } else {
                    visibleItemCount = Math.abs(cloudLayoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
                }
                int totalItemCount = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() : 0;
                if (visibleItemCount != 0 && firstVisibleItem + visibleItemCount > totalItemCount - 2 && !sharedMediaData[cloudTypeMap[cloudType]].loading) {
                    if (!sharedMediaData[cloudTypeMap[cloudType]].endReached[0]) {
                        sharedMediaData[cloudTypeMap[cloudType]].loading = true;
                        SharedMediaQuery.getInstance(currentAccount)
                                .loadMedia(dialog_id, 50, sharedMediaData[cloudTypeMap[cloudType]].max_id[0],
                                        cloudTypeMap[cloudType], true, classGuid);
                    } else if (mergeDialogId != 0 && !sharedMediaData[cloudTypeMap[cloudType]].endReached[1]) {
                        sharedMediaData[cloudTypeMap[cloudType]].loading = true;
                        SharedMediaQuery.getInstance(currentAccount)
                                .loadMedia(mergeDialogId, 50, sharedMediaData[cloudTypeMap[cloudType]].max_id[1],
                                        cloudTypeMap[cloudType], true, classGuid);
                    }
                }
            }
        });

        // The button acts on the visible page only: local paths on page 0, cloud messages on page
        // 1.
        sendButton.setOnClickListener(view -> {
            if (isLocalPage()) {
                sendFiles();
            } else if (isCloudPage()) {
                sendMedias();
            }
        });

    }

    /**
     * Only documents and other files page; for them true asks MediaController for more, and every
     * other category ignores the call.
     */
    private void localLoadMore() {
        if(localType == TYPE_DOC) {
            MediaController.loadLocalDocument(true);
        } else if(localType == TYPE_OTHER) {
            MediaController.loadLocalOtherFile(true);
        }
    }

    /**
     * Handles a tap on a cloud item by the current category: photos and videos open in the viewer
     * over the whole loaded list with provider, documents and music open when downloaded or
     * otherwise start or cancel the download, and links open in an embed sheet or the browser.
     */
    private void clickCloudItem(int index, View cell, MessageObject message) {
        if (cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_PHOTO || cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_VIDEO) {
            PhotoViewer.getInstance().setParentActivity(getParentActivity());
            PhotoViewer.getInstance().setCurrentMediaType(cloudTypeMap[cloudType]);
            PhotoViewer.getInstance().setCanPrivateChat(isPrivateChat);
            PhotoViewer.getInstance().openPhotoForCloudDiskMenu(sharedMediaData[cloudTypeMap[cloudType]].messages, index, 0, dialog_id, mergeDialogId, provider);
        } else if (cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_FILE || cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_MUSIC) {
            if (cell instanceof SharedDocumentCell) {
                SharedDocumentCell cell2 = (SharedDocumentCell) cell;
                // A downloaded music message that MediaController accepts as a playlist start is
                // played in place and nothing else happens.
                if (cell2.isLoaded()) {
                    if (message.isMusic()) {
                        if (MediaController.getInstance().setPlaylist(sharedMediaData[cloudTypeMap[cloudType]].messages, message)) {
                            return;
                        }
                    }
                    String fileName = "";
                    if (message.messageOwner.media != null) {
                        fileName = FileLoader.getAttachFileName(message.getDocument());
                    }
                    File path = null;
                    // attachPath is used when it names an existing file; otherwise FileLoader's
                    // path for the message is tried. If neither exists, the tap does nothing.
                    if (message.messageOwner.attachPath != null && message.messageOwner.attachPath.length() != 0) {
                        path = new File(message.messageOwner.attachPath);
                    }
                    if (path == null || !path.exists()) {
                        path = FileLoader.getPathToMessage(message.messageOwner);
                    }
                    if (path != null && path.exists()) {
                        // Files whose name ends with attheme are applied as a theme preview
                        // instead of being opened; a file that does not parse as a theme shows an
                        // error dialog.
                        if (path.getName().endsWith("attheme")) {
                            Theme.ThemeInfo themeInfo = Theme.applyThemeFile(path.getAbsolutePath(), message.getDocumentName(), true);
                            if (themeInfo != null) {
                                presentFragment(new ThemePreviewActivity(path, themeInfo));
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                                builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                                builder.setMessage(LocaleController.getString("IncorrectTheme", R.string.IncorrectTheme));
                                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
                                showDialog(builder.create());
                            }
                        } else {
                            if (message.messageOwner.media != null && message.messageOwner.media.document != null) {
                                // No mime is passed, so openFile takes the type only from the file
                                // name's extension.
                                openFile(null, path, fileName);
                            }
                        }
                    }
                } else if (!cell2.isLoading()) {
                    getFileLoader().loadFile(cell2.getMessage().getDocument(), true, 0);
                    cell2.startDownload();
                    cell2.updateStatusIcon();
                } else {
                    getFileLoader().cancelLoadFile(cell2.getMessage().getDocument());
                    cell2.updateStatusIcon();
                }
            }
        } else if (cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_URL) {
            // Pages with an embed URL open in the embed sheet; otherwise the page URL is used,
            // falling back to the cell's first link. Any exception here is logged and the tap
            // ignored.
            try {
                TLRPC.WebPage webPage = message.messageOwner.media.webpage;
                String link = null;
                if (webPage != null && !(webPage instanceof TLRPC.TL_webPageEmpty)) {
                    if (webPage.embed_url != null && webPage.embed_url.length() != 0) {
                        openWebView(webPage);
                        return;
                    } else {
                        link = webPage.url;
                    }
                }
                if (link == null) {
                    link = ((SharedLinkCell_v2) cell).getLink(0);
                }
                if (link != null) {
                    Browser.openUrl(getParentActivity(), link);
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    /**
     * Launches an ACTION_VIEW intent granting read access. API 24 and up shares the file through
     * FileProvider rather than a file URI. With a known type a failed launch is retried once as
     * text/plain; any further failure lands in the catch, which shows a dialog naming the mime or
     * the extension.
     */
    private void openFile(String mime, File file, String fileName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            String extension = "";
            String type = null;
            int dotIndex;
            // The type comes from the text after the last dot, lower-cased: report.PDF gives pdf
            // and the platform's type for it. The given mime is used only when the extension is
            // unknown; a name without a dot keeps type null and is sent once as text/plain.
            if ((dotIndex = fileName.lastIndexOf('.')) != -1) {
                extension = fileName.substring(dotIndex + 1).toLowerCase();
                type = myMime.getMimeTypeFromExtension(extension);
                if (type == null && mime != null && mime.length() != 0)
                    type = mime;
            }

            if (Build.VERSION.SDK_INT >= 24) {
                intent.setDataAndType(FileProvider.getUriForFile(getParentActivity(), "org.welnovel.messenger.provider", file),
                        type != null ? type : "text/plain");
            } else {
                intent.setDataAndType(Uri.fromFile(file), type != null ? type : "text/plain");
            }

            if (type != null) {
                try {
                    getParentActivity().startActivityForResult(intent, 500);
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.setDataAndType(FileProvider.getUriForFile(getParentActivity(), "org.welnovel.messenger.provider", file), "text/plain");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "text/plain");
                    }
                    getParentActivity().startActivityForResult(intent, 500);
                }
            } else {
                getParentActivity().startActivityForResult(intent, 500);
            }
        } catch (Exception e) {
            if (getParentActivity() == null)
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
            // lastIndexOf('.') + 1 is 0 when there is no dot, so the whole name is shown then.
            builder.setMessage(LocaleController.formatString("NoHandleAppInstalled", R.string.NoHandleAppInstalled,
                    mime != null ? mime : fileName.substring(fileName.lastIndexOf('.') + 1)));
            showDialog(builder.create());
        }
    }

    /**
     * Shows the page's embed in a bottom sheet using its stored size and text.
     */
    private void openWebView(TLRPC.WebPage webPage) {
        EmbedBottomSheet.show(getParentActivity(), webPage.site_name, webPage.description, webPage.url, webPage.embed_url, webPage.embed_width,
                webPage.embed_height);
    }

    /**
     * Pushes the current data of the visible page's chosen category into its adapter. The work is
     * posted to the list, so it runs on a later turn of the UI thread rather than inside the
     * caller. Null MediaController lists become empty lists, so list adapters never receive null;
     * the picture adapter gets the album object as is.
     */
    private void updateCurrentAdapter() {
        if (isLocalPage()) {
            localListView.post(() -> {
                switch (localType) {
                    case TYPE_DOC:
                        localFileAdapter.update(MediaController.allDocuments != null ?
                                                MediaController.allDocuments : new ArrayList<MediaController.FileEntry>());
                        break;
                    case TYPE_VIDEO:
                        localFileAdapter.update(MediaController.allVideosEntry != null ?
                                                MediaController.allVideosEntry.photos : new ArrayList<MediaController.PhotoEntry>());
                        break;
                    case TYPE_PICTURE:
                        localPhotoVideoAdapter.update(MediaController.allPhotosAlbumEntry);
                        break;
                    case TYPE_MUSIC:
                        localFileAdapter.update(allAudioEntries);
                        break;
                    case TYPE_OTHER:
                        localFileAdapter.update(MediaController.allOtherFiles != null ?
                                                MediaController.allOtherFiles : new ArrayList<MediaController.FileEntry>());
                        break;
                }
            });
        } else if (isCloudPage()) {
            cloudListView.post(() -> {
                // Cases 0 to 4 follow the tab order, the same order as the TYPE_ constants and
                // cloudTypeMap.
                switch (cloudType) {
                    case 0:
                        cloudPhotoAdapter.update();
                        break;
                    case 1:
                        cloudVideoAdapter.update();
                        break;
                    case 2:
                        cloudDocumentAdapter.update();
                        break;
                    case 3:
                        cloudMusicAdapter.update();
                        break;
                    case 4:
                        cloudOtherAdapter.update();
                        break;
                }
            });
        }
    }

    /**
     * Must be called before onFragmentCreate for the merge slot to be primed there. The migrated
     * chat id is negated to form the merged dialog id, e.g. 123 gives -123; without a migration
     * mergeDialogId keeps its value.
     */
    public void setChatInfo(TLRPC.ChatFull info) {
        this.info = info;
        if (info != null && info.migrated_from_chat_id != 0) {
            mergeDialogId = -this.info.migrated_from_chat_id;
        }
    }

    /**
     * Toggles a cloud message and returns true when it ends up selected. The slot is 0 for
     * messages from dialog_id and 1 otherwise, keyed by message id. Selecting also starts
     * downloading the message's file and deselecting cancels it. A null message returns false and
     * leaves the bar alone.
     */
    private boolean selectMessageObject(MessageObject message) {
        if (message == null) {
            return false;
        }
        boolean added = false;
        int keyIndex = message.getDialogId() == dialog_id ? 0 : 1;
        if (cloudSelectedFiles.get(keyIndex).get(message.getId()) != null) {
            cloudSelectedFiles.get(keyIndex).remove(message.getId());
            getFileLoader().cancelLoadFileFromMessage(message.messageOwner);
        } else {
            getFileLoader().loadFileFromMessage(message.messageOwner);
            cloudSelectedFiles.get(keyIndex).put(message.getId(), message);
            added = true;
        }
        updateSendBar(added);
        return added;
    }

    /**
     * Counts the visible page's selection, writes the count text and drives the bar: it slides in
     * when an add brings the count to exactly 1 and slides out at 0. Any other count only updates
     * the text, so an add that reaches 2 does not rerun the animation.
     */
    private void updateSendBar(boolean added) {
        int selected = 0;
        if (isLocalPage()) {
            selected = localSelects.size();
        } else if (isCloudPage()) {
            selected = cloudSelectedFiles.get(0).size() + cloudSelectedFiles.get(1).size();
        }
        String str = String.valueOf(selected);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Counts above one use the plural string; zero and one use the singular one.
        if (selected > 1) {
            builder.append(LocaleController.formatString("CountForFile", R.string.CountForFile, str));
        } else {
            builder.append(LocaleController.formatString("CountForOneFile", R.string.CountForOneFile, str));
        }
        // The first str.length() characters get the accent color as the number, e.g. 12 colors two
        // characters; the rest of the text is grey.
        builder.setSpan(
                new ForegroundColorSpan(Theme.getColor("key_global_light_color")),
                0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new ForegroundColorSpan(0xffb2b2b2),
                str.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectCountTV.setText(builder);
        if (added && selected == 1) {
            showBottomBar(true);
        } else if (selected == 0) {
            showBottomBar(false);
        }
    }

    /**
     * Counts the cloud selection whatever page is showing; the cloud viewer provider uses it for
     * its count.
     */
    private int getSelectedSize() {
        return cloudSelectedFiles.get(0).size() + cloudSelectedFiles.get(1).size();
    }

    /**
     * Collects slot 1 first, then slot 0, each in ascending message id order: slot 1 holding 5 and
     * 2 and slot 0 holding 9 and 3 give 2, 5, 3, 9. Each slot is cleared as it is read, even when
     * no delegate is set. The fragment closes before the list is passed on when the delegate asks
     * for it.
     */
    private void sendMedias() {  //云盘分享
        ArrayList<MessageObject> arrayList = new ArrayList<>();
        SparseArray<MessageObject> selectedFiles;
        ArrayList<Integer> things = new ArrayList<>();
        for (int a = 1; a >= 0; a--) {
            selectedFiles = cloudSelectedFiles.get(a);
            things.clear();
            for (int b = 0; b < selectedFiles.size(); b++) {
                things.add(selectedFiles.keyAt(b));
            }
            Collections.sort(things);
            for (int b = 0; b < things.size(); b++) {
                arrayList.add(selectedFiles.get(things.get(b)));
            }
            selectedFiles.clear();
        }
        if (delegate != null) {
            if (delegate.returnChatFinishSend()) {
                finishFragment();
            }
            delegate.sendMedias(arrayList);
        }
    }

    /**
     * The files picked in another app from the device files screen, sent as the ones checked there.
     */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        if (requestCode != 21 || resultCode != Activity.RESULT_OK || data == null || delegate == null) {
            return;
        }
        // The paths are read from the result by DocumentSelectActivity, the screen whose delegate
        // started the picker.
        ArrayList<String> files = DocumentSelectActivity.getPickedPaths(data);
        if (delegate.returnChatFinishSend()) {
            finishFragment();
        }
        delegate.sendFiles(files);
    }

    /**
     * Sends the toString of each non-null local pick; unlike sendMedias it leaves localSelects as
     * it is. Nothing happens without a delegate.
     */
    private void sendFiles() {  //本地分享
        if (delegate != null) {
            if (delegate.returnChatFinishSend()) {
                finishFragment();
            }
            ArrayList<String> strings = new ArrayList<>();
            for (Object obj : localSelects) {
                if (obj != null) {
                    strings.add(obj.toString());
                }
            }
            delegate.sendFiles(strings);
        }
    }

    /**
     * Animates bottomBar's height between 0 and 40dp through its layout params. Cancelling first
     * matters: Android also calls onAnimationEnd on cancel, so a cancelled hide sets the bar gone
     * before this call makes it visible again, rather than after.
     */
    private void showBottomBar(boolean show) {
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (show) {
            bottomAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(40));
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            // ObjectAnimator.ofInt with only values and no target behaves as a plain ValueAnimator
            // here; the update listener applies the height.
            bottomAnimator = ObjectAnimator.ofInt(AndroidUtilities.dp(40), 0);
        }

        bottomAnimator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = bottomBar.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            bottomBar.setLayoutParams(params);
        });

        bottomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!show) {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        });

        bottomAnimator.start();
    }

    public void setDelegate(AllFileActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Read from the arguments in onFragmentCreate and passed to the photo viewer when cloud photos
     * or videos open.
     */
    private boolean isPrivateChat;

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only results for this screen's classGuid count. The arguments are the dialog id, total
        // count, messages, guid, media type and end-reached flag, in that order. Results from
        // dialog_id go to slot 0 and any other dialog to slot 1.
        if (id == NotificationCenter.mediaDidLoaded) {
            long uid = (Long) args[0];
            int guid = ((Integer) args[3]).intValue();
            if (guid != classGuid) {
                return;
            }
            int max = (Integer) args[1];
            int type = (Integer) args[4];
            sharedMediaData[type].loading = false;
            sharedMediaData[type].totalCount = max;
            ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[2];
            // Encrypted when the low 32 bits of dialog_id are zero; SharedMediaData receives this
            // flag with each message.
            boolean enc = ((int) dialog_id) == 0;
            int mediaMergeDiagId = uid == dialog_id ? 0 : 1;
            for (int a = 0; a < arr.size(); a++) {
                MessageObject message = arr.get(a);
                sharedMediaData[type].addMessage(message, false, enc);
            }
            sharedMediaData[type].endReached[mediaMergeDiagId] = (Boolean) args[5];
            // Once the own dialog is exhausted and a merged dialog exists, loading continues
            // straight into slot 1 without waiting for a scroll, and loading stays true so the
            // loading view stays up.
            if (mediaMergeDiagId == 0 && sharedMediaData[type].endReached[mediaMergeDiagId] && mergeDialogId != 0) {
                sharedMediaData[type].loading = true;
                SharedMediaQuery.getInstance(currentAccount)
                        .loadMedia(mergeDialogId, 50, sharedMediaData[type].max_id[1], type, true, classGuid);
            }
            if (!sharedMediaData[type].loading && loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            updateCurrentAdapter();
        } else if (id == NotificationCenter.messagesDeleted) {
            TLRPC.Chat chat = null;
            if ((int) dialog_id < 0) {
                chat = getMessagesController().getChat(-(int) dialog_id);
            }
            int mergeMediaDialogId = (Integer) args[1];
            boolean updated = false;
            if (ChatObject.isChannel(chat)) {
                if (mergeMediaDialogId == 0 && mergeDialogId != 0) {
                    mergeMediaDialogId = 1;
                } else if (!(mergeMediaDialogId == chat.id)) {
                    return;
                } else {
                    mergeMediaDialogId = 0;
                }
            } else if (!(mergeMediaDialogId == 0)) {
                return;
            }
            ArrayList<Integer> deletedMessages = (ArrayList<Integer>) args[0];
            for (Integer idUpdated : deletedMessages) {
                for (SharedMediaData mediaData : sharedMediaData) {
                    if (mediaData.deleteMessage(idUpdated, mergeMediaDialogId)) {
                        updated = true;
                    }
                }
            }
            if (updated) {
                updateCurrentAdapter();
            }
        } else if (id == NotificationCenter.didReceivedNewMessages) {
            // Only messages in dialog_id are taken; those without media, secret photos and those
            // with no media type (-1) are skipped. Each is added to the store of its own type, not
            // only the one shown.
            long uid = (Long) args[0];
            if (uid != dialog_id) {
                return;
            }
            ArrayList<MessageObject> arr = (ArrayList<MessageObject>) args[1];
            boolean enc = ((int) uid) == 0;
            boolean updated = false;
            for (int a = 0; a < arr.size(); a++) {
                MessageObject message = arr.get(a);
                if (message.messageOwner.media == null || message.isSecretPhoto()) {
                    continue;
                }
                int type = SharedMediaQuery.getMediaType(message.messageOwner);
                if (type == -1) {
                    continue;
                }
                if (sharedMediaData[type].addMessage(message, true, enc)) {
                    updated = true;
                }
            }
            if (updated) {
                updateCurrentAdapter();
            }
        } else if (id == NotificationCenter.messageReceivedByServer) {
            // Replaces msgId with newMsgId in every store, so later events that carry the new id
            // find the message.
            Integer msgId = (Integer) args[0];
            Integer newMsgId = (Integer) args[1];
            for (SharedMediaData mediaData : sharedMediaData) {
                mediaData.replaceMid(msgId, newMsgId);
            }
        } else if (id == NotificationCenter.albumsDidLoaded || id == NotificationCenter.localAudioLoaded//专辑读取完毕
                || id == NotificationCenter.localFileLoaded) {
            boolean shouldUpdate = false;
            if (mainTabView.getCurrentPosition() == 0) {
                if (id == NotificationCenter.albumsDidLoaded
                        && (localType == TYPE_PICTURE || localType == TYPE_VIDEO)) {
                    shouldUpdate = true;
                } else if (id == NotificationCenter.localAudioLoaded && localType == TYPE_MUSIC) {
                    allAudioEntries.clear();
                    allAudioEntries.addAll((Collection<? extends MediaController.AudioEntry>) args[0]);
                    shouldUpdate = true;
                } else if (id == NotificationCenter.localFileLoaded && args != null && args.length > 0) {
                    int fileType = (Integer) args[0];
                    if ((fileType == 0 && localType == 2)
                            || (fileType == 1 && localType == 4)) {
                        shouldUpdate = true;
                    }
                }
                if(shouldUpdate) {
                    loadingView.setVisibility(View.GONE);
                }
            }
            updateCurrentAdapter();
        } else if (id == NotificationCenter.externalFileChange) {
            // Passes the change on to MediaController.refreshLocalFile; nothing here is redrawn
            // directly.
            MediaController.refreshLocalFile();
        }
    }

    /**
     * Passed to the photo viewer when local pictures or videos open.
     */
    public void setParentChatActivity(ChatActivity parentChatActivity) {
        this.parentChatActivity = parentChatActivity;
    }

    /**
     * Both page checks read viewPager, so they need createView to have run first.
     */
    private boolean isCloudPage() {
        return viewPager.getCurrentItem() == 1;
    }

    private boolean isLocalPage() {
        return viewPager.getCurrentItem() == 0;
    }

    /**
     * Receiver of the selection: sendFiles gets local picks and picked paths as strings,
     * sendMedias the cloud messages, and returnChatFinishSend says whether this screen closes
     * before sending.
     */
    public interface AllFileActivityDelegate {
        void sendFiles(ArrayList<String> strList);

        void sendMedias(ArrayList<MessageObject> arrays);

        boolean returnChatFinishSend();
    }

    /**
     * Set before a forced tab click so a category listener applies an index equal to the current
     * one; the listener that runs clears it.
     */
    private boolean changePage = false;
    /**
     * Bridges the photo viewer to the cloud list. Indexes are positions in the current category's
     * loaded messages. It finds the on-screen image for a message so the viewer can animate from
     * it, and routes check and send actions to the cloud selection.
     */
    private PhotoViewer.PhotoViewerProvider provider = new PhotoViewer.EmptyPhotoViewerProvider() {
        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            if (messageObject == null || cloudListView == null) {
                return null;
            }
            if (cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_PHOTO || cloudTypeMap[cloudType] == SharedMediaQuery.MEDIA_VIDEO) {
                int count = cloudListView.getChildCount();
                for (int a = 0; a < count; a++) {
                    View view = cloudListView.getChildAt(a);
                    if (view instanceof SharedPhotoVideoCell) {
                        SharedPhotoVideoCell cell = (SharedPhotoVideoCell) view;
                        // Each photo and video cell holds up to six slots; the first empty slot
                        // ends the row.
                        for (int i = 0; i < 6; i++) {
                            MessageObject message = cell.getMessageObject(i);
                            if (message == null) {
                                break;
                            }
                            BackupImageView imageView = cell.getImageView(i);
                            if (message.getId() == messageObject.getId()) {
                                int[] coords = new int[2];
                                imageView.getLocationInWindow(coords);
                                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                                object.viewX = coords[0];
                                // Below API 21 the status bar height is subtracted from the window
                                // y, the same adjustment localProvider makes.
                                object.viewY = coords[1] - (Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0);
                                object.parentView = cloudListView;
                                object.imageReceiver = imageView.getImageReceiver();
                                object.thumb = object.imageReceiver.getBitmap();
                                object.parentView.getLocationInWindow(coords);
                                object.clipTopAddition = AndroidUtilities.dp(40);
                                return object;
                            }
                        }
                    }

                }
            }
            return null;
        }

        // Toggles the message at the viewer's index, redraws the whole list so cells show the
        // change, and returns the total cloud selection count, or -1 when the index is out of
        // range.
        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            MessageObject messageObject = getMessageObjectByIndex(index);
            if (messageObject == null) {
                return -1;
            }
            selectMessageObject(messageObject);

            if (cloudListView.getAdapter() != null) {
                cloudListView.getAdapter().notifyDataSetChanged();
            }
            return getSelectedSize();
        }

        @Override
        public boolean isPhotoChecked(int index) {
            MessageObject messageObject = getMessageObjectByIndex(index);
            if (messageObject == null || messageObject.messageOwner == null) {
                return false;
            }
            // Same slot rule as selectMessageObject: 0 for dialog_id, 1 for any other dialog.
            int selectedkey = messageObject.getDialogId() == dialog_id ? 0 : 1;
            SparseArray<MessageObject> keyObject = cloudSelectedFiles.get(selectedkey);
            return keyObject != null && keyObject.get(messageObject.messageOwner.id) != null;
        }

        @Override
        public int getSelectedCount() {
            return getSelectedSize();
        }

        // Returns null outside the loaded range, e.g. index 50 when 50 messages are loaded.
        private MessageObject getMessageObjectByIndex(int index) {
            return index >= 0 && index < sharedMediaData[cloudTypeMap[cloudType]].messages.size() ?
                    sharedMediaData[cloudTypeMap[cloudType]].messages.get(index) : null;
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            sendMedias();
        }

        // Offers the original-size button only for origin photos with no valid original path yet,
        // a resolvable file path and no load of that file in progress.
        @Override
        public boolean showOriginButton(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            if (messageObject == null) {
                return false;
            }
            File pathToMessage = FileLoader.getPathToMessage(messageObject.messageOwner, true);
            return MessageObject.isOriginPhoto(messageObject) && MessageObject.getValidOriginPhotoPath(messageObject.messageOwner) == null && pathToMessage != null && !getFileLoader().isLoadingFile(pathToMessage.getName());
        }
    };

    /**
     * Bridges the photo viewer to the local picture grid or video list. Cells are found by adapter
     * position through the current tab's layout manager, so only on-screen cells yield a place or
     * a thumbnail, and other categories yield none.
     */
    private PhotoViewer.PhotoViewerProvider localProvider = new PhotoViewer.EmptyPhotoViewerProvider() {
        @Override
        public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View view = getCellByIndex(index);
            if (view instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) view;
                int[] coords = new int[2];
                cell.imageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                object.viewY = coords[1] - (Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = localListView;
                object.imageReceiver = cell.imageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.imageView.getScaleX();
                return object;
            } else if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) view;
                int[] coords = new int[2];
                cell.thumbImageView.getLocationInWindow(coords);
                PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                object.viewX = coords[0];
                object.viewY = coords[1] - (Build.VERSION.SDK_INT < 21 ? AndroidUtilities.statusBarHeight : 0);
                object.parentView = localListView;
                object.imageReceiver = cell.thumbImageView.getImageReceiver();
                object.thumb = object.imageReceiver.getBitmap();
                object.scale = cell.thumbImageView.getScaleX();
                return object;
            }
            return null;
        }

        @Override
        public Bitmap getThumbForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index) {
            View view = getCellByIndex(index);
            Bitmap bitmap = null;
            if (view instanceof LocalPhotoVideoCell) {
                LocalPhotoVideoCell cell = (LocalPhotoVideoCell) view;
                bitmap = cell.imageView.getImageReceiver().getBitmap();
            } else if (view instanceof SharedDocumentCell) {
                SharedDocumentCell cell = (SharedDocumentCell) view;
                bitmap = cell.thumbImageView.getImageReceiver().getBitmap();
            }
            // A recycled bitmap cannot be drawn, so it is returned as null instead.
            if(bitmap != null && bitmap.isRecycled()) {
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        public boolean scaleToFill() {
            return false;
        }

        // Flips the state reported by isPhotoChecked, updates the visible cell without animation,
        // and adds or removes the entry's path for the video or picture tab. Returns the new local
        // count. index must be valid in the current list, since get(index) throws otherwise.
        @Override
        public int setPhotoChecked(int index, VideoEditedInfo videoEditedInfo) {
            boolean isChecked = isPhotoChecked(index);
            View cell = getCellByIndex(index);
            if (cell instanceof LocalPhotoVideoCell) {
                ((LocalPhotoVideoCell) cell).setChecked(!isChecked, false);
            } else if (cell instanceof SharedDocumentCell) {
                ((SharedDocumentCell) cell).setChecked(!isChecked, false);
            }

            MediaController.PhotoEntry boxPhoneEntry = null;
            if (localType == TYPE_VIDEO) {
                boxPhoneEntry = MediaController.allVideosEntry.photos.get(index);
            } else if (localType == TYPE_PICTURE) {
                boxPhoneEntry = MediaController.allPhotosAlbumEntry.photos.get(index);
            }
            if (boxPhoneEntry != null) {
                if (isChecked) {
                    localSelects.remove(boxPhoneEntry.path);
                } else {
                    localSelects.add(boxPhoneEntry.path);
                }
                updateSendBar(!isChecked);
            }
            return localSelects.size();
        }

        // Checked means the entry's path is in localSelects; categories other than video and
        // picture report false.
        @Override
        public boolean isPhotoChecked(int index) {
            if (localType == TYPE_VIDEO) {
                return localSelects.contains(MediaController.allVideosEntry.photos.get(index).path);
            } else if (localType == TYPE_PICTURE) {
                return localSelects.contains(MediaController.allPhotosAlbumEntry.photos.get(index).path);
            }
            return false;
        }

        // Returns null when the cell at that position is off-screen or the category is neither
        // video nor picture.
        private View getCellByIndex(int index) {
            View view = null;
            if (localType == TYPE_VIDEO) {
                view = localLinearLayoutManager.findViewByPosition(index);
            } else if (localType == TYPE_PICTURE) {
                view = localGridLayoutManager.findViewByPosition(index);
            }
            return view;
        }

        @Override
        public int getSelectedCount() {
            return localSelects.size();
        }

        @Override
        public void sendButtonPressed(int index, VideoEditedInfo videoEditedInfo) {
            sendFiles();
        }
    };

    /**
     * Segmented bar of five fixed category tabs in a rounded bordered row. Each tab's tag is its
     * child index, so the click listener receives that index as both position and id.
     * setCheckedItem swaps text and fill colors between the old and new tab, and expand and close
     * set the bar's height between 0 and 45dp.
     */
    private class TopTabBar extends FrameLayout {

        private LinearLayout containerView;
        private int containerRadius = AndroidUtilities.dp(8);
        private int tabEdgeRadius = AndroidUtilities.dp(8);
        /**
         * Border width of each tab; the container's stroke is twice this, and the same amount pads
         * the container so tabs sit inside the stroke.
         */
        int padding = AndroidUtilities.dp(0.25f);

        private int selected = 0;
        private ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
        private ValueAnimator expandAnimator;
        private ValueAnimator closeAnimator;

        private AdapterView.OnItemClickListener onItemClickListener;

        public TopTabBar(Context context) {
            super(context);
            init();
        }

        private void init() {
            // A ViewGroup skips onDraw by default, so this is needed for the two divider lines to
            // be drawn.
            setWillNotDraw(false);
            setBackgroundColor(Theme.getColor("actionBarDefault"));
            containerView = new LinearLayout(getContext());
            addView(containerView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
            containerView.setOrientation(LinearLayout.HORIZONTAL);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(padding + padding, Theme.getColor("key_share_media_tab_color_1"));
            drawable.setCornerRadii(new float[] {
                    containerRadius, containerRadius,
                    containerRadius, containerRadius,
                    containerRadius, containerRadius,
                    containerRadius, containerRadius });
            containerView.setPadding(padding, padding, padding, padding);
            containerView.setBackground(drawable);

            addItem(LocaleController.getString("Gallery", R.string.Gallery));
            addItem(LocaleController.getString("MediaVideo", R.string.MediaVideo));
            addItem(LocaleController.getString("Documents", R.string.Documents));
            addItem(LocaleController.getString("MediaMusic", R.string.MediaMusic));
            addItem(LocaleController.getString("Other", R.string.Other));

            updateBg();

            // One listener shared by both animators; it writes the animated height into the layout
            // params, creating them if the bar has none yet.
            animatorUpdateListener = animation -> {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.height = value;
                setLayoutParams(params);
            };
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Lines at 0.5 from each edge, so a one-pixel stroke covers exactly the top and bottom
            // pixel rows.
            canvas.drawLine(0, 0.5f, getMeasuredWidth(), 0.5f, Theme.getDividerPaint_v2(1.0f));
            canvas.drawLine(0, getMeasuredHeight() - 0.5f, getMeasuredWidth(), getMeasuredHeight() - 0.5f, Theme.getDividerPaint_v2(1.0f));
        }

        /**
         * Rounds only the outer corners of the row: the first tab gets top-left and bottom-left,
         * the last gets top-right and bottom-right. Radii are x,y pairs in the order top-left,
         * top-right, bottom-right, bottom-left. init adds all tabs before this runs, so both
         * children exist.
         */
        private void updateBg() {
            View tabView = containerView.getChildAt(0);
            GradientDrawable firstItemBg = (GradientDrawable) tabView.getBackground();
            firstItemBg.setCornerRadii(new float[] {
                    tabEdgeRadius, tabEdgeRadius,
                    0, 0,
                    0, 0,
                    tabEdgeRadius, tabEdgeRadius});
            tabView.setBackground(firstItemBg);
            tabView = containerView.getChildAt(containerView.getChildCount() - 1);
            firstItemBg = (GradientDrawable) tabView.getBackground();
            firstItemBg.setCornerRadii(new float[] {
                    0, 0,
                    tabEdgeRadius, tabEdgeRadius,
                    tabEdgeRadius, tabEdgeRadius,
                    0, 0});
            tabView.setBackground(firstItemBg);
        }

        private void addItem(String title) {
            TextView item = new TextView(getContext());
            // The tag is the child count before adding, so tabs are tagged 0, 1, 2 in order.
            item.setTag(containerView.getChildCount());
            item.setTextColor(Theme.getColor("key_share_media_tab_color_1"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            item.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AndroidUtilities.dp(67), AndroidUtilities.dp(30));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(padding, Theme.getColor("key_share_media_tab_color_1"));
            drawable.setColor(Theme.getColor("key_share_media_tab_color_2"));
            item.setBackground(drawable);
            item.setText(title);
            containerView.addView(item, layoutParams);
            item.setOnClickListener(view -> {
                int position = (int) view.getTag();
                setCheckedItem(position);
                if (onItemClickListener != null) {
                    // The bar is not an AdapterView, so null is passed for it and the position
                    // also serves as the id.
                    onItemClickListener.onItemClick(null, view, position, position);
                }
            });
        }

        /**
         * The old tab gets color 1 text on a color 2 fill and the new one the reverse. When
         * position equals selected the same tab is recolored twice and ends up checked. position
         * must be a valid child index, since getChildAt returns null otherwise.
         */
        public void setCheckedItem(int position) {
            TextView preTextView, currTextView;
            preTextView = (TextView) containerView.getChildAt(selected);
            currTextView = (TextView) containerView.getChildAt(position);
            selected = position;
            preTextView.setTextColor(Theme.getColor("key_share_media_tab_color_1"));
            GradientDrawable drawable = (GradientDrawable) preTextView.getBackground();
            drawable.setColor(Theme.getColor("key_share_media_tab_color_2"));
            currTextView.setTextColor(Theme.getColor("key_share_media_tab_color_2"));
            drawable = (GradientDrawable) currTextView.getBackground();
            drawable.setColor(Theme.getColor("key_share_media_tab_color_1"));
        }

        public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Cancels any height animation first so expand and close never run together; with anim the
         * height grows from 0 to 45dp over 200ms, otherwise it is set at once, with layout params
         * created if missing.
         */
        public void expand(boolean anim) {
            if (anim) {
                cancelAnimator();
                expandAnimator = ValueAnimator.ofInt(0, AndroidUtilities.dp(45));
                expandAnimator.setDuration(200);
                expandAnimator.addUpdateListener(animatorUpdateListener);
                expandAnimator.start();
            } else {
                cancelAnimator();
                ViewGroup.LayoutParams params = getLayoutParams();
                if(params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.height = AndroidUtilities.dp(45);
                setLayoutParams(params);
            }
        }

        /**
         * Mirror of expand: shrinks the height from 45dp to 0 over 200ms, or sets it to 0 at once.
         */
        public void close(boolean anim) {
            if (anim) {
                cancelAnimator();
                closeAnimator = ValueAnimator.ofInt(AndroidUtilities.dp(45), 0);
                closeAnimator.setDuration(200);
                closeAnimator.addUpdateListener(animatorUpdateListener);
                closeAnimator.start();
            } else {
                cancelAnimator();
                ViewGroup.LayoutParams params = getLayoutParams();
                if(params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                params.height = 0;
                setLayoutParams(params);
            }
        }

        private void cancelAnimator() {
            if (expandAnimator != null) {
                expandAnimator.cancel();
            }
            if (closeAnimator != null) {
                closeAnimator.cancel();
            }
        }

        /**
         * Simulates a tap so the same path as a user click runs: recolor, then the listener.
         * Positions outside the children are ignored.
         */
        public void performItemClick(int position) {
            if (position >= 0 && position < containerView.getChildCount()) {
                containerView.getChildAt(position).performClick();
            }
        }
    }
}
