package org.welnovel.messenger;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.ui.VisualizerView;

/**
 * Voice in moments: records a voice moment (RecordActivity) and plays one voice moment at a time
 * in the feed, the detail and the album. While recording, friendCircleRecordProgressChanged
 * carries the elapsed milliseconds (Long) and the input amplitude (Double) every 50 ms. While
 * playing, the row's wave animation runs, its wave view follows the position and its time label
 * counts down; at the end the row shows its full duration again.
 */
public class CircleMediaController {

    private static final long MIN_RECORD_MILLIS = 1000;
    private static final long RECORD_TICK_MILLIS = 50;
    private static final long PLAY_TICK_MILLIS = 100;

    private static volatile CircleMediaController instance;

    public static CircleMediaController getInstance() {
        CircleMediaController local = instance;
        if (local == null) {
            synchronized (CircleMediaController.class) {
                local = instance;
                if (local == null) {
                    instance = local = new CircleMediaController();
                }
            }
        }
        return local;
    }

    private MediaRecorder recorder;
    private String audioFilePath;
    private long recordStartTime;

    private MediaPlayer player;
    private File playingFile;
    private boolean audioPaused;
    private AudioPlayView playView;
    private ImageView waveView;
    private VisualizerView seekBar;
    private TextView timeView;
    private int duration;
    private org.welnovel.ui.moment.AudioPlayView momentView;

    private final Runnable recordProgress = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            long millis = System.currentTimeMillis() - recordStartTime;
            double amplitude = recorder.getMaxAmplitude();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleRecordProgressChanged, millis, amplitude);
            AndroidUtilities.runOnUIThread(this, RECORD_TICK_MILLIS);
        }
    };

    private final Runnable playProgress = new Runnable() {
        @Override
        public void run() {
            if (player == null || audioPaused) {
                return;
            }
            int total = player.getDuration() > 0 ? player.getDuration() : duration * 1000;
            int position = player.getCurrentPosition();
            if (seekBar != null && total > 0) {
                seekBar.setProgress((float) position / total);
            }
            if (timeView != null) {
                timeView.setText(formatSeconds(Math.max(0, total - position) / 1000));
            }
            if (momentView != null && total > 0) {
                momentView.updateProgress(position / 1000, (float) position / total);
            }
            AndroidUtilities.runOnUIThread(this, PLAY_TICK_MILLIS);
        }
    };

    public String getAudioFilePath() {
        return audioFilePath;
    }

    /** Starts recording to a new file; a recorder that cannot start posts recordStartError. */
    public void startRecordingFriendCicre() {
        File dir = ApplicationLoader.applicationContext.getExternalFilesDir("moment_send_audio");
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        audioFilePath = file.getAbsolutePath();
        try {
            if (dir != null) {
                dir.mkdirs();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            FileLog.e(e);
            releaseRecorder();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.recordStartError);
            return;
        }
        recordStartTime = System.currentTimeMillis();
        AndroidUtilities.runOnUIThread(recordProgress, RECORD_TICK_MILLIS);
    }

    /**
     * Ends the recording. send 0 drops the file; otherwise it is kept at getAudioFilePath(), unless
     * it is shorter than a second: then it is dropped and friendCircleRecordShort is posted.
     */
    public void stopRecordingFriendCircle(int send) {
        if (recorder == null) {
            return;
        }
        AndroidUtilities.cancelRunOnUIThread(recordProgress);
        long millis = System.currentTimeMillis() - recordStartTime;
        boolean failed = false;
        try {
            recorder.stop();
        } catch (Exception e) {
            FileLog.e(e);
            failed = true;
        }
        releaseRecorder();
        if (failed) {
            deleteRecording();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleRecordException);
        } else if (send == 0) {
            deleteRecording();
        } else if (millis < MIN_RECORD_MILLIS) {
            deleteRecording();
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleRecordShort);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteRecording() {
        if (audioFilePath != null) {
            new File(audioFilePath).delete();
        }
    }

    public File getPlayingFile() {
        return playingFile;
    }

    public boolean isAudioPaused() {
        return audioPaused;
    }

    /**
     * Plays file in the given row, or resumes it when it is the paused one. Another file that
     * plays is stopped first and its row reset. duration is in seconds, for the labels.
     */
    public void playAudioFriendCircle(File file, AudioPlayView playView, ImageView waveView, VisualizerView seekBar,
                                      TextView timeView, int duration, Context context) {
        if (player != null && audioPaused && file.equals(playingFile)) {
            player.start();
            audioPaused = false;
            startWave(waveView);
            AndroidUtilities.runOnUIThread(playProgress);
            return;
        }
        cleanupPlayerFriendCircle(context, 0);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.fromFile(file));
            mediaPlayer.prepare();
        } catch (Exception e) {
            FileLog.e(e);
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(mp -> cleanupPlayerFriendCircle(context, 0));
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        player = mediaPlayer;
        playingFile = file;
        audioPaused = false;
        this.playView = playView;
        this.waveView = waveView;
        this.seekBar = seekBar;
        this.timeView = timeView;
        this.duration = duration;
        player.start();
        startWave(waveView);
        AndroidUtilities.runOnUIThread(playProgress);
    }

    /**
     * Plays file in a voice view of the moments kind (MomentAudioView), or resumes it when it is the
     * paused one; the view follows start, progress, pause and stop. duration is in seconds.
     */
    public void playMomentAudio(int account, File file, org.welnovel.ui.moment.AudioPlayView view, int duration) {
        boolean resume = player != null && audioPaused && file.equals(playingFile);
        playAudioFriendCircle(file, null, null, null, null, duration, ApplicationLoader.applicationContext);
        if (player == null || !file.equals(playingFile)) {
            return;
        }
        momentView = view;
        if (resume) {
            view.resumeAudioPlay();
        } else {
            view.setAudioDuration(duration);
            view.startAudioPlay();
        }
    }

    /** Voice goes to the earpiece (true) or the loudspeaker (false). */
    public void setVoiceEarPiece(boolean earpiece) {
        AudioManager audioManager = (AudioManager) ApplicationLoader.applicationContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earpiece);
    }

    /** Pauses file if it is the one playing. */
    public void pauseAudio(File file) {
        if (file != null && file.equals(playingFile)) {
            pauseAudio();
        }
    }

    /** Pauses whatever plays; playAudioFriendCircle with the same file resumes it. */
    public void pauseAudio() {
        if (player == null || audioPaused) {
            return;
        }
        player.pause();
        audioPaused = true;
        AndroidUtilities.cancelRunOnUIThread(playProgress);
        stopWave(waveView);
        if (momentView != null) {
            momentView.pauseAudioPlay();
        }
    }

    /** Plays on the paused file in the row it played in. */
    public void resumeAudio() {
        if (player == null || !audioPaused) {
            return;
        }
        player.start();
        audioPaused = false;
        startWave(waveView);
        AndroidUtilities.runOnUIThread(playProgress);
        if (momentView != null) {
            momentView.resumeAudioPlay();
        }
    }

    /** Stops and releases the player and puts the playing row back to its resting state. */
    public void cleanupPlayerFriendCircle(Context context, int reason) {
        AndroidUtilities.cancelRunOnUIThread(playProgress);
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (Exception e) {
            FileLog.e(e);
        }
        player.release();
        player = null;
        playingFile = null;
        audioPaused = false;
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
        stopWave(waveView);
        if (playView != null) {
            playView.stopAnimate();
        }
        if (momentView != null) {
            momentView.stopAudioPlay();
            momentView = null;
        }
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        if (timeView != null) {
            timeView.setText(formatSeconds(duration));
        }
        playView = null;
        waveView = null;
        seekBar = null;
        timeView = null;
    }

    private static void startWave(ImageView view) {
        Drawable background = view != null ? view.getBackground() : null;
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    private static void stopWave(ImageView view) {
        Drawable background = view != null ? view.getBackground() : null;
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
        }
    }

    private static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
