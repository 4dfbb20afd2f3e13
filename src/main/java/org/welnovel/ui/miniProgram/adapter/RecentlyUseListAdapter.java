/*
 * Binds the recently used mini programs into rows whose content sits inside a SlideLayout with a
 * single left-swipe Delete item. The swipe listeners record whether a menu is open and which one.
 * Tapping Delete calls deleteObject, which only proceeds while a menu is marked open. deleteObject
 * shows a loading dialog and asks NetworkUtils to delete the use record. On success it removes the
 * row from dataList, posts a reload notification, closes the mini program and deletes its data,
 * and when the list empties it hides the mini program entrance and notifies the NoDataListener.
 */
package org.welnovel.ui.miniProgram.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutItemView;
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager;

public class RecentlyUseListAdapter extends CommonAdapter<MiniProgramObject> {

    static final String TAG = "RecentlyUseListAdapter";
    /**
     * Captured once when the adapter is built, so every UserConfig and NotificationCenter call
     * here uses this account even if the selected account changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private BaseFragment baseFragment;
    /**
     * May be null; in that case deleteObject skips the whole empty-list step, including hiding the
     * mini program entrance.
     */
    private NoDataListener noDataListener;
    //滑动菜单是否展开
    private boolean slideLayoutOpened = false;
    // 当前展开的滑动菜单
    private SlideLayout openedSlideLayout;

    /**
     * Created lazily on the first delete and reused for every later one.
     */
    private LoadingDialog loadingDialog;

    /**
     * The flag clears 200 ms after a menu closes, not at the moment it closes, so a tap right
     * after closing still counts as open.
     */
    public boolean isSlideLayoutOpened() {
        return slideLayoutOpened;
    }

    public interface NoDataListener {
        void noData();
    }

    /**
     * Keeps the list in dataList, the list deleteObject removes rows from, and also hands it to
     * the base adapter for binding.
     */
    public void setDatas(List<MiniProgramObject> datas) {
        dataList = datas;
        super.setDataList(datas);
    }

    public RecentlyUseListAdapter(BaseFragment baseFragment, NoDataListener listener) {
        super(R.layout.mini_program_item_layout_2);
        noDataListener = listener;
        this.baseFragment = baseFragment;
    }

    /**
     * One manager is shared by every row's SlideLayout, attached in addSlideItemToSlideLayout.
     */
    private SlideLayoutManager slideLayoutManager = new SlideLayoutManager();

    private List<MiniProgramObject> dataList;

    /**
     * Called from the Delete item's click; position is the index captured when the row was bound.
     */
    public void deleteObject(final MiniProgramObject miniProgramObject, final int position) {
        // A delete only goes through while a swipe menu is marked open, so a Delete tap without an
        // open menu does nothing.
        if (!slideLayoutOpened)
            return;

        // The dialog needs an Activity; if the fragment has none, the delete still runs, just
        // without a dialog.
        if (loadingDialog == null && baseFragment != null && baseFragment.getParentActivity() != null) {
            loadingDialog = new LoadingDialog(baseFragment.getParentActivity());
        }

        if (baseFragment != null && loadingDialog != null)
            baseFragment.showDialog(loadingDialog);

        NetworkUtils.deleteUseRecord(UserConfig.getInstance(currentAccount).getClientUserId(), miniProgramObject.getApp_id(), new Callback() {
            @Override
            public void callback(Object... params) {
                // params[0] is read as the success flag of the delete request; on false the list
                // and local data are left as they were.
                if ((boolean) params[0]) {
                    try {
                        // The size check skips the removal when the captured position is no longer
                        // inside the list, for example after the list has shrunk.
                        if (dataList != null && dataList.size() > position) {
                            dataList.remove(position);
                        }
                        // With a null listener the entrance is not hidden, even when the last row
                        // was just removed.
                        if (dataList.size() == 0 && noDataListener != null) {
                            MiniProgramUtils.INSTANCE.setShowMiniProgramEntrance(false);
                            noDataListener.noData();
                        }
                        // Lets listeners for loadMiniProgramRecentList reload the recent list
                        // after the change.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.loadMiniProgramRecentList);
                        MiniProgramUtils.closeMiniProgramAndCleanCache(miniProgramObject.getApp_id());
                        // 清缓存
                        MiniProgramUtils.deleteMiniProgramData(miniProgramObject.getApp_id());
                    } catch (Exception e) {

                    }
                }
                // Runs for both outcomes, so the dialog is finished whether or not the server
                // reported success.
                if (loadingDialog != null)
                    loadingDialog.success();
            }


        });
    }

    /**
     * Binds one row: it rebuilds the swipe menu, wires the Delete click to deleteObject, inflates
     * the content view once, then applies theme colors, the logo and the name.
     */
    @Override
    protected void convert(ViewHolder holder, final int position) {
        final MiniProgramObject miniProgramObject = getData(position);
        if (miniProgramObject == null) {
            return;
        }
        final SlideLayout slideLayout = (SlideLayout) holder.getView(R.id.slideLayout);
        // Runs on every bind because rows are reused; it replaces the listeners and rebuilds the
        // Delete item for the current holder.
        addSlideItemToSlideLayout(slideLayout);
        Context context = holder.getContext(R.id.slideLayout);
        slideLayout.setCallback(new SlideLayout.Callback() {
            @Override
            public void onItemClick(int adapter) {

                // Below API 19 the Delete tap is ignored entirely.
                if (Build.VERSION.SDK_INT >= 19) {
                    // Stops parent views from intercepting the touch while the delete starts.
                    slideLayout.requestDisallowInterceptTouchEvent(true);
                    deleteObject(miniProgramObject, position);

                }
            }
        });
        // The content view is inflated only on the first bind of this SlideLayout; later binds
        // reuse it and only refresh its contents.
        if (slideLayout.getContentView() == null) {
            slideLayout.setContentView(View.inflate(context, R.layout.mini_program_item_layout_2_1, null));
        }
        View view = slideLayout.getContentView();
        RelativeLayout layoutMain = view.findViewById(R.id.layoutMain);
        // Theme colors are reapplied on each bind, so a theme change shows up the next time the
        // row is bound.
        layoutMain.setBackgroundColor(Theme.getColor("miniProgramRecentlyAdapterItemBG"));
        View line = view.findViewById(R.id.bottomLine);
        line.setBackgroundColor(Theme.getColor("miniProgramRecentlyAdapterItemLine"));
        BackupImageView imageView = view.findViewById(R.id.iv_img);
        imageView.setRoundRadius(AndroidUtilities.dp(60));
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setTextColor(Theme.getColor("miniProgramRecentUserText"));
        imageView.setImage(miniProgramObject.getLogo(), null, null);
        textView.setText(miniProgramObject.getName());
        slideLayout.setBackground(Theme.getSelectorDrawable(false));
    }

    /**
     * Installs the open/close tracking, clears any earlier items, adds the Delete item, and
     * attaches the shared manager; it returns the same layout it was given.
     */
    private SlideLayout addSlideItemToSlideLayout(final SlideLayout slideLayout) {
        slideLayout.setOnMovingListener(new SlideLayout.OnMovingListener() {
            @Override
            public void isOpen() {
                // Opening a row makes it the recorded open row, replacing any previous one.
                slideLayoutOpened = true;
                openedSlideLayout = slideLayout;
            }

            @Override
            public void isClose() {
                // The flag is cleared 200 ms later, and only if this row is still the recorded
                // open one. If another row opened in between, the flag stays true.
                ApplicationLoader.applicationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (openedSlideLayout == slideLayout) {
                            slideLayoutOpened = false;
                        }
                    }
                }, 200);
            }
        });
        slideLayout.setEnableLeftMove(true);// 设置是否左滑
        slideLayout.cleanItems();// 每次设置先清空侧滑项
        SlideLayoutItemView deleteView = new SlideLayoutItemView(slideLayout.getContext());
        deleteView.setData(Theme.slide_item_delete_drawable, LocaleController.getString("Delete", R.string.Delete), Color.parseColor("#ffffff"));
        // Fixed 68 dp wide and full row height.
        deleteView.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), ViewGroup.LayoutParams.MATCH_PARENT));
        deleteView.setBackgroundColor(Theme.getColor("key_global_slide_item_delete_bg"));
        slideLayout.addItem(deleteView);
        slideLayout.setSlideLayoutManager(slideLayoutManager);
        return slideLayout;
    }

}
