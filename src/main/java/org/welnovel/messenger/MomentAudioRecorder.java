/*
 * Records microphone audio at 16 kHz mono 16-bit PCM into a temporary .ogg file and plays voice
 * clips back, all through one process-wide instance. Recording runs across dedicated threads. The
 * record thread reads PCM into pooled direct buffers, keeps a 1024-point waveform and an amplitude
 * figure for UI notifications, and hands each buffer to the encoding thread. The encoding thread
 * packs the data into 1920-byte frames for MediaController.writeFrame and gives the buffer back to
 * the record thread's pool. Playback uses an ExoMediaPlayer, alongside an AudioTrack path in which
 * a decoding thread fills reusable chunks from readOpusFile and a player thread writes them out. A
 * 10 ms timer copies the playback position into an AudioPlayView, recording is started with
 * startRecordingDelayed and ended with stopRecordingAndSend, and both go through the record
 * thread.
 */
package org.welnovel.messenger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import org.welnovel.ui.components.ExoMediaPlayer;
import org.welnovel.ui.moment.AudioPlayView;

public class MomentAudioRecorder implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Values stored in audioFocusState by onAudioFocusChange. Only STATE_RECORDING changes
     * behaviour: updateVolume ducks the volume when it is set.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    /**
     * Gains passed to the player or track. DUCK_VOLUME is used only while audioFocusState equals
     * STATE_RECORDING.
     */
    private static final float FULL_VOLUME = 1.0f;
    private static final float DUCK_VOLUME = 0.2f;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MomentAudioRecorder instance;

    private AudioRecord audioRecord;
    private MediaController mediaController;
    private File recordFile;
    private String recordedPath;
    /**
     * Stored by stopRecording from the send argument. Nothing in this class reads it back.
     */
    private int sendMode;
    private int recordAccount;
    /**
     * Non-null from startRecordingDelayed until a notify helper clears it on the UI thread. The
     * call-state listeners use it to tell whether a start is still in progress.
     */
    private Runnable pendingStartTask;
    /**
     * Minimum AudioRecord buffer size for 16 kHz mono PCM, or 1280 if the platform reports none.
     * Buffers allocated on demand in recordReader use this size.
     */
    private int recordBufferSize;

    /**
     * Holds one of the STATE_ constants, set from audio focus callbacks. It starts as STATE_IDLE,
     * which means full volume.
     */
    private int audioFocusState = 0;
    private boolean paused = false;

    private ExoMediaPlayer player = null;
    private int accountId;

    private AudioTrack audioTrack = null;
    /**
     * Last player position in milliseconds that the progress timer accepted. Ticks whose position
     * does not move past it are ignored.
     */
    private long playbackPositionMs = 0;
    /**
     * Size of each decoded playback chunk, and the length asked of readOpusFile per read.
     */
    private int trackBufferSize = 0;
    /**
     * Set once the decoder reports its end flag. After that, decodeNextChunk only drains what is
     * already queued, until seekAndRestart clears the flag.
     */
    private boolean endOfStream = false;
    /**
     * Number of progress ticks to drop before updating again. The timer counts it down but never
     * raises it.
     */
    private int skipTicks = 0;

    private Timer progressTimer = null;
    /**
     * timerLock guards creation and cancelling of progressTimer. progressLock wraps each tick's
     * hand-off to the UI thread.
     */
    private final Object timerLock = new Object();
    private final Object progressLock = new Object();

    private File currentFile = null;
    private AudioPlayView playView;
    private float playbackProgress;
    /**
     * Whole seconds of playback, derived from playbackPositionMs with integer division before it
     * is stored as a float.
     */
    private float playbackPositionSeconds = 0;
    private int durationSeconds;

    /**
     * Count of chunks written to the track since the last release. playNextChunk releases the
     * player only when the final chunk was also the first.
     */
    private int playedChunks;
    private float pausedPosition;
    private int remainingSeconds;

    /**
     * Decoded chunks waiting for the track, and empty chunks ready for decoding. Both lists are
     * touched only under queueLock, and a chunk moves between them but is never allocated again.
     */
    private ArrayList<AudioChunk> playQueue = new ArrayList<>();
    private ArrayList<AudioChunk> freeChunks = new ArrayList<>();
    private final Object queueLock = new Object();
    private final Object trackLock = new Object();

    /**
     * Rolling 1024-point picture of the whole recording so far. Each read compresses the old
     * points and appends new ones, so the array always covers from the start to now.
     */
    private short[] waveform = new short[1024];

    /**
     * 编码输入缓冲池，录音循环复用。
     */
    private ArrayList<ByteBuffer> freeBuffers = new ArrayList<ByteBuffer>();
    /**
     * Staging area for exactly one encoder frame of 1920 bytes (960 samples). It is rewound when a
     * recording starts and after each accepted frame.
     */
    private ByteBuffer encodeBuffer;
    /**
     * Samples read since recording started. It sets how much of the waveform the old data keeps.
     */
    private long totalSamples;
    /**
     * Milliseconds of audio the encoder accepted, counted as 60 per full 1920-byte frame.
     * releaseRecorder uses it to reject clips under one second.
     */
    private long recordedDuration;

    private long recordStartTime;

    private DispatchThread recordQueue;
    private DispatchThread encodeQueue;
    private DispatchThread playerQueue;
    private DispatchThread decodeQueue;

    /**
     * Output slots filled by readOpusFile: byte count, timestamp and end flag, in that order. It
     * is shared and static, so only the decoding thread should use it.
     */
    public static int[] encodeResult = new int[3];

    // ── 录音线程 ──────────────────────────────────────────────────────────────

    private Runnable recordReader = new Runnable() {
        @Override
        public void run() {
            // A read posted after releaseRecorder nulled the recorder ends the loop here, without
            // rescheduling.
            if (audioRecord == null) {
                return;
            }
            ByteBuffer recordBuffer;
            // Reuses a pooled buffer when one is free. The pool is only changed on the record
            // thread, so no lock is taken.
            if (freeBuffers.isEmpty()) {
                recordBuffer = ByteBuffer.allocateDirect(recordBufferSize);
                recordBuffer.order(ByteOrder.nativeOrder());
            } else {
                recordBuffer = freeBuffers.get(0);
                freeBuffers.remove(0);
            }
            recordBuffer.rewind();

            // Fills the whole buffer if it can. A short read marks this buffer as the final one
            // further down.
            int count = audioRecord.read(recordBuffer, recordBuffer.capacity());
            if (count > 0) {
                recordBuffer.limit(count);
                // 波形采样
                double sumSq = 0;
                try {
                    // count is in bytes, so count / 2 is the number of 16-bit samples in this
                    // read.
                    long newTotalSamples = totalSamples + count / 2;
                    // Share of the 1024 points the old samples keep. Example: 16000 old samples
                    // plus 1280 new ones gives 16000 / 17280 * 1024 = 948 points for the old data
                    // and 76 for the new data.
                    int writeIndex = (int) ((double) totalSamples / newTotalSamples * waveform.length);
                    int remaining = waveform.length - writeIndex;
                    // 降采样到固定长度
                    if (writeIndex != 0) {
                        // Squeezes the existing 1024 points into the first writeIndex slots by
                        // taking every downRatio-th one. Example: 1024 / 948 is about 1.08, so a
                        // few points are dropped.
                        float downRatio = (float) waveform.length / (float) writeIndex;
                        float sourceRead = 0;
                        for (int i = 0; i < writeIndex; i++) {
                            waveform[i] = waveform[(int) sourceRead];
                            sourceRead += downRatio;
                        }
                    }
                    // Spacing of the new samples that fill the free slots. Example: the first read
                    // of a 4096-byte pool buffer gives 2048 samples for 1024 slots, so every
                    // second sample is kept.
                    float sampleRatio = (count / 2.0f) / remaining;
                    float sampleTick = 0;
                    for (int i = 0; i < count / 2; i++) {
                        short sample = recordBuffer.getShort();
                        // Only samples above 2500 add to the energy sum, so quiet background noise
                        // counts as silence in the amplitude.
                        if (sample > 2500) {
                            sumSq += sample * sample;
                        }
                        if (i == (int) sampleTick && writeIndex < waveform.length) {
                            waveform[writeIndex] = sample;
                            sampleTick += sampleRatio;
                            writeIndex++;
                        }
                    }
                    totalSamples = newTotalSamples;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
                // Rewinds the buffer after getShort consumed it, so the encoder sees the same
                // bytes from the start.
                recordBuffer.position(0);
                // Amplitude in decibel form, 10·log10 of the summed energy per byte read. It is
                // zero when nothing passed the threshold.
                double amp = (sumSq / count <= 0) ? 0 : 10 * Math.log10(sumSq / count);
                // A read that did not fill the buffer is taken as the end of the input, and the
                // encoder flushes a partial frame for it.
                final boolean isLast = (count != recordBuffer.capacity());
                if (count != 0) {
                    encodeQueue.postNow(new Runnable() {
                        @Override
                        public void run() {
                            while (recordBuffer.hasRemaining()) {
                                int oldLimit = -1;
                                // When the record buffer holds more than the frame has room for,
                                // its limit is cut so put copies only enough to fill the frame.
                                // The old limit is put back afterwards.
                                if (recordBuffer.remaining() > encodeBuffer.remaining()) {
                                    oldLimit = recordBuffer.limit();
                                    recordBuffer.limit(encodeBuffer.remaining() + recordBuffer.position());
                                }
                                encodeBuffer.put(recordBuffer);
                                // A frame is handed to the encoder when 1920 bytes are collected,
                                // or at once for the last buffer, so no tail data is kept waiting.
                                if (encodeBuffer.position() == encodeBuffer.limit() || isLast) {
                                    int result = mediaController.writeFrame(encodeBuffer,
                                            !isLast ? encodeBuffer.limit() : recordBuffer.position());
                                    if (result != 0) {
                                        encodeBuffer.rewind();
                                        // limit / 2 / 16 turns bytes into milliseconds at 16
                                        // samples per millisecond. Example: 1920 / 2 / 16 = 60 ms
                                        // per frame.
                                        recordedDuration += (encodeBuffer.limit() / 2 / 16);
                                    }
                                }
                                if (oldLimit != -1) {
                                    recordBuffer.limit(oldLimit);
                                }
                            }

                            // The buffer goes back to the pool on the record thread, so
                            // freeBuffers is only ever changed on that one thread.
                            recordQueue.postNow(new Runnable() {
                                @Override
                                public void run() {
                                    freeBuffers.add(recordBuffer);
                                }
                            });
                        }
                    });
                }
                // Queues the next read right away, so reads follow each other on the record thread
                // until a read returns nothing.
                recordQueue.postNow(recordReader);

                final double amplitude = amp;
                // The waveform array itself is sent, not a copy, so listeners see values that
                // later reads keep changing.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance(recordAccount)
                                .postNotificationName(NotificationCenter.recordProgressChanged,
                                        System.currentTimeMillis() - recordStartTime, amplitude, waveform);
                    }
                });
            } else {
                // A read of zero or less ends recording. The recording is finalised as if it were
                // being sent, and listeners get recordStopped.
                freeBuffers.add(recordBuffer);
                releaseRecorder(1);
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.getInstance(recordAccount)
                                .postNotificationName(NotificationCenter.recordStopped);
                    }
                });
            }
        }
    };

    // ── 构造 ─────────────────────────────────────────────────────────────────

    private MomentAudioRecorder() {
        try {
            mediaController = MediaController.getInstance();

            // 16 kHz mono 16-bit PCM is the format later used for the AudioRecord and for the
            // 16-samples-per-millisecond duration maths.
            recordBufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (recordBufferSize <= 0) {
                recordBufferSize = 1280;
            }

            // AudioTrack 16BIT 单通道
            trackBufferSize = AudioTrack.getMinBufferSize(48000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            if (trackBufferSize <= 0) {
                trackBufferSize = 1920 * 2;
            }

            // Pre-fills five 4096-byte record buffers and three playback chunks. More record
            // buffers are allocated on demand, but the chunk count stays fixed and limits how far
            // decoding can run ahead.
            for (int i = 0; i < 5; i++) {
                ByteBuffer src = ByteBuffer.allocateDirect(4096);
                src.order(ByteOrder.nativeOrder());
                freeBuffers.add(src);
            }
            for (int i = 0; i < 3; i++) {
                freeChunks.add(new AudioChunk(trackBufferSize));
            }
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }

        // Sized to one encoder frame. recordedDuration counts 60 ms for each frame of this size.
        encodeBuffer = ByteBuffer.allocateDirect(1920);

        // Separate threads for reading, encoding, playing and decoding. Reading and encoding get
        // the highest priority so capture is not starved.
        recordQueue = new DispatchThread("recordQueue");
        recordQueue.setPriority(Thread.MAX_PRIORITY);
        encodeQueue = new DispatchThread("fileEncodingQueue");
        encodeQueue.setPriority(Thread.MAX_PRIORITY);
        playerQueue = new DispatchThread("playerQueue");
        decodeQueue = new DispatchThread("fileDecodingQueue");

        try {
            final PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    // An incoming ring cancels a recording whose start is still pending, through
                    // the normal stop path with a non-zero send value.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (pendingStartTask != null) {
                            stopRecordingAndSend(1);
                        }
                    }
                }
            };
            TelephonyManager telephonyManager = (TelephonyManager) ApplicationLoader.applicationContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Android S and later need the TelephonyCallback API. There the callback is
                // registered only when READ_PHONE_STATE is granted, and otherwise ringing is not
                // watched at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    CallStateCallback callbackListener = new CallStateCallback() {
                        @Override
                        public void onCallStateChanged(int state) {
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                if (pendingStartTask != null) {
                                    stopRecordingAndSend(1);
                                }
                            }
                        }
                    };
                    if (ContextCompat.checkSelfPermission(ApplicationLoader.applicationContext,
                            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        telephonyManager.registerTelephonyCallback(
                                ContextCompat.getMainExecutor(ApplicationLoader.applicationContext),
                                callbackListener);
                    }
                } else {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }
    }

    // ── 静态工具 ──────────────────────────────────────────────────────────────

    @SuppressLint("NewApi")
    public static MediaCodecInfo findEncoderInfo(String mimeTypeStr) {
        MediaCodecInfo info = null;
        int i = 0;
        while (true) {
            if (i < MediaCodecList.getCodecCount()) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    String[] types = codecInfo.getSupportedTypes();
                    int j = 0;
                    while (j < types.length) {
                        if (!types[j].equalsIgnoreCase(mimeTypeStr)) {
                            j++;
                        } else if (!codecInfo.getName().equals("OMX.SEC.avc.enc")) {
                            return codecInfo;
                        } else {
                            if (codecInfo.getName().equals("OMX.SEC.AVC.Encoder")) {
                                return codecInfo;
                            }
                            info = codecInfo;
                            j++;
                        }
                    }
                }
                i++;
            } else {
                return info;
            }
        }
    }

    /**
     * Accepts only the fixed set of color format constants listed here.
     */
    private static boolean isSupportedColorFormat(int colorFormat) {
        return (colorFormat == 19 || colorFormat == 21 || colorFormat == 20 || colorFormat == 39 || colorFormat
                == 2130706688);
    }

    @SuppressLint("NewApi")
    public static int selectColorFormat(MediaCodecInfo codecInfo, String mimeTypeStr) {
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeTypeStr);
        int lastSupportedColorFormat = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int colorFormat = capabilities.colorFormats[i];
            if (isSupportedColorFormat(colorFormat)) {
                if (!codecInfo.getName().equals("OMX.SEC.AVC.Encoder") || colorFormat != 19) {
                    return colorFormat;
                }
                lastSupportedColorFormat = colorFormat;
            }
        }
        return lastSupportedColorFormat;
    }

    /**
     * Lazily creates the single instance. The second read inside the lock stops two threads that
     * race past the first check from each building one.
     */
    public static MomentAudioRecorder getInstance() {
        MomentAudioRecorder loc = instance;
        if (loc == null) {
            synchronized (MomentAudioRecorder.class) {
                loc = instance;
                if (loc == null) {
                    instance = loc = new MomentAudioRecorder();
                }
            }
        }
        return loc;
    }

    /**
     * Runs on the decoding thread and fills every free chunk it can get from readOpusFile. It
     * stops at the first empty read or when the free list runs out. Filled chunks go to playQueue,
     * and playNextChunk is asked to run when anything is queued.
     */
    private void decodeNextChunk() {
        decodeQueue.postNow(new Runnable() {
            @Override
            public void run() {
                boolean hasChunks = false;
                // After the end flag, nothing more is read. Playback is nudged so the queued
                // chunks keep draining.
                if (endOfStream) {
                    playNextChunk();
                    return;
                }
                while (true) {
                    AudioChunk freeChunk = null;
                    synchronized (queueLock) {
                        if (!freeChunks.isEmpty()) {
                            freeChunk = freeChunks.get(0);
                            freeChunks.remove(0);
                        }
                        if (!playQueue.isEmpty()) {
                            hasChunks = true;
                        }
                    }
                    if (freeChunk == null) {
                        break;
                    }
                    // Reads into the direct buffer, then copies into byteArray, because
                    // AudioTrack.write in playNextChunk takes the byte array.
                    mediaController.readOpusFile(freeChunk.byteBuffer, trackBufferSize, encodeResult);
                    freeChunk.byteCount = encodeResult[0];
                    freeChunk.timestamp = encodeResult[1];
                    freeChunk.endFlag = encodeResult[2];
                    if (freeChunk.endFlag == 1) {
                        endOfStream = true;
                    }
                    // An empty read gives the chunk straight back and ends this round. Example: at
                    // end of stream with two chunks free, the first empty read stops the loop and
                    // the other chunk stays free.
                    if (freeChunk.byteCount != 0) {
                        freeChunk.byteBuffer.rewind();
                        freeChunk.byteBuffer.get(freeChunk.byteArray);
                        synchronized (queueLock) {
                            playQueue.add(freeChunk);
                            hasChunks = true;
                        }
                    } else {
                        synchronized (queueLock) {
                            freeChunks.add(freeChunk);
                        }
                        break;
                    }
                }
                if (hasChunks) {
                    playNextChunk();
                }
            }
        });
    }

    /**
     * Prefers the DISPLAY_NAME column for content URIs. When the query gives no name or fails, it
     * uses the part of the URI path after the last separator found by lastIndexOf.
     */
    public static String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = null;
            try {
                cursor = ApplicationLoader.applicationContext.getContentResolver()
                        .query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
                // The cursor is closed in finally even when moveToFirst or getString throws, and
                // the exception is only logged.
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                FileLog.error("tmessages", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(47);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    // ── AudioFocus ────────────────────────────────────────────────────────────

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Full and transient losses store STATE_IDLE and gain stores STATE_PAUSED, so all three
        // play at full volume. Only a duckable loss lowers it.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            audioFocusState = STATE_IDLE;
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = STATE_PAUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            audioFocusState = STATE_RECORDING;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            audioFocusState = STATE_IDLE;
        }
        updateVolume();
    }

    /**
     * Applies the focus-derived gain to whichever output exists, with the player taking precedence
     * over the track. Errors are logged and left alone.
     */
    private void updateVolume() {
        try {
            float volume = (audioFocusState != STATE_RECORDING) ? FULL_VOLUME : DUCK_VOLUME;
            if (player != null) {
                player.setVolume(volume);
            } else if (audioTrack != null) {
                audioTrack.setStereoVolume(volume, volume);
            }
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }
    }

    /**
     * Replaces any running timer with one that fires every 10 ms. Each tick posts to the UI
     * thread, and there the position is read and the play view is updated.
     */
    private void startProgressTimer(final File file) {
        synchronized (timerLock) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (progressLock) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Ticks do nothing while paused or when neither output exists,
                                    // so a cancelled or paused playback leaves the view as it is.
                                    if (file == null || player == null && audioTrack == null || paused) {
                                        return;
                                    }
                                    // Skip remaining ticks
                                    if (skipTicks != 0) {
                                        skipTicks--;
                                        return;
                                    }
                                    long currentMs = 0;
                                    float progress = 0;
                                    if (player != null) {
                                        currentMs = player.getCurrentPosition();
                                        progress = currentMs / (float) player.getDuration();
                                        // Positions that have not moved past the last accepted one
                                        // are dropped, so the view does not repeat or go backwards
                                        // between player updates.
                                        if (currentMs <= playbackPositionMs) {
                                            return;
                                        }
                                    }
                                    // When only the track exists, currentMs and progress stay
                                    // zero, and zero is what gets stored here.
                                    playbackPositionMs = currentMs;
                                    playbackProgress = progress;
                                    playbackPositionSeconds = playbackPositionMs / 1000;
                                    // Remaining seconds come from the duration passed to
                                    // startPlayback. Example: duration 30 and position 12500 ms
                                    // give 12 played seconds and 18 remaining.
                                    final int newRemaining = durationSeconds - (int) playbackPositionSeconds;
                                    if (playView != null && durationSeconds > 0) {
                                        remainingSeconds = newRemaining;
                                        playView.updateProgress(remainingSeconds, playbackProgress);
                                    }
                                } catch (Exception e) {
                                    FileLog.error("tmessages", e);
                                }
                            }
                        });
                    }
                }
            }, 0, 10);
        }
    }

    private void stopProgressTimer() {
        synchronized (timerLock) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
            }
        }
    }

    // ── 录音 ──────────────────────────────────────────────────────────────────

    private void releaseRecorder(final int send) {
        if (send != 0) {
            final File file = recordFile;
            // Posted to the encoding thread so stopRecord runs after every frame write already
            // queued there.
            encodeQueue.postNow(new Runnable() {
                @Override
                public void run() {
                    mediaController.stopRecord();
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // recordedDuration is in milliseconds, so anything under one second of
                            // accepted frames has its file deleted and listeners get
                            // recordTooShort.
                            if (recordedDuration < 1000L) {
                                recordedDuration = 0;
                                file.delete();
                                NotificationCenter.getInstance(recordAccount)
                                        .postNotificationName(NotificationCenter.recordTooShort);
                            }
                        }
                    });
                }
            });
        }
        try {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }
        if (recordFile != null) {
            recordFile = null;
        }
    }

    /**
     * Runs on the player thread and writes one queued chunk to the track per call. It reposts
     * itself until a chunk with the end flag is written, and asks for more decoding after each
     * step. It returns at once unless a track exists and is playing, so pausing the track stops
     * the feed.
     */
    private void playNextChunk() {
        playerQueue.postNow(new Runnable() {
            @Override
            public void run() {
                synchronized (trackLock) {
                    if (audioTrack == null || audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        return;
                    }
                }
                AudioChunk playChunk = null;
                int written = 0;
                synchronized (queueLock) {
                    if (!playQueue.isEmpty()) {
                        playChunk = playQueue.get(0);
                        playQueue.remove(0);
                    }
                }
                if (playChunk != null) {
                    try {
                        written = audioTrack.write(playChunk.byteArray, 0, playChunk.byteCount);
                    } catch (Exception e) {
                        FileLog.error("tmessages", e);
                    }
                    playedChunks++;
                    if (written > 0) {
                        // Only the final chunk reports back to the UI thread. There a notification
                        // marker is set on the track, and the player is released when that final
                        // chunk was also the first one played.
                        final int notifyWritten = (playChunk.endFlag == 1) ? written : -1;
                        final int count = playedChunks;
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (notifyWritten != -1) {
                                    if (audioTrack != null) {
                                        audioTrack.setNotificationMarkerPosition(1);
                                    }
                                    if (count == 1) {
                                        releasePlayer();
                                    }
                                }
                            }
                        });
                    }
                    if (playChunk.endFlag != 1) {
                        playNextChunk();
                    }
                }
                // More decoding is asked for unless the final chunk was just written. This also
                // covers an empty queue, so a starved player pulls fresh data.
                if (playChunk == null || playChunk.endFlag != 1) {
                    decodeNextChunk();
                }
                // The chunk goes back to the free list after the write, so its byte array is never
                // refilled while AudioTrack might still be reading it.
                if (playChunk != null) {
                    synchronized (queueLock) {
                        freeChunks.add(playChunk);
                    }
                }
            }
        });
    }

    /**
     * Seeks the decoder to the stored progress fraction, drops everything queued by moving it back
     * to the free list, and restarts the feed. Queued chunks from before the seek are therefore
     * never played.
     */
    private void seekAndRestart() {
        try {
            mediaController.seekOpusFile(playbackProgress);
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }
        synchronized (queueLock) {
            freeChunks.addAll(playQueue);
            playQueue.clear();
        }
        endOfStream = false;
        playNextChunk();
    }

    public void setPlayView(AudioPlayView playView) {
        this.playView = playView;
    }

    /**
     * 设置是否使用听筒播放。
     */
    public void setEarpieceMode(boolean earpiece) {
        if (player != null) {
            player.setStreamType(earpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Reusable playback unit: a direct buffer filled by the decoder, a heap copy for AudioTrack,
     * and the byte count, timestamp and end flag from encodeResult.
     */
    private class AudioChunk {
        ByteBuffer byteBuffer;
        byte[] byteArray;
        int byteCount;
        int endFlag;
        long timestamp;

        public AudioChunk(int size) {
            byteBuffer = ByteBuffer.allocateDirect(size);
            byteArray = new byte[size];
        }
    }

    /**
     * Abstract bridge so an anonymous class can implement the Android S call-state listener while
     * extending TelephonyCallback.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public abstract static class CallStateCallback extends TelephonyCallback
            implements TelephonyCallback.CallStateListener {

        @Override
        public abstract void onCallStateChanged(int state);
    }

    // ==========================================
    // Player
    // ==========================================

    public boolean isPaused() {
        return paused;
    }

    /**
     * Pause playback for the given file and save the view's progress. Returns true if paused successfully.
     */
    public boolean pausePlaybackFor(File file) {
        // Succeeds only when an output exists and the given file has the same absolute path as the
        // loaded one.
        if (player == null && audioTrack == null || file == null || currentFile == null || (currentFile != null && !currentFile.getAbsolutePath()
                .equals(file.getAbsolutePath()))) {
            return false;
        }
        stopProgressTimer();
        if (playView != null) {
            playView.pauseAudioPlay();
            // The view's own pause progress is saved for getPausedPosition before the output is
            // paused.
            pausedPosition = playView.getPauseProgress();
        }
        try {
            if (player != null) {
                player.pause();
            } else if (audioTrack != null) {
                audioTrack.pause();
            }
            paused = true;
        } catch (Exception e) {
            FileLog.error("tmessages", e);
            // When pausing throws, the paused flag is cleared and audio focus is kept, so the
            // caller can treat playback as still running.
            paused = false;
            return false;
        }
        // Focus is given up only on a successful file-specific pause. pausePlayback below leaves
        // focus and the view alone.
        AudioFocusManager.abandonAudioFocus(this);
        return true;
    }

    /**
     * Pause playback regardless of which file is playing. Returns true if successfully paused.
     */
    public boolean pausePlayback() {
        // Pauses whatever is loaded without checking the file. Unlike pausePlaybackFor, it does
        // not touch the play view or audio focus.
        if (player == null && audioTrack == null || currentFile == null) {
            return false;
        }
        stopProgressTimer();
        try {
            if (player != null) {
                player.pause();
            } else if (audioTrack != null) {
                audioTrack.pause();
            }
            paused = true;
            return true;
        } catch (Exception e) {
            FileLog.error("tmessages", e);
            paused = false;
            return false;
        }
    }

    public File getCurrentFile() {
        return currentFile;
    }

    public float getPausedPosition() {
        return pausedPosition;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public String getRecordedPath() {
        return recordedPath;
    }

    /**
     * Check whether an audio track exists or the player is loaded with the given file.
     */
    public boolean isFileLoaded(File file) {
        // Any existing track counts as loaded whatever file is asked about. Without a track, the
        // player must exist and the paths must match.
        if (audioTrack == null) {
            return player != null
                    && currentFile != null
                    && file != null
                    && currentFile.getAbsolutePath().equals(file.getAbsolutePath());
        }
        return true;
    }

    /**
     * Resume playback for the given file. Returns true if resumed.
     */
    public boolean resumePlayback(File file) {
        // Resumes only the file already loaded, and needs a player or track to be alive.
        if (currentFile == null || audioTrack == null && player == null || file == null || currentFile != null && !file.getAbsolutePath()
                .equals(currentFile.getAbsolutePath())) {
            return false;
        }
        if (playView != null) {
            playView.resumeAudioPlay();
        }
        try {
            // The timer starts before playback, and ticks stay idle until paused is cleared a few
            // lines below.
            startProgressTimer(file);
            if (player != null) {
                player.play();
            } else if (audioTrack != null) {
                audioTrack.play();
                // The track path needs a new playNextChunk call, because the feed loop stopped
                // once the track was no longer playing.
                playNextChunk();
            }
            paused = false;
        } catch (Exception e) {
            FileLog.error("tmessages", e);
            return false;
        }
        AudioFocusManager.requestAudioFocus(this);
        return true;
    }

    public boolean startPlayback(int account, final File file, AudioPlayView view, int duration) {
        if (file == null) {
            return false;
        }
        // Asking for a different file tears the current one down completely first, including its
        // view and focus.
        if (currentFile != null && !file.getAbsolutePath().equals(currentFile.getAbsolutePath())) {
            resetPlayer();
        }
        // If already loaded with this file, resume when paused
        if (currentFile != null && file.getAbsolutePath().equals(currentFile.getAbsolutePath())
                && (audioTrack != null || player != null)) {
            if (paused) {
                resumePlayback(file);
            }
            return true;
        }

        // A fresh load: the file, the duration for remaining-time maths and the view are stored
        // before the player is built.
        currentFile = file;
        durationSeconds = duration;
        playView = view;
        playView.startAudioPlay();

        try {
            accountId = account;
            AudioFocusManager.requestAudioFocus(this);
            player = new ExoMediaPlayer();
            player.setDelegate(new ExoMediaPlayer.PlayerListener() {
                @Override
                public void onStateChanged(boolean playWhenReady, int playbackState) {
                    // 播放结束
                    if (playbackState == 4) {
                        resetPlayer();
                    }
                }

                @Override
                public void onError(ExoMediaPlayer player, Exception e) {

                }

                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                        float pixelWidthHeightRatio) {

                }

                @Override
                public void onRenderedFirstFrame() {

                }

                @Override
                public boolean onSurfaceDestroyed(SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
            player.setStreamType(AudioManager.STREAM_MUSIC);
            player.preparePlayer(Uri.fromFile(currentFile), "other");
            player.play();
        } catch (Exception e) {
            // On failure, listeners get audioPlaybackFailed and any half-built player is released.
            // The caller gets false, while currentFile and the view stay set.
            FileLog.exception(e);
            NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.audioPlaybackFailed, 0);
            if (player != null) {
                player.releasePlayer(true);
                player = null;
                paused = false;
            }
            return false;
        }
        updateVolume();
        playbackPositionMs = 0;
        startProgressTimer(file);
        // A finished clip, with progress at 1.0, starts again from the beginning rather than
        // seeking to its end.
        if (playbackProgress == 1.0f) {
            playbackProgress = 0;
        }
        // The seek runs on the decoding thread so it is ordered with any decoding in progress.
        // playNextChunk returns at once unless a track is playing.
        decodeQueue.postNow(new Runnable() {
            @Override
            public void run() {
                seekAndRestart();
            }
        });
        return true;
    }

    /**
     * Full teardown. It releases both outputs, stops the view and timer, clears the file, view,
     * duration and progress, and gives up audio focus. The next startPlayback therefore always
     * loads again.
     */
    public void resetPlayer() {
        if (audioTrack != null) {
            synchronized (trackLock) {
                try {
                    // Pausing and flushing before release drops any audio the track still buffers,
                    // so nothing plays on after the reset.
                    audioTrack.pause();
                    audioTrack.flush();
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
                try {
                    audioTrack.release();
                    audioTrack = null;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
            }
        }
        if (player != null) {
            try {
                player.releasePlayer(true);
            } catch (Exception e) {
                FileLog.exception(e);
            }
            player = null;
        }
        if (playView != null) {
            playView.stopAudioPlay();
        }
        stopProgressTimer();
        playbackPositionMs = 0;
        playedChunks = 0;
        playbackProgress = 0;
        playbackPositionSeconds = 0;
        currentFile = null;
        paused = false;
        playView = null;
        durationSeconds = 0;
        AudioFocusManager.abandonAudioFocus(this);
    }

    /**
     * Only releases the output. The loaded file and view stay recorded.
     */
    public void cleanup() {
        releasePlayer();
    }

    /**
     * Releases the player if there is one, and the track only when there is no player.
     * currentFile, playView and progress are kept, so a later startPlayback of the same file finds
     * no output and loads it again.
     */
    public void releasePlayer() {
        if (player != null) {
            try {
                player.releasePlayer(true);
                player = null;
            } catch (Exception e) {
                FileLog.error("tmessages", e);
            }
        } else if (audioTrack != null) {
            synchronized (trackLock) {
                try {
                    audioTrack.pause();
                    audioTrack.flush();
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
                try {
                    audioTrack.release();
                    audioTrack = null;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
            }
        }
        stopProgressTimer();
        playbackPositionMs = 0;
        playedChunks = 0;
        paused = false;
    }

    /**
     * Releases both outputs and clears the position and progress, but keeps currentFile and
     * playView. When asked, it posts audioPlaybackStopped to the account that started playback,
     * with the isMom flag.
     */
    public void stopPlaybackNotify(boolean notify, boolean isMom) {
        if (audioTrack != null) {
            synchronized (trackLock) {
                try {
                    audioTrack.pause();
                    audioTrack.flush();
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
                try {
                    audioTrack.release();
                    audioTrack = null;
                } catch (Exception e) {
                    FileLog.error("tmessages", e);
                }
            }
        }
        if (player != null) {
            try {
                player.releasePlayer(true);
            } catch (Exception e) {
                FileLog.exception(e);
            }
            player = null;
        }
        stopProgressTimer();
        playbackPositionMs = 0;
        playedChunks = 0;
        playbackProgress = 0;
        playbackPositionSeconds = 0;
        if (notify) {
            NotificationCenter.getInstance(accountId)
                    .postNotificationName(NotificationCenter.audioPlaybackStopped, isMom);
        }
    }

    /**
     * Clears the view only if it is still the registered one, so a view going away cannot detach a
     * newer view.
     */
    public void clearPlayView(AudioPlayView view) {
        if (playView == view) {
            playView = null;
        }
    }

    // ==========================================
    // Recorder
    // ==========================================

    public void startRecordingDelayed(final int account) {
        // Requests focus with no listener, so focus changes during recording do not reach
        // onAudioFocusChange.
        AudioFocusManager.requestAudioFocus(null);

        try {
            Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        } catch (Exception e) {
            FileLog.error("tmessages", e);
        }
        // Starts after a 50 ms delay on the record thread. stopRecordingAndSend can cancel it
        // before it runs, because it holds the same Runnable.
        pendingStartTask = () -> startRecording(account);
        recordQueue.postRunnable(pendingStartTask, 50);
    }

    /**
     * Cancels a start that has not run yet, then queues the stop on the record thread so it runs
     * after any start or read already queued there.
     */
    public void stopRecordingAndSend(final int send) {
        AudioFocusManager.abandonAudioFocus(null);

        if (pendingStartTask != null) {
            recordQueue.removeCallback(pendingStartTask);
            pendingStartTask = null;
        }
        recordQueue.postNow(() -> stopRecording(send));
    }

    /**
     * Runs on the record thread. It opens the encoder output and the microphone, resets the
     * per-recording counters and queues the first read. Each outcome is reported on the UI thread,
     * which also clears pendingStartTask.
     */
    private void startRecording(int account) {
        // A recorder that is still open means another recording is running, so this start is
        // refused with recordStartError.
        if (audioRecord != null) {
            AndroidUtilities.runOnUIThread(() -> notifyRecordBusy(account));
            return;
        }
        UserConfig.loadConfig();
        UserConfig.getInstance(account).saveConfig(false);
        // Every recording reuses the same temporary file name, so any leftover from an earlier run
        // is deleted first.
        recordFile = new File(FileLoader.getDirectory(4), "moment_record_tmp.ogg");
        if (recordFile.exists()) {
            recordFile.delete();
        }
        try {
            int result = mediaController.startRecord(recordFile.getAbsolutePath());
            // A zero result from startRecord means the encoder could not open the file. Nothing
            // else has been set up yet at this point.
            if (result == 0) {
                AndroidUtilities.runOnUIThread(() -> notifyRecordFileError(account));
                return;
            }
            // The capture buffer is ten times the reported minimum, which gives slack if the
            // record thread falls behind.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, recordBufferSize * 10);
            recordAccount = account;
            recordStartTime = System.currentTimeMillis();
            recordedDuration = 0;
            totalSamples = 0;
            // Drops any partial frame left from an earlier recording, so the first encoded frame
            // holds only new audio.
            encodeBuffer.rewind();
            audioRecord.startRecording();
        } catch (Exception e) {
            FileLog.error("tmessages", e);
            // Undoes everything startRecord and the constructor might have set up, so the next
            // start sees a free recorder.
            mediaController.stopRecord();
            recordFile.delete();
            recordFile = null;
            try {
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
            } catch (Exception e2) {
                FileLog.error("tmessages", e2);
            }
            AndroidUtilities.runOnUIThread(() -> notifyRecordFailed(account));
            return;
        }
        recordQueue.postNow(recordReader);
        AndroidUtilities.runOnUIThread(() -> notifyRecordStarted(account));
    }

    /**
     * Runs on the record thread and does nothing if no recording is open. The path is saved before
     * releaseRecorder clears recordFile, and releaseRecorder(1) then finalises the file on the
     * encoding thread.
     */
    private void stopRecording(int send) {
        if (audioRecord == null) {
            return;
        }
        try {
            sendMode = send;
            // After stop, a read still in progress can return zero. That makes recordReader end
            // its loop instead of queueing another read.
            audioRecord.stop();
            if (recordFile != null) {
                recordedPath = recordFile.getAbsolutePath();
            }
            releaseRecorder(1);
            Vibrator vibrator = (Vibrator) ApplicationLoader.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        } catch (Exception e) {
            FileLog.error("tmessages", e);
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            if (recordFile != null) {
                recordFile.delete();
            }
        }
        // Explicitly ensure AudioRecord is released (handles both try and catch paths)
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    // ==========================================
    // Notification helpers (called via AndroidUtilities.runOnUIThread)
    // ==========================================

    private void notifyRecordBusy(int account) {
        // Each helper runs on the UI thread and clears pendingStartTask once the start attempt has
        // ended. The three failure helpers post the same recordStartError.
        pendingStartTask = null;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStartError);
    }

    private void notifyRecordFileError(int account) {
        pendingStartTask = null;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStartError);
    }

    private void notifyRecordFailed(int account) {
        pendingStartTask = null;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStartError);
    }

    private void notifyRecordStarted(int account) {
        // Clearing the pending task here ends the window in which an incoming ring cancels the
        // recording.
        pendingStartTask = null;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.recordStarted);
    }
}
