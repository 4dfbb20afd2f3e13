/*
 * Shows a list of ad entries as an endlessly looping, self-advancing pager inside a recycler row.
 * setViewHolderData copies the entries into the shared list, refreshes the adapter and schedules
 * cycleRun, which moves the pager one page forward every loopTime milliseconds. The page-change
 * listener re-arms that timer when scrolling settles and cancels it while the user drags. The
 * adapter builds each page from the entry at position modulo list size, using a list-cell layout
 * when type is 1 and a grid cell otherwise. Taps on a page or its close icon go to the registered
 * listeners, and ad images are fetched through AdController and decoded from file bytes into the
 * page's image view.
 */
package org.welnovel.ui.moment.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.ad.AdDetailInfo;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.components.AdCycleSpeedScroller;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.nearby.NearbyUtils;

public class NearbyAdCycleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Last scroll state reported by onPageScrollStateChanged; onPageSelected reads it so it does
     * not schedule a second advance while a scroll is still settling.
     */
    private int mState;
    private AdCycleClickListener mClickListener;
    private Context mContext;
    private ViewPager viewPager;
    /**
     * Delay in milliseconds between automatic page advances, used for every scheduling of
     * cycleRun.
     */
    private final int loopTime = 3000;
    private AdViewPageAdapter mAdApter;
    /**
     * Backing list shared with the adapter; setViewHolderData clears and refills it in place, so
     * the adapter always reads the current entries.
     */
    private ArrayList<AdDetailInfo> adDetailInfos;
    /**
     * Replaces the pager's own scroller so that page changes use this scroller's speed and
     * interpolator.
     */
    private AdCycleSpeedScroller scroller;
    /**
     * Advances one page only when there are at least two entries. getCount reports
     * Integer.MAX_VALUE in that case, so currentItem + 1 never runs past the end. With zero or one
     * entry it cancels any pending copy of itself, which stops the loop.
     */
    private Runnable cycleRun = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && adDetailInfos.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                AndroidUtilities.cancelRunOnUIThread((cycleRun));
            }
        }
    };
    /**
     * A value of 1 selects the list-cell page layout in instantiateItem; any other value uses the
     * grid cell.
     */
    private int mType;
    private AdCycleCloseCLickListener mCloseClickListener;

    public NearbyAdCycleViewHolder(Context context, View rootView, int type) {
        super(rootView);
        mType = type;
        adDetailInfos = new ArrayList<>();
        mContext = context;
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        mAdApter = new AdViewPageAdapter();
        viewPager.setAdapter(mAdApter);
        // Sets ViewPager's private mScroller field by reflection to an AdCycleSpeedScroller with
        // an accelerate interpolator. If the lookup or the set throws, the exception is printed
        // and the pager keeps its default scroller.
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            scroller = new AdCycleSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A selection made during settling belongs to a scroll still in progress, and the
                // idle state that follows will schedule the next advance, so scheduling here as
                // well would queue it twice.
                if (mState != ViewPager.SCROLL_STATE_SETTLING) {
                    AndroidUtilities.runOnUIThread(cycleRun, loopTime);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mState = i;
                // Idle re-arms the loop, and dragging cancels it so the automatic advance does not
                // fight the user's finger; the settling state leaves any pending run as it is.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    AndroidUtilities.runOnUIThread(cycleRun, loopTime);
                } else if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    AndroidUtilities.cancelRunOnUIThread(cycleRun);
                }
            }
        });
    }

    /**
     * Cancels the pending advance first, so no duplicate runs stack up and a new list starts with
     * a full delay. It then replaces the entries, refreshes the pages and starts a fresh loopTime
     * countdown. With an empty or single-entry list, cycleRun cancels itself on its first run.
     */
    public void setViewHolderData(ArrayList<AdDetailInfo> ds) {
        AndroidUtilities.cancelRunOnUIThread(cycleRun);
        adDetailInfos.clear();
        adDetailInfos.addAll(ds);

        // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and rebuild
        // every existing page, so no page keeps showing a replaced entry.
        mAdApter.notifyDataSetChanged();
        AndroidUtilities.runOnUIThread(cycleRun, loopTime);
    }

    public void setAdClickListener(AdCycleClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setAdCycleCloseCLickListener(AdCycleCloseCLickListener cycleCloseCLickListener) {
        mCloseClickListener = cycleCloseCLickListener;
    }

    /**
     * Receives the entry behind a tapped page.
     */
    public interface AdCycleClickListener {
        void viewClick(AdDetailInfo info);
    }

    /**
     * Receives the entry whose close icon was tapped on a page.
     */
    public interface AdCycleCloseCLickListener {
        void closeClick(AdDetailInfo info);
    }

    /**
     * Pager adapter that reads adDetailInfos directly and builds a fresh view for every page it is
     * asked for.
     */
    private class AdViewPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // With zero or one entry the real count is used, so a single ad does not scroll. With
            // two or more, Integer.MAX_VALUE gives an effectively endless strip that
            // instantiateItem maps back with modulo; for example, position 7 with 3 entries shows
            // entry 1.
            if (adDetailInfos.size() <= 1) {
                return adDetailInfos.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // List-style page: reuses the nearby-people row layout, hides its contact and moment
            // markers, puts the ad icon in place of the sex icon and shows the close button.
            if (mType == 1) {
                View rootView = LayoutInflater.from(mContext).inflate(R.layout.cell_nearby_people, container, false);
                rootView.findViewById(R.id.contact_flag).setVisibility(View.GONE);
                rootView.findViewById(R.id.momentMark).setVisibility(View.GONE);
                ImageView sexMark = (ImageView) rootView.findViewById(R.id.sexMark);
                sexMark.setImageResource(R.drawable.icon_ad_24);
                BackupImageView v = (BackupImageView) rootView.findViewById(R.id.avatorView);
                v.setRoundRadius(AndroidUtilities.dp(16));
                ImageView adClose = (ImageView) rootView.findViewById(R.id.adCloseView);
                adClose.setVisibility(View.VISIBLE);

                TextView nameTv = (TextView) rootView.findViewById(R.id.nameView);
                nameTv.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
                TextView distanceTv = (TextView) rootView.findViewById(R.id.distanceView);
                distanceTv.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
                // The distance line is filled from a fixed 100.0 passed through NearbyUtils
                // formatting, not from the entry.
                distanceTv.setText(NearbyUtils.Companion.formatDis(100.0));

                TextView aboutTv = (TextView) rootView.findViewById(R.id.aboutView);
                aboutTv.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));

                // Position can be far beyond the list size because of the endless count, so it is
                // wrapped with modulo. The entry is captured as final for both click handlers.
                final AdDetailInfo adDetailInfo = adDetailInfos.get(position % adDetailInfos.size());

                adClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mCloseClickListener) {
                            mCloseClickListener.closeClick(adDetailInfo);
                        }
                    }
                });
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClickListener) {
                            mClickListener.viewClick(adDetailInfo);
                        }
                    }
                });
                if (adDetailInfo != null) {
                    nameTv.setText(adDetailInfo.getNickName());
                    // A missing text hides the about line; each page is freshly inflated, so the
                    // other branch needs no call to make it visible again.
                    if (adDetailInfo.getText() == null) {
                        aboutTv.setVisibility(View.GONE);
                    } else {
                        aboutTv.setText(adDetailInfo.getText());
                    }
                    if (adDetailInfo.getHead() != null) {
                        // Loads the head image through AdController for the selected account. The
                        // callback reads the resulting file and decodes it into the avatar view,
                        // and does nothing when the file is absent or could not be read.
                        AdController.Companion.getInstance(UserConfig.selectedAccount).getAdImage(adDetailInfo.getHead(), file -> {
                            if (file.exists()) {
                                byte[] data = readFileToByteArray(file);
                                if (data == null) {
                                    return null;
                                }
                                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) file.length());
                                v.setImageBitmap(bitmap);
                            }
                            return null;
                        });
                    }
                }
                // The page view itself is added and returned, because isViewFromObject matches
                // pages by identity.
                container.addView(rootView);
                return rootView;
            } else {
                // Grid-style page: a GridCell with its distance hidden, the ad icon in place of
                // the name icon, and margins adjusted for the ad mark and the name.
                NearbyPeopleActivity.GridCell gridCell = new NearbyPeopleActivity.GridCell(mContext);
                ImageView adClose = gridCell.getAdCloseView();
                adClose.setVisibility(View.VISIBLE);
                TextView nameTv = gridCell.getNameTv();
                TextView distanceTv = gridCell.getDistanceTv();
                distanceTv.setVisibility(View.GONE);
                ImageView sexLogo = gridCell.getNameIcon();
                sexLogo.setImageResource(R.drawable.icon_ad_28);
                BackupImageView v = (BackupImageView) gridCell.getBackupImageView();
                gridCell.updateAdMarkMargin();
                gridCell.updateAdNameMargin();
                final AdDetailInfo adDetailInfo = adDetailInfos.get(position % adDetailInfos.size());
                adClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mCloseClickListener) {
                            mCloseClickListener.closeClick(adDetailInfo);
                        }
                    }
                });
                gridCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mClickListener) {
                            mClickListener.viewClick(adDetailInfo);
                        }
                    }
                });
                // Unlike the list layout, the grid page shows only the nickname and the head
                // image, with no about text.
                if (adDetailInfo != null) {
                    nameTv.setText(adDetailInfo.getNickName());
                    if (adDetailInfo.getHead() != null) {
                        AdController.Companion.getInstance(UserConfig.selectedAccount).getAdImage(adDetailInfo.getHead(), file -> {
                            if (file.exists()) {
                                byte[] data = readFileToByteArray(file);
                                if (data == null) {
                                    return null;
                                }
                                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, (int) file.length());
                                v.setImageBitmap(bitmap);
                            }
                            return null;
                        });
                    }
                }
                container.addView(gridCell);
                return gridCell;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Every page was added as a plain view in instantiateItem, so the object can be
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            /*
            返回值为PagerAdapter.POSITION_NONE强制回调destroyItem()方法
            为POSITION_UNCHANGED 则位置不会变*/
            return PagerAdapter.POSITION_NONE;
        }
    }
    /**
     * Reads the whole file into a new array sized by available(). It returns null for an empty
     * file or when an I/O error occurs, and closes the stream whenever it was opened.
     */
    private byte[] readFileToByteArray(File file) {
        FileInputStream stream = null;
        try {
            byte[] data = null;
            stream = new FileInputStream(file);
            if (stream.getChannel().size() != 0) {
                data = new byte[stream.available()];
                stream.read(data);
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
