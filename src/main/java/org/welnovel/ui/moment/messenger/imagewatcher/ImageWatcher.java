/*
 * Builds the viewer through Helper, which sets its top padding, error image and Loader, then
 * attaches it to the activity's content view. show copies the photo strings into urls and makes
 * the pager rebuild every page. Each page is a new PhotoView that asks the Loader for its photo
 * and applies the answers on the UI thread. The viewer stays attached while hidden: closing only
 * sets it GONE, and a later show reuses it.
 */
package org.welnovel.ui.moment.messenger.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.moment.view.likeView.PhotoView;

/**
 * The full-screen viewer of a moment's photos, laid over the activity's content. show() opens it
 * at the photo tapped; the photos swipe sideways and zoom, a tap or back closes it, and a long
 * press goes to the OnPictureLongPressListener. Each photo is fetched through the Loader, by the
 * string the caller gave for it.
 */
public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    /** Answers of a Loader; they may come on any thread. */
    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView pictureView, String pictureUrl, int pos);
    }

    public static class Helper {
        private final Activity activity;
        private int translucentStatus;
        /**
         * 0 means none; a failed load then shows only what the Loader passes.
         */
        private int errorImageRes;
        private Loader loader;

        private Helper(Activity activity) {
            this.activity = activity;
        }

        public static Helper with(Activity activity) {
            return new Helper(activity);
        }

        /** The height of a status bar that the window draws under, kept clear at the top. */
        public Helper setTranslucentStatus(int statusBarHeight) {
            translucentStatus = statusBarHeight;
            return this;
        }

        public Helper setErrorImageRes(int resId) {
            errorImageRes = resId;
            return this;
        }

        public Helper setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        public ImageWatcher create() {
            ImageWatcher watcher = new ImageWatcher(activity);
            watcher.setPadding(0, translucentStatus, 0, 0);
            watcher.errorImageRes = errorImageRes;
            watcher.loader = loader;
            // The watcher is attached here, so it is on the activity as soon as create returns,
            // though hidden until show.
            watcher.reCreate(activity, watcher);
            return watcher;
        }
    }

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private int errorImageRes;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;

    private ImageWatcher(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        pager.setAdapter(new PhotoAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    /** Lays watcher over the content of activity, taking it from the activity it was on. */
    public void reCreate(Activity activity, ImageWatcher watcher) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Nothing is done without a content view, or when the watcher is already on this one, so a
        // repeat call changes nothing.
        if (content == null || watcher.getParent() == content) {
            return;
        }
        // A view can have one parent only, and addView fails on a view that still has one, so it
        // is taken off its old parent first.
        if (watcher.getParent() instanceof ViewGroup) {
            ((ViewGroup) watcher.getParent()).removeView(watcher);
        }
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Opens the viewer on the photos of urls, at the one shown by clicked among imageGroup. */
    public void show(ImageView clicked, List<ImageView> imageGroup, List<String> urls) {
        this.urls.clear();
        // The list is copied, so later changes to the caller's list do not reach the pager.
        this.urls.addAll(urls);
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop every page and
        // build it again for the new list.
        pager.getAdapter().notifyDataSetChanged();
        int index = imageGroup.indexOf(clicked);
        // imageGroup and urls are read as being in the same order. A clicked view missing from
        // imageGroup gives -1, which opens the first photo, and the jump is made without a scroll
        // animation.
        pager.setCurrentItem(Math.max(index, 0), false);
        setVisibility(VISIBLE);
        // Raises the viewer above views added to the content after it.
        bringToFront();
    }

    /** Closes the viewer if it is open; true when it took the back press. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // Hiding keeps the pages and the listener; nothing is released.
        setVisibility(GONE);
        return true;
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its PhotoView itself.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.enable();
            final String url = urls.get(position);
            photoView.setOnClickListener(v -> handleBackPressed());
            photoView.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(photoView, url, position);
                }
                // Returning true marks the long press as handled even with no listener, so the
                // release after it does not also close the viewer.
                return true;
            });
            container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a Loader the page stays empty.
            if (loader != null) {
                loader.load(container.getContext(), url, new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap resource) {
                        // Each answer is posted to the UI thread, since the Loader may answer from
                        // any thread and views must be changed on the UI thread.
                        AndroidUtilities.runOnUIThread(() -> photoView.setImageBitmap(resource));
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        AndroidUtilities.runOnUIThread(() -> photoView.setImageDrawable(placeholder));
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AndroidUtilities.runOnUIThread(() -> {
                            // The Loader's drawable comes first, then errorImageRes when set. With
                            // neither, the page keeps whatever it showed, such as the placeholder.
                            if (errorDrawable != null) {
                                photoView.setImageDrawable(errorDrawable);
                            } else if (errorImageRes != 0) {
                                photoView.setImageDrawable(photoView.getResources().getDrawable(errorImageRes));
                            }
                        });
                    }
                });
            }
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are removed rather than kept, so a page built again later loads its photo
            // again.
            container.removeView((View) object);
        }
    }
}
