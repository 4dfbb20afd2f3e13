// Camera preview (android.hardware.Camera) that reads QR codes from its frames with zxing core,
// and the preview of the capture screens: flash, zoom, focus, front/back switch and a colour
// filter chosen on a filter panel (the camera's colour effects stand in for the GL filters).
// A camera is a device: under Robolectric no frames arrive, so nothing is scanned there.
package org.welnovel.messenger.camera

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Utilities
import org.welnovel.ui.components.qrCode.QrCodeCallback
import org.welnovel.ui.components.qrCode.QrCodeScanDelegate

/**
 * Shows a camera's preview on this surface and, while scanning, reads QR codes from its frames.
 * initCamera opens a camera, wraps it in a CameraSession and starts the preview, but the preview
 * starts only once the surface exists; prepare registers for surface events so surfaceCreated can
 * start it later. Scanning asks for one preview frame at a time: each frame is checked for
 * brightness and decoded on Utilities.globalQueue, the result comes back on the UI thread, and
 * another frame is asked for only when no code was found. selectedFilter ties the filter panel's
 * labels to the session's colour effect.
 */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Opens the camera by itself once shown with a camera found by CameraController, front
     * facing when asked.
     */
    constructor(context: Context, frontface: Boolean) : this(context, null) {
        // openFront picks the facing used when the view is shown; openOnShow lets
        // onAttachedToWindow and onVisibilityChanged open the camera.
        openFront = frontface
        openOnShow = true
    }

    /** Hears the capture preview: ready with a session, preview running, focusing. */
    interface CameraViewListener {
        fun onCameraReady()
        fun onPreviewStarted(camera: Camera?)
        fun onFocusChanged(focused: Boolean)
    }

    /**
     * onCameraInit comes before the camera opens, onCameraOpened right after it opens, and
     * onCameraStateChanged(true) after the preview start; close and destroy send
     * onCameraStateChanged(false).
     */
    interface CameraViewDelegate {
        fun onCameraInit()
        fun onCameraStateChanged(b: Boolean)
        fun onCameraOpened(camera: Camera?)
    }

    private var delegate: CameraViewDelegate? = null
    private var scanListener: QrCodeScanDelegate? = null
    private var scanCallback: QrCodeCallback? = null
    private var camera: Camera? = null
    private var surfaceReady = false
    private var scanning = false
    /**
     * Null until the first frame is measured, so the first brightness result is always reported.
     */
    private var dark: Boolean? = null
    private var listener: CameraViewListener? = null
    private var session: CameraSession? = null
    private var openFront = false
    /**
     * A view inflated from a layout (attrs given) opens its camera when shown.
     */
    private var openOnShow = attrs != null
    private var fullPreview = false
    private var clipLeft = 0
    private var clipTop = 0
    private var filterPanel: ViewGroup? = null
    private var otherFilterPanel: ViewGroup? = null
    /**
     * Index into the panel's labels and into CameraSession.setFilter; initCamera applies it to
     * each newly opened camera.
     */
    private var selectedFilter = 0

    fun setListener(listener: CameraViewListener?) {
        this.listener = listener
    }

    /** True fills the view with the preview, sized to the screen's proportions. */
    fun setFullPreview(value: Boolean) {
        fullPreview = value
    }

    fun getCameraSession(): CameraSession? = session

    fun isInitialized(): Boolean = session != null

    /**
     * Before a session exists, gives the facing that will be asked for.
     */
    fun isFrontface(): Boolean = session?.isFrontFace ?: openFront

    fun hasFrontFaceCamera(): Boolean {
        val info = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true
            }
        }
        return false
    }

    /** Closes this camera and opens the one facing the other way. */
    fun switchCamera() {
        // Worked out before close, which clears the session and would leave isFrontface reading
        // only openFront.
        val front = !isFrontface()
        close()
        openFront = front
        initCamera(front)
    }

    /** One zoom step in or out. */
    fun changeZoom(zoomIn: Boolean) {
        val params = camera?.parameters ?: return
        if (params.isZoomSupported) {
            setZoom(params.zoom + if (zoomIn) 1 else -1)
        }
    }

    fun setZoom(value: Int) {
        val current = session ?: return
        current.apply {
            if (it.isZoomSupported) {
                // The value is clamped: with maxZoom 30, 31 gives 30 and -1 gives 0, so changeZoom
                // cannot step past either end.
                it.zoom = value.coerceIn(0, it.maxZoom)
            }
        }
    }

    /** Focuses on the view point (x, y); the listener hears focusing start and end. */
    fun focusToPoint(x: Int, y: Int) {
        val cam = camera ?: return
        if (width <= 0 || height <= 0) {
            return
        }
        // The camera's focus areas run from -1000 to 1000 across the preview.
        val fx = (x * 2000 / width - 1000).coerceIn(-900, 900)
        val fy = (y * 2000 / height - 1000).coerceIn(-900, 900)
        session?.apply {
            if (it.maxNumFocusAreas > 0) {
                it.focusAreas = listOf(Camera.Area(Rect(fx - 100, fy - 100, fx + 100, fy + 100), 1000))
            }
        }
        listener?.onFocusChanged(true)
        try {
            cam.autoFocus { _, _ -> listener?.onFocusChanged(false) }
        } catch (e: Exception) {
            FileLog.e(e)
            // Without this, a failed autoFocus would leave the listener thinking focusing still
            // runs.
            listener?.onFocusChanged(false)
        }
    }

    /** Hides this many pixels of the preview at the left and right edges. */
    fun setClipLeft(value: Int) {
        clipLeft = value
        updateClip()
    }

    /** Hides this many pixels of the preview at the top and bottom edges. */
    fun setClipTop(value: Int) {
        clipTop = value
        updateClip()
    }

    private fun updateClip() {
        // With width 1080 and clipLeft 100 the visible part runs from 100 to 980; both zero
        // removes the clip.
        clipBounds = if (clipLeft == 0 && clipTop == 0) null else Rect(clipLeft, clipTop, width - clipLeft, height - clipTop)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip rectangle depends on the size, so it is rebuilt on each resize.
        updateClip()
    }

    /** Shows the filter panel of the screen's orientation, or hides both. */
    fun setFilterPanelVisible(visible: Boolean, portraitPanel: ViewGroup?, landscapePanel: ViewGroup?, portrait: Boolean) {
        filterPanel = if (portrait) portraitPanel else landscapePanel
        otherFilterPanel = if (portrait) landscapePanel else portraitPanel
        // The panel of the other orientation is hidden each time, so at most one panel shows.
        otherFilterPanel?.visibility = View.GONE
        filterPanel?.visibility = if (visible) View.VISIBLE else View.GONE
        markSelectedFilter()
    }

    fun isFilterPanelVisible(): Boolean = filterPanel?.visibility == View.VISIBLE

    fun hideFilterPanel() {
        filterPanel?.visibility = View.GONE
        otherFilterPanel?.visibility = View.GONE
    }

    /** The next (or previous) filter of the panel, going round. */
    fun switchFilter(next: Boolean) {
        // At least 1 avoids a modulo by zero when there are no labels. With 5 labels, going back
        // from 0 gives (0+4)%5 = 4.
        val count = filterLabels().size.coerceAtLeast(1)
        selectFilter((selectedFilter + if (next) 1 else count - 1) % count, true)
    }

    fun selectFilter(index: Int, animated: Boolean) {
        selectedFilter = index
        session?.setFilter(index)
        markSelectedFilter()
        if (animated) {
            // The chosen label starts 1.2 times its size and shrinks back over 200 ms.
            filterLabels().getOrNull(index)?.let { it.scaleX = 1.2f; it.scaleY = 1.2f; it.animate().scaleX(1f).scaleY(1f).setDuration(200).start() }
        }
    }

    private fun filterLabels(): List<TextView> {
        val labels = ArrayList<TextView>()
        fun collect(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                // Labels are gathered depth first, so their order follows the panel's layout
                // order.
                if (child is TextView) labels.add(child) else if (child is ViewGroup) collect(child)
            }
        }
        filterPanel?.let { collect(it) }
        return labels
    }

    private fun markSelectedFilter() {
        // The selected label is fully opaque, the others half transparent.
        filterLabels().forEachIndexed { i, label -> label.alpha = if (i == selectedFilter) 1f else 0.5f }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (openOnShow && visibility == View.VISIBLE) {
            // Attach and visibility may both fire; prepare keeps one registration and initCamera
            // does nothing while a camera is open.
            prepare()
            initCamera(openFront)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (openOnShow && visibility == View.VISIBLE && isAttachedToWindow) {
            prepare()
            initCamera(openFront)
        }
    }

    override fun onDetachedFromWindow() {
        close()
        super.onDetachedFromWindow()
    }

    /** Gives the camera back, with no word to CameraController's listener. */
    private fun close() {
        stopScan()
        // Camera and session are cleared before release, so other methods see no camera even when
        // release throws.
        val cam = camera ?: return
        camera = null
        session = null
        try {
            cam.stopPreview()
            cam.release()
        } catch (e: Exception) {
            FileLog.e(e)
        }
        delegate?.onCameraStateChanged(false)
    }

    fun setDelegate(delegate: CameraViewDelegate?) {
        this.delegate = delegate
    }

    fun setScanListener(listener: QrCodeScanDelegate?) {
        scanListener = listener
    }

    fun setScanListener(listener: QrCodeCallback?) {
        scanCallback = listener
    }

    /** Follows the preview surface, to show the camera on it once it exists. */
    fun prepare() {
        // Removing first keeps this view registered only once, so surface events are not delivered
        // twice.
        holder.removeCallback(this)
        holder.addCallback(this)
    }

    /** Opens the back (or front) camera when the device has one. */
    fun initCamera(front: Boolean) {
        // Only one camera at a time, and nothing opens until CameraController.initCamera has found
        // one.
        if (camera != null || !CameraController.getInstance().isCameraInitialized()) {
            return
        }
        delegate?.onCameraInit()
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        // When no camera has the asked facing, id stays 0 and the first camera opens; its real
        // facing is read again below.
        var id = 0
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                id = i
                break
            }
        }
        val cam = try {
            Camera.open(id)
        } catch (e: Exception) {
            FileLog.e(e)
            scanListener?.onScanQRCodeOpenCameraError()
            CameraController.getInstance().onCameraError()
            return
        }
        camera = cam
        Camera.getCameraInfo(id, info)
        // The rotation is read from the display on each call, 0 while the view has no display.
        session = CameraSession(cam, id, info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { display?.rotation ?: 0 }
        session?.setFilter(selectedFilter)
        delegate?.onCameraOpened(camera)
        listener?.onCameraReady()
        startPreview()
        delegate?.onCameraStateChanged(true)
    }

    fun startScan() {
        scanning = true
        // A one-shot callback delivers just the next frame; onPreviewFrame asks again when needed.
        camera?.setOneShotPreviewCallback(this)
    }

    fun stopScan() {
        scanning = false
        camera?.setOneShotPreviewCallback(null)
    }

    fun destroy(async: Boolean, whenDone: Runnable?) {
        stopScan()
        val cam = camera ?: return
        camera = null
        session = null
        // whenDone runs after release, then CameraController's listener hears it on the UI thread.
        val release = Runnable {
            try {
                cam.stopPreview()
                cam.release()
            } catch (e: Exception) {
                FileLog.e(e)
            }
            whenDone?.run()
            AndroidUtilities.runOnUIThread { CameraController.getInstance().onCameraReleased() }
        }
        if (async) Utilities.globalQueue.postRunnable(release) else release.run()
        // Sent at once, so with async it can come before the camera is actually released.
        delegate?.onCameraStateChanged(false)
    }

    private fun startPreview() {
        val cam = camera ?: return
        if (!surfaceReady) {
            // Without a surface the preview waits for surfaceCreated, which calls this again.
            return
        }
        try {
            choosePreviewSize(cam)
            cam.setPreviewDisplay(holder)
            cam.startPreview()
            listener?.onPreviewStarted(cam)
            if (scanning) {
                // Scanning resumes on the restarted preview.
                cam.setOneShotPreviewCallback(this)
            }
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    /** The preview size closest to the view's proportions, or the screen's for a full preview. */
    private fun choosePreviewSize(cam: Camera) {
        // Before layout the view is 0 by 0, so the screen size is used instead.
        val w = if (fullPreview || width == 0) AndroidUtilities.displaySize.x else width
        val h = if (fullPreview || height == 0) AndroidUtilities.displaySize.y else height
        if (w <= 0 || h <= 0) {
            return
        }
        // A 1080 by 1920 view gives 1.78, so a 1280x720 size (1.78) wins over 640x480 (1.33).
        val target = maxOf(w, h).toFloat() / minOf(w, h)
        val params = cam.parameters
        val best = params.supportedPreviewSizes?.minByOrNull { Math.abs(it.width.toFloat() / it.height - target) } ?: return
        params.setPreviewSize(best.width, best.height)
        cam.parameters = params
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        surfaceReady = true
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // surfaceCreated starts the preview again when a new surface comes.
        camera?.stopPreview()
    }

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        if (data == null || cam == null || !scanning) {
            return
        }
        // Width and height are read here, before posting; the frame's first width*height bytes are
        // the luminance read below.
        val size = cam.parameters.previewSize
        val width = size.width
        val height = size.height
        Utilities.globalQueue.postRunnable {
            var sum = 0L
            var count = 0
            var i = 0
            // Every 64th luminance byte is sampled: 1280x720 gives 14400 samples; an average under
            // 60 counts as dark.
            while (i < width * height) {
                sum += data[i].toInt() and 0xff
                count++
                i += 64
            }
            val isDark = count > 0 && sum / count < 60
            val text = try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(
                    PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).text
            } catch (e: Exception) {
                // A frame with no readable code gives null rather than an error.
                null
            }
            AndroidUtilities.runOnUIThread {
                // Brightness is reported only when it flips, even after scanning stops.
                if (isDark != dark) {
                    dark = isDark
                    scanListener?.onCameraAmbientBrightnessChanged(isDark)
                }
                // A result is dropped if scanning stopped or another camera was opened since the
                // frame was taken.
                if (!scanning || camera !== cam) {
                    return@runOnUIThread
                }
                if (text != null) {
                    scanListener?.onScanQRCodeSuccess(text)
                    scanCallback?.onScanned(text)
                } else {
                    // Only a miss asks for another frame; after a success scanning pauses until
                    // startScan.
                    cam.setOneShotPreviewCallback(this)
                }
            }
        }
    }
}
