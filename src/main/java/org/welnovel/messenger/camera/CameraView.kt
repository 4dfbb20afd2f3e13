// Camera preview (android.hardware.Camera) that reads QR codes from its frames with zxing core.
// A camera is a device: under Robolectric no frames arrive, so nothing is scanned there.
package org.welnovel.messenger.camera

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Utilities
import org.welnovel.ui.components.qrCode.QrCodeCallback
import org.welnovel.ui.components.qrCode.QrCodeScanDelegate

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, Camera.PreviewCallback {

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
    private var dark: Boolean? = null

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
        holder.removeCallback(this)
        holder.addCallback(this)
    }

    /** Opens the back (or front) camera when the device has one. */
    fun initCamera(front: Boolean) {
        if (camera != null || !CameraController.getInstance().isCameraInitialized()) {
            return
        }
        delegate?.onCameraInit()
        val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        val info = Camera.CameraInfo()
        var id = 0
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == facing) {
                id = i
                break
            }
        }
        try {
            camera = Camera.open(id)
        } catch (e: Exception) {
            FileLog.e(e)
            scanListener?.onScanQRCodeOpenCameraError()
            return
        }
        delegate?.onCameraOpened(camera)
        startPreview()
        delegate?.onCameraStateChanged(true)
    }

    fun startScan() {
        scanning = true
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
        val release = Runnable {
            try {
                cam.stopPreview()
                cam.release()
            } catch (e: Exception) {
                FileLog.e(e)
            }
            whenDone?.run()
        }
        if (async) Utilities.globalQueue.postRunnable(release) else release.run()
        delegate?.onCameraStateChanged(false)
    }

    private fun startPreview() {
        val cam = camera ?: return
        if (!surfaceReady) {
            return
        }
        try {
            cam.setPreviewDisplay(holder)
            cam.startPreview()
            if (scanning) {
                cam.setOneShotPreviewCallback(this)
            }
        } catch (e: Exception) {
            FileLog.e(e)
        }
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
        camera?.stopPreview()
    }

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        if (data == null || cam == null || !scanning) {
            return
        }
        val size = cam.parameters.previewSize
        val width = size.width
        val height = size.height
        Utilities.globalQueue.postRunnable {
            var sum = 0L
            var count = 0
            var i = 0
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
                null
            }
            AndroidUtilities.runOnUIThread {
                if (isDark != dark) {
                    dark = isDark
                    scanListener?.onCameraAmbientBrightnessChanged(isDark)
                }
                if (!scanning || camera !== cam) {
                    return@runOnUIThread
                }
                if (text != null) {
                    scanListener?.onScanQRCodeSuccess(text)
                    scanCallback?.onScanned(text)
                } else {
                    cam.setOneShotPreviewCallback(this)
                }
            }
        }
    }
}
