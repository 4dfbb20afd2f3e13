package org.welnovel.messenger.audioinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;

import org.welnovel.messenger.FileLog;

/**
 * The tags a music file carries: its artist and its embedded cover picture.
 */
public class AudioInfo {

    private String artist;
    private Bitmap cover;

    /**
     * The file's tags, or null when the file can't be read as audio.
     */
    public static AudioInfo getAudioInfo(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            AudioInfo info = new AudioInfo();
            info.artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                info.cover = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
            return info;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    public String getArtist() {
        return artist;
    }

    public Bitmap getCover() {
        return cover;
    }
}
