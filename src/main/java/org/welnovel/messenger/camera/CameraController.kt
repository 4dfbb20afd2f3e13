// The app's camera registry (android.hardware.Camera): whether the device has a camera to open,
// and the taking of pictures and videos with an opened CameraSession (MediaRecorder for video).
// A camera is a device: under Robolectric there is none, so nothing is taken there.
package org.welnovel.messenger.camera

import android.graphics.Bitmap
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.media.ThumbnailUtils
import android.provider.MediaStore
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.Utilities
import java.io.File
import java.io.FileOutputStream

class CameraController private constructor() {

    /** Hears when a camera is given back or fails. */
    interface CameraControllerListener {
        fun onCameraReleased()
        fun onCameraError()
    }

    /** Gets the first frame of a finished video. */
    fun interface VideoTakeCallback {
        fun onFinishVideoRecording(thumb: Bitmap?)
    }

    /** Hears that a video could not be recorded; code 1: the recorder did not start. */
    fun interface RecordErrorCallback {
        fun onRecordError(code: Int)
    }

    @Volatile
    private var cameraInitialized = false
    private var listener: CameraControllerListener? = null
    private var recorder: MediaRecorder? = null
    private var recordingFile: File? = null
    private var recordingSession: CameraSession? = null
    private var videoCallback: VideoTakeCallback? = null

    /** Checks for a camera; the first time one is found, cameraInitied is posted. */
    fun initCamera() {
        val was = cameraInitialized
        cameraInitialized = Camera.getNumberOfCameras() > 0
        if (cameraInitialized && !was) {
            AndroidUtilities.runOnUIThread { NotificationCenter.getInstance().postNotificationName(NotificationCenter.cameraInitied) }
        }
    }

    fun isCameraInitialized(): Boolean = cameraInitialized

    fun setListener(listener: CameraControllerListener?) {
        this.listener = listener
    }

    internal fun onCameraReleased() {
        listener?.onCameraReleased()
    }

    internal fun onCameraError() {
        listener?.onCameraError()
    }

    fun startPreview(session: CameraSession?) {
        try {
            session?.camera?.startPreview()
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    /**
     * Writes a JPEG of the session's camera to path; callback runs on the UI thread once it is
     * saved. False when the picture could not be started.
     */
    fun takePicture(path: File, session: CameraSession?, callback: Runnable?): Boolean {
        val camera = session?.camera ?: return false
        return try {
            camera.takePicture(null, null) { data, _ ->
                Utilities.globalQueue.postRunnable {
                    try {
                        FileOutputStream(path).use { it.write(data) }
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                    if (callback != null) {
                        AndroidUtilities.runOnUIThread(callback)
                    }
                }
            }
            true
        } catch (e: Exception) {
            FileLog.e(e)
            false
        }
    }

    /** takePicture with the picture turned upright for the screen the view shows on. */
    fun takePicture(path: File, portrait: Boolean, view: CameraView, session: CameraSession?, callback: Runnable?): Boolean {
        if (session != null) {
            val screenDegrees = view.display?.rotation?.times(90) ?: if (portrait) 0 else 90
            session.apply { it.setRotation(session.pictureRotation(screenDegrees)) }
        }
        return takePicture(path, session, callback)
    }

    fun recordVideo(session: CameraSession?, path: File, callback: VideoTakeCallback?, onStart: Runnable?, mute: Boolean) {
        recordVideo(session, path, callback, onStart, null, mute, false)
    }

    /**
     * Records the session's camera into path until stopVideoRecording; onStart runs once it
     * records. mute leaves the sound out; lowLight lights the torch while recording where the
     * camera has one.
     */
    fun recordVideo(session: CameraSession?, path: File, callback: VideoTakeCallback?, onStart: Runnable?, onError: RecordErrorCallback?, mute: Boolean, lowLight: Boolean) {
        val camera = session?.camera
        if (camera == null || recorder != null) {
            onError?.onRecordError(1)
            return
        }
        if (lowLight && camera.parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true) {
            session.apply { it.flashMode = Camera.Parameters.FLASH_MODE_TORCH }
        }
        val mediaRecorder = MediaRecorder()
        try {
            camera.unlock()
            mediaRecorder.setCamera(camera)
            if (!mute) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            val profile = CamcorderProfile.get(session.cameraId, CamcorderProfile.QUALITY_HIGH)
            if (mute) {
                mediaRecorder.setOutputFormat(profile.fileFormat)
                mediaRecorder.setVideoFrameRate(profile.videoFrameRate)
                mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight)
                mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate)
                mediaRecorder.setVideoEncoder(profile.videoCodec)
            } else {
                mediaRecorder.setProfile(profile)
            }
            mediaRecorder.setOrientationHint(session.pictureRotation(0))
            mediaRecorder.setOutputFile(path.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            FileLog.e(e)
            mediaRecorder.release()
            reconnect(session)
            onError?.onRecordError(1)
            return
        }
        recorder = mediaRecorder
        recordingFile = path
        recordingSession = session
        videoCallback = callback
        onStart?.run()
    }

    /**
     * Ends the recording. abandon deletes the file; otherwise the callback gets the first frame,
     * on the UI thread.
     */
    fun stopVideoRecording(session: CameraSession?, abandon: Boolean) {
        val mediaRecorder = recorder ?: return
        val file = recordingFile
        val callback = videoCallback
        recorder = null
        recordingFile = null
        videoCallback = null
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            FileLog.e(e)
        }
        mediaRecorder.release()
        reconnect(recordingSession ?: session)
        recordingSession = null
        if (file == null) {
            return
        }
        if (abandon) {
            file.delete()
            return
        }
        Utilities.globalQueue.postRunnable {
            @Suppress("DEPRECATION")
            val thumb = ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
            AndroidUtilities.runOnUIThread { callback?.onFinishVideoRecording(thumb) }
        }
    }

    private fun reconnect(session: CameraSession?) {
        val camera = session?.camera ?: return
        try {
            camera.reconnect()
            session.apply { it.flashMode = session.currentFlashMode }
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    companion object {
        private val instance = CameraController()

        @JvmStatic
        fun getInstance(): CameraController = instance
    }
}
