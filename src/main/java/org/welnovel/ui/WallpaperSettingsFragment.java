/*
 * Runs a chat background settings screen with two parts: a gallery row that hands picking to
 * WallpaperPicker, and a three-column grid made of one theme colour tile and eleven bundled images
 * that are copied from assets into the cache. Tapping a grid item records an id in
 * currentWallpaperId and writes it, backgroundColor and the theme-override flag into GlobalConfig.
 * Image tiles first copy their files into the app files directory. An ImageView is kept current by
 * updateWallpaperView, which tracks one pending download in pendingPath, pendingFile and
 * pendingWallpaper; the fileDidLoad and fileDidFailedLoad notifications either finish that
 * download or drop it. Server wallpapers arrive first from storage through wallpapersDidLoad, and
 * then from a network request that writes the fresh list back to storage.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.DrawableHelper;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.WallpaperCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RadialProgressView;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.WallpaperPicker;

public class WallpaperSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private final String name = "WallpapersSetting";
    private WallpaperAdapter adapter;
    private RecyclerListView recyclerView;
    private ImageView wallpaperImage;
    private FrameLayout progressContainer;
    private View progressView;
    private RadialProgressView progressBar;
    /**
     * currentWallpaperId can hold several kinds of value: 1000001 plus the grid position for
     * bundled images, 1000101 after a gallery pick, the colour of the colour tile, -1, or a server
     * wallpaper id looked up in wallpaperMap. backgroundColor is the opaque colour of a colour
     * wallpaper and 0 in every other branch.
     */
    private int currentWallpaperId, backgroundColor;
    private SharedPreferences preferences;
    private WallpaperPicker wallpaperManager;
    private static final int DEFAULT_POSITION = 1;
    /**
     * Grid index that is checked among the image tiles. setCustomWallpaper sets it to -1 so that
     * no image tile shows as checked after a gallery pick.
     */
    private int selectedPosition = DEFAULT_POSITION;
    private boolean useThemeWallpaper;
    /**
     * customWallpaperFileOther is the night variant of a bundled image. saveWallpaperFiles copies
     * it to wallpaper_for_other.jpg, and when it is null it resets that slot instead.
     */
    private File customWallpaperFile, customWallpaperFileOther;
    private Drawable defaultDrawable;
    private ArrayList<TLRPC.TLWallpaper> wallpaperList = new ArrayList<>();
    private HashMap<Integer, TLRPC.TLWallpaper> wallpaperMap = new HashMap<>();
    /**
     * The three pending fields are set together when updateWallpaperView starts a download and
     * cleared together when the download finishes, fails or is replaced. pendingPath is the bare
     * cache file name that the notification handlers compare with args[0].
     */
    private String pendingPath = null;
    private File pendingFile = null;
    private TLRPC.PhotoSize pendingWallpaper = null;
    /**
     * Key 0 holds a ColorDrawable and keys 1 to 11 hold Files. The keys are also adapter positions
     * and click positions, so the grid size is the map size.
     */
    private final HashMap<Integer, Object> builtinWallpapers = new HashMap<>();

    /**
     * Assigned inside createView; the grid click handler acts only after this is non-null.
     */
    WallpaperPicker.PickerCallback wallpaperListener;

    // Copies a wallpaper from the assets into the cache directory once and returns the cached file.
    private File loadAssetWallpaper(String path, String name) {
        // Cache layout mirrors the asset layout: path wall/night with name builtin-wallpaper-3.jpg
        // becomes cacheDir/wall/night/builtin-wallpaper-3.jpg, and the same relative path is used
        // to open the asset.
        String absolutePath = AndroidUtilities.getCacheDirectory().getAbsolutePath()
                + "/" + path;
        File parent = new File(absolutePath);
        if (!parent.exists())
            parent.mkdirs();

        File file = new File(absolutePath + "/" + name);
        // An existing cached file is returned as is, so each asset is decoded only on the first
        // call for that day or night folder.
        if (file.exists()) {
            return file;
        }

        AssetManager asset = getParentActivity().getAssets();
        InputStream is = null;
        try {
            is = asset.open(path + "/" + name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset is decoded fully into a Drawable before anything is written, and the stream is
        // closed right after decoding.
        Drawable drawable = Drawable.createFromStream(is, null);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Both the BitmapDrawable cast and the save are inside the try, so a failure in either
            // one is logged and control falls through to the empty-path return.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return DrawableHelper.saveBitmapToFile(bitmap, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.logException(e);
        }

        // The failure result is still a File, so callers store it in builtinWallpapers and it
        // counts as an image tile.
        return new File("");
    }

    /**
     * Runs on the worker thread started by createView. Key k from 1 to 11 holds
     * builtin-wallpaper-(k-1).jpg from the night or day folder, chosen by whether the current
     * theme is night when the method runs.
     */
    private void loadBuiltinWallpapers() {
        builtinWallpapers.put(0, new ColorDrawable(Theme.getColor("chat_wallpaper")));

        String path = "wall/" + (Theme.isCurrentThemeNight() ? "night" : "day");

        builtinWallpapers.put(1, loadAssetWallpaper(path, "builtin-wallpaper-0.jpg"));
        builtinWallpapers.put(2, loadAssetWallpaper(path, "builtin-wallpaper-1.jpg"));
        builtinWallpapers.put(3, loadAssetWallpaper(path, "builtin-wallpaper-2.jpg"));
        builtinWallpapers.put(4, loadAssetWallpaper(path, "builtin-wallpaper-3.jpg"));
        builtinWallpapers.put(5, loadAssetWallpaper(path, "builtin-wallpaper-4.jpg"));
        builtinWallpapers.put(6, loadAssetWallpaper(path, "builtin-wallpaper-5.jpg"));
        builtinWallpapers.put(7, loadAssetWallpaper(path, "builtin-wallpaper-6.jpg"));
        builtinWallpapers.put(8, loadAssetWallpaper(path, "builtin-wallpaper-7.jpg"));
        builtinWallpapers.put(9, loadAssetWallpaper(path, "builtin-wallpaper-8.jpg"));
        builtinWallpapers.put(10, loadAssetWallpaper(path, "builtin-wallpaper-9.jpg"));
        builtinWallpapers.put(11, loadAssetWallpaper(path, "builtin-wallpaper-10.jpg"));
    }

    /**
     * Errors are ignored, which leaves the list from storage in place. A successful response is
     * handled on the UI thread, where the list and map are rebuilt, the grid and preview are
     * refreshed, and the list is written back to storage.
     */
    private void loadWallpapersFromServer() {
        TLRPC.TLGetWallpapers req = new TLRPC.TLGetWallpapers();
        int reqId = getConnectionsManager().sendRequest(req, new RequestDelegate() {
            @Override
            public void run(final TLObject response, TLRPC.RpcError error) {
                if (error == null) {
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            wallpaperList.clear();

                            // The response is cast to a vector, and each element is cast to
                            // TLWallpaper and indexed by id so updateWallpaperView can look it up.
                            TLRPC.VectorMagic res = (TLRPC.VectorMagic) response;
                            wallpaperMap.clear();
                            for (Object object : res.objects) {
                                wallpaperList.add((TLRPC.TLWallpaper) object);
                                wallpaperMap.put(((TLRPC.TLWallpaper) object).id, (TLRPC.TLWallpaper) object);
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // wallpaperImage stays null until createView runs, so a response that
                            // arrives earlier only updates the data.
                            if (wallpaperImage != null) {
                                updateWallpaperView();
                            }

                            getMessagesStorage().putWallpapers(wallpaperList);
                        }
                    });
                }
            }
        });
        getConnectionsManager().bindRequestToGuid(reqId, this.classGuid);
    }

    /**
     * Chooses what wallpaperImage shows, based on useThemeWallpaper, currentWallpaperId and
     * wallpaperMap. It is called from createView and onResume, and again when a wallpaper list
     * arrives.
     */
    private void updateWallpaperView() {
        TLRPC.PhotoSize thumb = null;

        // When the theme has its own wallpaper and useThemeWallpaper is false, the theme wallpaper
        // is shown whatever id is selected.
        if (Theme.hasWallpaperFromTheme() && !useThemeWallpaper) {
            wallpaperImage.setImageDrawable(Theme.getCachedWallpaper(false));
        } else {
            TLRPC.TLWallpaper wallpaper = wallpaperMap.get(currentWallpaperId);

            // This branch handles server photo wallpapers only. Ids 1000101 and 1000001 skip it
            // even if the map holds an entry with that id.
            if (currentWallpaperId != 1000101 && currentWallpaperId != 1000001
                    && wallpaper != null
                    && wallpaper instanceof TLRPC.TLWallpaperPhoto) {
                // The sides are swapped so that w is the short side: a 1920 by 1080 display gives
                // w 1080 and h 1920, so Math.min(w, h) always picks the short side.
                int w = AndroidUtilities.displaySize.x;
                int h = AndroidUtilities.displaySize.y;
                if (w > h) {
                    w = h;
                    h = AndroidUtilities.displaySize.x;
                }

                // If no size is found, the method returns and leaves the preview and any pending
                // download untouched.
                thumb = FileLoader.getClosestPhotoSizeWithSize(wallpaper.sizes, Math.min(w, h));

                if (thumb == null)
                    return;
                // The cache name is built from the location, for example volume_id 123 and
                // local_id 45 give 123_45.jpg inside FileLoader directory 4.
                String path = thumb.location.volume_id + "_" + thumb.location.local_id
                        + "." + "jpg";
                File file = new File(FileLoader.getDirectory(4), path);
                if (file.exists()) {
                    // A file already on disk replaces any earlier download, so that download is
                    // cancelled before its pending fields are cleared.
                    if (pendingPath != null) {
                        getFileLoader().cancelLoadFile(pendingWallpaper);
                    }
                    pendingFile = null;
                    pendingPath = null;
                    pendingWallpaper = null;
                    try {
                        wallpaperImage.setImageURI(Uri.fromFile(file));
                    } catch (Throwable e) {
                        FileLog.logException(e);
                    }
                    wallpaperImage.setBackgroundColor(0);
                    backgroundColor = 0;
                    progressContainer.setVisibility(View.GONE);
                } else {
                    // The loader background is tinted with result[0], a colour calculated from the
                    // image shown now, so the spinner blends with the old preview while the new
                    // one downloads.
                    int[] result = AndroidUtilities.calcDrawableColor(wallpaperImage.getDrawable());
                    progressView.getBackground().setColorFilter(new PorterDuffColorFilter(result[0], PorterDuff.Mode.MULTIPLY));
                    pendingPath = path;
                    pendingFile = file;
                    progressContainer.setVisibility(View.VISIBLE);
                    pendingWallpaper = thumb;
                    backgroundColor = 0;
                    // The download result comes back through the fileDidLoad or fileDidFailedLoad
                    // notification, matched on pendingPath.
                    getFileLoader().loadFile(thumb, null, 1);
                    wallpaperImage.setBackgroundColor(0);
                }
            } else {
                // The theme wallpaper is shown first, and the branches below may replace it. Any
                // pending download is cancelled here, since this branch never waits for one.
                wallpaperImage.setImageDrawable(Theme.getCachedWallpaper(false));
                if (pendingPath != null) {
                    getFileLoader().cancelLoadFile(pendingWallpaper);
                }
                // Bundled image ids are 1000001 plus the position. Position 3 gives 1000004, which
                // shows the background_hd resource. Position 7 gives 1000008, which is not in this
                // list, so it goes on to the wallpaperMap checks.
                if (currentWallpaperId == 1000001 || currentWallpaperId == 1000002 || currentWallpaperId == 1000003 || currentWallpaperId == 1000004
                        || currentWallpaperId == 1000005 || currentWallpaperId == 1000006) {
                    wallpaperImage.setImageResource(R.drawable.background_hd);
                    wallpaperImage.setBackgroundColor(0);
                    backgroundColor = 0;
                } else if (currentWallpaperId == -1) {
                    // If the custom file is missing, the id falls back to 1000001 with
                    // useThemeWallpaper set, and the method calls itself once. That second call
                    // ends in the resource branch above, so the recursion stops there.
                    File toFile = customWallpaperFile != null ? customWallpaperFile : new File(ApplicationLoader.getFilesDirFixed(), "wallpaper.jpg");
                    if (toFile.exists()) {
                        wallpaperImage.setImageURI(Uri.fromFile(toFile));
                    } else {
                        currentWallpaperId = 1000001;
                        useThemeWallpaper = true;
                        updateWallpaperView();
                    }
                } else if (wallpaper instanceof TLRPC.TLWallpaperColor) {
                    Drawable drawable = wallpaperImage.getDrawable();
                    wallpaperImage.setImageBitmap(null);
                    // The alpha is forced to opaque: a bg_color of 0x336699 becomes 0xff336699.
                    backgroundColor = 0xff000000 | wallpaper.bg_color;
                    wallpaperImage.setBackgroundColor(backgroundColor);
                } else {
                    // An id with no map entry returns here, before the pending fields are cleared
                    // and before the progress is hidden.
                    if (wallpaper == null) {
                        return;
                    }
                }
                // Reached from the resource, custom-file, colour and non-photo server branches,
                // each of which has nothing to download.
                pendingFile = null;
                pendingPath = null;
                pendingWallpaper = null;
                progressContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The picker callback calls this. The bitmap appears at once, and 200 ms later
     * saveWallpaperFiles copies the picker's current wallpaper file rather than the uri argument.
     * Clearing customWallpaperFileOther makes that save reset the night slot.
     */
    private void setCustomWallpaper(File uri, Bitmap bitmap) {
        currentWallpaperId = 1000101;
        useThemeWallpaper = true;
        backgroundColor = 0;
        customWallpaperFile = uri;
        customWallpaperFileOther = null;
        selectedPosition = -1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try {
            wallpaperImage.setImageBitmap(bitmap);
            AndroidUtilities.runOnUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    saveWallpaperFiles();
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.logMessage(e.getMessage());
        }
    }

    /**
     * Writes the three settings and reloads the theme wallpaper without copying any files; the
     * colour tile uses this. The override flag is true only when the theme has a wallpaper and
     * useThemeWallpaper is set.
     */
    private void saveWallpaperSettings() {
        GlobalConfig.INSTANCE.setSelectedBackground(currentWallpaperId);
        GlobalConfig.INSTANCE.setSelectedColor(backgroundColor);
        GlobalConfig.INSTANCE.setOverrideThemeWallpaper(Theme.hasWallpaperFromTheme() && useThemeWallpaper);
        Theme.reloadWallpaper();
    }

    /**
     * Copies the picker's current file to wallpaper.jpg and, when a night variant is set, copies
     * that variant to wallpaper_for_other.jpg.
     */
    private void saveWallpaperFiles() {
        File path = wallpaperManager.getCurrentWallpaperFile();

        File toFile = new File(ApplicationLoader.getFilesDirFixed(), "wallpaper.jpg");
        boolean result = false, result2 = false;
        try {
            result = AndroidUtilities.copyFile(path, toFile);

            if (customWallpaperFileOther != null) {
                toFile = new File(ApplicationLoader.getFilesDirFixed(), "wallpaper_for_other.jpg");
                result2 = AndroidUtilities.copyFile(customWallpaperFileOther, toFile);
            } else {
                Theme.resetWallpaperForOther();
            }
        } catch (Exception e) {
            FileLog.logException(e);
            result = false;
            result2 = false;
        }

        // Settings are stored only if the main copy succeeded and the night copy also succeeded
        // when one was attempted. With no variant, result2 stays false, so !result2 passes. If the
        // main copy succeeds and the variant copy fails, nothing is stored, although wallpaper.jpg
        // has already been written.
        if (result && (customWallpaperFileOther != null ? result2 : !result2)) {
            GlobalConfig.INSTANCE.setSelectedBackground(currentWallpaperId);
            GlobalConfig.INSTANCE.setSelectedColor(backgroundColor);
            GlobalConfig.INSTANCE.setOverrideThemeWallpaper(Theme.hasWallpaperFromTheme() && useThemeWallpaper);
            Theme.reloadWallpaper();
        }
    }

    /**
     * Restores the gallery picture path that saveSelfArgs stored under "path", using the picker
     * that createView creates.
     */
    @Override
    public void restoreSelfArgs(Bundle args) {
        wallpaperManager.setCurrentPicturePath(args.getString("path"));
    }

    @Override
    public void saveSelfArgs(Bundle outState) {
        String path = wallpaperManager.getCurrentPicturePath();
        // The key is written only for a non-null path, so restoreSelfArgs may pass null to the
        // picker.
        if (path != null)
            outState.putString("path", path);
    }

    /**
     * Builds the gallery row, the header and the grid from top to bottom. It then blocks the UI
     * thread until the bundled wallpapers are ready, so the first grid refresh sees all twelve map
     * entries. The preview is updated last.
     */
    @Override
    public View createView(Context context) {

        defaultDrawable = Theme.getCachedWallpaper(true);
        preferences = getMessagesController().getMainSettings();
        // Cancelling a pick changes nothing. A chosen file and bitmap go to setCustomWallpaper.
        wallpaperManager = new WallpaperPicker(getParentActivity(), WallpaperSettingsFragment.this, wallpaperListener = new WallpaperPicker.PickerCallback() {
            @Override
            public void onPickCanceled() {

            }

            @Override
            public void onWallpaperSelected(File file, Bitmap bitmap) {
                setCustomWallpaper(file, bitmap);
            }
        });

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setDefaultStyle();
        actionBar.setTitle(LocaleController.getString("ChatBackground", R.string.ChatBackground));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button. Id 1 writes the current wallpaper files and settings.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    saveWallpaperFiles();
                }
            }
        });

        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
        fragmentView = layout;

        wallpaperImage = new ImageView(context);
        wallpaperImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Consumes every touch on the image, so touches do not reach the views behind it.
        wallpaperImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        progressContainer = new FrameLayout(context);
        // Starts INVISIBLE, and updateWallpaperView switches it between VISIBLE and GONE.
        progressContainer.setVisibility(View.INVISIBLE);
        progressView = new View(context);
        progressView.setBackgroundResource(R.drawable.system_loader);
        progressContainer.addView(progressView, LayoutHelper.createFrame(36, 36, Gravity.CENTER));
        progressBar = new RadialProgressView(context);
        progressBar.setSize(AndroidUtilities.dp(28));
        progressBar.setProgressColor(0xffffffff);

        TextDetailSettingsCell textCell = new TextDetailSettingsCell(context);
        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        textCell.setTextAndValue(LocaleController.getString("PicAlbum", R.string.PicAlbum), "", true);
        layout.addView(textCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0f, 13, 0, 0));

        textCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperManager.openGallery();
            }
        });

        HeaderCell_Ex headerCell = new HeaderCell_Ex(context);
        headerCell.setText(LocaleController.getString("Theme", R.string.Theme));
        headerCell.hideDivider();
        headerCell.setTextColor(Theme.getColor("key_section_text_color2"));
        layout.addView(headerCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0f, 13, 0, 0));

        recyclerView = new RecyclerListView(context);
        recyclerView.setClipToPadding(false);
        recyclerView.setTag(8);
        // A vertical grid of three columns, with cells in the key order of builtinWallpapers.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(AndroidUtilities.dp(15), AndroidUtilities.dp(13), AndroidUtilities.dp(15), AndroidUtilities.dp(15));
        recyclerView.setInstantClick(true);
        recyclerView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        recyclerView.setOverScrollMode(RecyclerListView.OVER_SCROLL_NEVER);
        adapter = new WallpaperAdapter(context);
        recyclerView.setAdapter(adapter);
        layout.addView(recyclerView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition = position;
                // The click position is the map key, so position 0 is the colour tile and
                // positions 1 to 11 are image tiles.
                Object obj = builtinWallpapers.get(position);
                if (obj instanceof File) {
                    File file = (File) obj;
                    // Builtin wallpapers keep a day and a night variant
                    if (position > 0) {
                        // Position p uses builtin-wallpaper-(p-1).jpg: the day copy becomes the
                        // main wallpaper and the night copy goes to wallpaper_for_other.jpg,
                        // whatever the current theme is.
                        file = loadAssetWallpaper("wall/day", "builtin-wallpaper-" + (position - 1) + ".jpg");
                        customWallpaperFileOther = loadAssetWallpaper("wall/night", "builtin-wallpaper-" + (position - 1) + ".jpg");
                    }

                    if (wallpaperListener != null) {
                        wallpaperManager.setCurrentWallpaper(file);
                        // Position 2 gives id 1000003, and onFragmentCreate turns that back into
                        // position 2 when the screen reopens.
                        currentWallpaperId = 1000001 + position;
                        saveWallpaperFiles();
                        adapter.notifyDataSetChanged();
                    }

                } else if (obj instanceof ColorDrawable) {
                    ColorDrawable drawable = (ColorDrawable)obj;

                    if (wallpaperListener != null) {

                        // The colour tile stores the colour itself as the id, so onBindViewHolder
                        // marks it checked by comparing currentWallpaperId with its colour.
                        currentWallpaperId = drawable.getColor();
                        Theme.setColor("chat_wallpaper", currentWallpaperId, false);
                        saveWallpaperSettings();

                        adapter.notifyDataSetChanged();

                    }
                }


            }
        });

        // Builtin wallpapers are prepared on a worker thread; wait for them before filling the list
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadBuiltinWallpapers();
                latch.countDown();
            }
        }).start();

        try {
            // While the worker thread copies assets on the first run, this wait keeps the UI
            // thread busy, and the screen appears only after loading ends.
            latch.await();
        } catch (Exception e) {
            FileLog.logException(e);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Runs after the grid so the preview reflects the id that onFragmentCreate read from
        // GlobalConfig.
        updateWallpaperView();

        return fragmentView;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Colours the screen background, the action bar and the grid selector and glow from theme
        // keys, so a theme change can recolour them.
        ThemeDescription[] themeDescriptions = new ThemeDescription[]{
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"),
        };
        return themeDescriptions;
    }

    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Forwards results to the picker, which reports a chosen image back through
        // PickerCallback.
        wallpaperManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // These three registrations are matched by the removals in onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.fileDidFailedLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.fileDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.wallpapersDidLoad);

        currentWallpaperId = GlobalConfig.INSTANCE.getSelectedBackground();
        // Maps the stored id back to a grid index: 1000001 and 1000002 both give 1, and 1000004
        // gives 3. A gallery id of 1000101 gives 100, beyond the last key of 11, so no image tile
        // is checked.
        if (currentWallpaperId == 1000001) {
            selectedPosition = 1;
        } else {
            selectedPosition = currentWallpaperId - 1000001;
        }
        useThemeWallpaper = GlobalConfig.INSTANCE.isOverrideThemeWallpaper();
        backgroundColor = GlobalConfig.INSTANCE.getSelectedColor();

        // The list is handled by the wallpapersDidLoad branch, which fills the map and then asks
        // the server.
        getMessagesStorage().getWallpapers();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Releases the picker and empties the tile map, which leaves getItemCount at 0.
        wallpaperManager.destroy();
        builtinWallpapers.clear();

        getNotificationCenter().removeObserver(this, NotificationCenter.fileDidFailedLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.fileDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.wallpapersDidLoad);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only the file in pendingPath matters here; events for other files are ignored.
        if (id == NotificationCenter.fileDidFailedLoad) {
            String filePath = (String) args[0];
            if (pendingPath != null && pendingPath.equals(filePath)) {
                pendingFile = null;
                pendingPath = null;
                pendingWallpaper = null;
                progressContainer.setVisibility(View.GONE);
            }
        } else if (id == NotificationCenter.fileDidLoad) {
            String filePath = (String) args[0];
            if (pendingPath != null && pendingPath.equals(filePath)) {
                // pendingFile is always set together with pendingPath, so it is non-null here.
                wallpaperImage.setImageURI(Uri.fromFile(pendingFile));
                progressContainer.setVisibility(View.GONE);
                wallpaperImage.setBackgroundColor(0);
                pendingFile = null;
                pendingPath = null;
                pendingWallpaper = null;
            }
        } else if (id == NotificationCenter.wallpapersDidLoad) {
            // The list reference is replaced by the notification's list, and the map is rebuilt
            // from it so ids resolve.
            wallpaperList = (ArrayList<TLRPC.TLWallpaper>) args[0];
            wallpaperMap.clear();
            for (TLRPC.TLWallpaper wallpaper : wallpaperList) {
                wallpaperMap.put(wallpaper.id, wallpaper);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // The preview is updated only when there is at least one wallpaper and the view
            // exists.
            if (!wallpaperList.isEmpty() && wallpaperImage != null) {
                updateWallpaperView();
            }

            // A server fetch follows each stored list, and its response rebuilds the list and map
            // again.
            loadWallpapersFromServer();
        }
    }

    @Override
    public void onResume() {
        // Refreshes the grid checks and the preview from the current fields when the screen
        // becomes visible again.
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();

        updateWallpaperView();
    }

    /**
     * Binds position i to key i of builtinWallpapers and uses one cell type for both colour and
     * image tiles.
     */
    private class WallpaperAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public WallpaperAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            WallpaperCell cell;

            switch (viewType) {
                default: {
                    cell = new WallpaperCell(context);
                }
            }

            return new RecyclerListView.Holder(cell);
        }

        @Override
        public int getItemCount() {
            // Follows the map size: 0 until the worker thread fills it, then 12, and 0 again after
            // onFragmentDestroy.
            return builtinWallpapers == null ? 0 : builtinWallpapers.size();
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            WallpaperCell cell = (WallpaperCell) viewHolder.itemView;

            Object object = builtinWallpapers.get(i);
            if (object instanceof File) {
                File file = (File) object;

                // Image tiles are checked by grid index, while the colour tile further down is
                // checked by the stored id.
                cell.setChecked(selectedPosition == i);
                // Each bind decodes the cached file again on the UI thread.
                cell.setImage(DrawableHelper.decodeFile(file));
            } else if (object instanceof ColorDrawable){
                ColorDrawable drawable = (ColorDrawable)object;

                int tag = drawable.getColor();
                cell.setColorDrawable(drawable);
                cell.setChecked(currentWallpaperId == tag);
            }
        }

        @Override
        public long getItemId(int i) {
            // Ids equal positions, which matches keys that never change order.
            return i;
        }
    }

}
