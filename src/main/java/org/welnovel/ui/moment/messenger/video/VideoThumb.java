/*
 * Produces video thumbnails off the main thread and hands them back on the UI thread. Every
 * request is queued on a shared pool through execute. A worker first claims its URL in the
 * synchronized urls list, so a second request for a URL already in progress returns without doing
 * anything, and it releases the URL when done. Each worker tries sources in order: a downloaded
 * local video, a cached JPEG found by getFirstFrame, and then, for http URLs, a frame pulled with
 * MediaMetadataRetriever and saved under the MD5 name that getFirstFrame checks. Results go either
 * to a VideoFrame callback or straight into an ImageView.
 */
package org.welnovel.ui.moment.messenger.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.ImageLoader2;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.ui.moment.messenger.MomentsController;

public class VideoThumb {
  
  /**
   * Callback whose methods are both posted to the UI thread: loading before any decoding starts,
   * getBitmap once a result, possibly null, is ready.
   */
  public interface VideoFrame{
    /**
     * file is the local video that was decoded, or null when the bitmap came from the cache or the
     * network; bitmap is null when no source worked; position is the caller's value passed back
     * unchanged.
     */
    void getBitmap(File file, String url, Bitmap bitmap, int position);
    void loading(String url);
  }

  /**
   * Bounds passed to ImageLoader2.loadBitmap when a cached frame is read back.
   */
  public static final int imageMaxWidth = 288;
  public static final int imageMaxheight = 512;
  /**
   * Fixed pool of four workers, so at most four thumbnails are produced at once.
   */
  private ExecutorService service;
  private static VideoThumb instance;
  
  /**
   * URLs currently being worked on. Checking and adding happen together inside synchronized(urls),
   * so two workers can never both claim the same URL.
   */
  private List<String> urls = Collections.synchronizedList(new ArrayList<String>());
  
  private VideoThumb(){
    if(service == null){
      service = Executors.newFixedThreadPool(4);
    }
  }

  /**
   * Double-checked creation under the class lock, so only one instance and one pool are built.
   */
  public static VideoThumb getInstance() {
    if (instance == null) {
      synchronized (VideoThumb.class) {
        if (instance == null) {
          instance = new VideoThumb();
        }
      }
    }
    return instance;
  }

  /**
   * Any exception from submitting, such as a rejection by a shut-down pool, is printed and the
   * task is dropped.
   */
  public void execute(Runnable runnable){
    try {
      service.execute(runnable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Interrupts running workers, forgets in-flight URLs and clears the singleton, so the next
   * getInstance builds a fresh pool.
   */
  public void shutdownNow(){
    synchronized (instance) {
      if(service != null){
        service.shutdownNow();
        urls.clear();
        service = null;
        instance = null;
      }
    }
  }
  
  /**
   * Looks for MD5(key).jpg in FileLoader directory 4 and returns it only if it exists. It returns
   * null for an empty key or a missing file. The key may be a remote URL or a local file path.
   */
  public File getFirstFrame(String url_) {
    File file = null;
    if (TextUtils.isEmpty(url_)) {
      return null;
    }
    File f = FileLoader.getInstance().getDirectory(4);
    File cacheFile = new File(f, Utilities.MD5(url_) + ".jpg");
    if (cacheFile.exists()) {
      file = cacheFile;
    }
    return file;
  }

  public void getVideoBitmap(String filename, String url, VideoFrame delegate, int position , boolean isLoading){
    // Final copies let the anonymous Runnable capture the parameters.
    final String url_ = url;
    final int position_ = position;
    final VideoFrame delegate_ = delegate;
    final String filename_ = filename;
    final boolean isLoading_ = isLoading;
    execute(new Runnable() {
      @Override
      public void run() {
        // With no url or delegate there is nothing to report, so the url is never claimed.
        if(url_ == null || delegate_ == null){
          return;
        }
        synchronized (urls) {
          if(urls.contains(url_)){
            return;
          }
          urls.add(url_);
        }
        if(delegate_ != null){
          AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
              delegate_.loading(url_);
            }
          });
        }
        Bitmap bitmap = null;
        File mediafile = null;
        // When isLoading is true the local download is not looked up, so only the cache or the
        // network can supply a frame.
        if(!isLoading_){
          mediafile = MomentsController.getInstance().getLoadFile(filename_, 2); 
        }
        File cacheFile = null;
        if(mediafile == null){
          cacheFile = getFirstFrame(url_);
        }
        // Priority is local file, then cached JPEG, then remote fetch. For example, with no local
        // file and no cache, an https URL takes the third branch, while a relative path ends with
        // a null bitmap.
        if(mediafile != null){
          bitmap = ThumbnailUtils.createVideoThumbnail(mediafile.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        }else if(cacheFile != null){
          bitmap = ImageLoader2.loadBitmap(cacheFile.getAbsolutePath(), null, imageMaxWidth, imageMaxheight, false);
        }else if(!TextUtils.isEmpty(url_) && url_.startsWith("http")){
          MediaMetadataRetriever mediaMetadataRetriever = null;
          try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            HashMap<String, String> headers = new HashMap<String, String>();
            mediaMetadataRetriever.setDataSource(url_, headers);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
            // Saves a scaled copy named MD5(url).jpg, the name getFirstFrame looks up for this
            // URL.
            ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(),
                AndroidUtilities.getPhotoSize(), 80, false, 101, 101, Utilities.MD5(url_) + ".jpg");
          } catch (RuntimeException e) { 
            e.printStackTrace();
          } finally {
            // Release runs in finally, so the retriever is freed even when setDataSource or frame
            // extraction throws.
            if (mediaMetadataRetriever != null) {
              try {
                mediaMetadataRetriever.release();
              } catch (IOException | RuntimeException e) {
                e.printStackTrace();
              }
            }
          }
        }else{
          bitmap = null;
        }

        if(delegate_ != null){
          final Bitmap bitmap_ = bitmap;
          final File mediafile_ = mediafile;
          AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
              delegate_.getBitmap(mediafile_, url_, bitmap_, position_);
            }
          });
        }
        // Released only after the result is posted, so a later request for this URL can run again.
        urls.remove(url_);
      }
    });
  }

  /**
   * Uses isLoading false, so a downloaded local file is preferred when present.
   */
  public void getVideoBitmap(String filename, String url, VideoFrame delegate, int position) {
    getVideoBitmap(filename, url, delegate, position, false);
  }

  /**
   * 动态大图获取视频第一帧
   * 
   * @param filename
   * @param url
   * @param isLoading
   * @param view
   */
  public void getVideoBitmap(String filename, String url, boolean isLoading,
      final ImageView view) {
    getVideoBitmap(filename, url, isLoading, view, "");
  }
  
  /**
   * Loads the first frame straight into view. When key is non-empty it must be an integer string
   * naming the tag id under which the view stores its url; otherwise the plain tag is compared.
   * The view is only touched while that tag still equals url, so a view rebound to another url
   * during the work keeps its new content.
   */
  public void getVideoBitmap(String filename,final String url,final boolean isLoading,
                            final ImageView view, final String  key){
    execute(new Runnable() {
      @Override
      public void run() {
        // Lets the catch block remove the url only when this task claimed it, so it never drops a
        // claim owned by another task.
        boolean added = false;
        try {
          if (url == null) {
            return;
          }
          synchronized (urls) {
            if (urls.contains(url)) {
              return;
            }
            urls.add(url);
            added = true;
          }
          // Shows the nophotos placeholder while the frame is being produced.
          AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
              if (isShow()) {
                view.setImageResource(R.drawable.nophotos);
              }
            }
          });
          Bitmap bitmap = null;

          File mediafile = null;
          File cacheFile = null;
          if (!isLoading) {
            mediafile = MomentsController.getInstance().getLoadFile(filename,
                2);
            if (mediafile != null)
              cacheFile = getFirstFrame(mediafile.getAbsolutePath());
          }
          // The URL-keyed cache is consulted only when there is no local file and no cache keyed
          // by its path.
          if (mediafile == null && cacheFile == null) {
            cacheFile = getFirstFrame(url);
          }
          if (cacheFile != null && cacheFile.exists()) {
            mediafile = null;
          } // cached first frame exists, no need to decode the video

          if (mediafile != null) {
            bitmap = ThumbnailUtils.createVideoThumbnail(mediafile.getPath(),
                MediaStore.Video.Thumbnails.MINI_KIND);
            // Caches the frame under MD5 of the local absolute path, which the lookup above finds
            // on the next call, so the video is not decoded again.
            ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(),
                AndroidUtilities.getPhotoSize(), 80, false, 101, 101,
                Utilities.MD5(mediafile.getAbsolutePath()) + ".jpg");
          } else if (cacheFile != null) {
            bitmap = ImageLoader2.loadBitmap(cacheFile.getAbsolutePath(), null, imageMaxWidth,
                imageMaxheight, false);
          } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
              mediaMetadataRetriever = new MediaMetadataRetriever();
              HashMap<String, String> headers = new HashMap<String, String>();
              mediaMetadataRetriever.setDataSource(url, headers);
              bitmap = mediaMetadataRetriever.getFrameAtTime();
              ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(),
                  AndroidUtilities.getPhotoSize(), 80, false, 101, 101, Utilities.MD5(url) + ".jpg");
            } catch (RuntimeException e) {
              e.printStackTrace();
            } finally {
              if (mediaMetadataRetriever != null) {
                try {
                  mediaMetadataRetriever.release();
                } catch (RuntimeException e) {
                  e.printStackTrace();
                }
              }
            }
          } else {
            bitmap = null;
          }

          final Bitmap bitmap_ = bitmap;
          AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
              // The tag is checked again because the view may have been rebound while decoding; a
              // null bitmap leaves the placeholder in place.
              if(bitmap_ != null && isShow()){
                view.setImageBitmap(bitmap_);
              }
            }
          });

          urls.remove(url);
        } catch (Exception e) {
          e.printStackTrace();
          // Frees the claim so the url can be retried after a failure.
          if (added) {
            urls.remove(url);
          }
        }
      }

      // Runs on the UI thread; the cast expects the tag under key to be a String.
      private boolean isShow() {
        boolean ret = false;
        if (!TextUtils.isEmpty(key)) {
          String tag = (String) view.getTag(Integer.valueOf(key));
          if (url.equals(tag)) {
            ret = true;
          }
        } else {
          if (url.equals(view.getTag())) {
            ret = true;
          }
        }
        return ret;
      }
    });
  }
}
