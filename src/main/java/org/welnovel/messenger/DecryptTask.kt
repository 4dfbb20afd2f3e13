/*
 * Decrypts an AES/CFB byte array whose first 16 bytes serve as the IV, using a URL-safe unpadded
 * Base64 key. The plaintext is written to the moments directory under fullFileName. The bytes go
 * first to a timestamped temp file, which is then copied to the destination and removed.
 */
package org.welnovel.messenger

import com.google.android.gms.common.util.Base64Utils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.welnovel.ui.moment.messenger.FileUtils

/**
 * 文件解密任务
 */
private class DecryptTask(private val password: String
                          , private val fileBytes: ByteArray
                          , private val onError:(Exception)->Unit
                          , private val fullFileName: String
                          , private val onSuccess:(File)->Unit) : Runnable{
    override fun run() {
        try {
        val enKey = Base64Utils.decodeUrlSafeNoPadding(password)
        // 待解密的byte数组
        val modelBytes = fileBytes

        // 解密需要使用的IV规约准备
        val iv = ByteArray(16)
        System.arraycopy(modelBytes, 0, iv, 0, iv.size)
        val ivParameterSpec = IvParameterSpec(iv)

        // 完成解密
        val cipher = Cipher.getInstance("AES/CFB/NoPadding")
        val keySpec = SecretKeySpec(enKey, "AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        // The whole input, IV included, is decrypted, so the output length equals the input length
        // and its first 16 bytes are dropped below; a 48-byte input yields 32 written bytes.
        val tempDecryptedBytes = cipher.doFinal(modelBytes)
        val decryptedBytes = ByteArray(modelBytes.size - 16)
        // Inputs of 16 bytes or fewer leave nothing to write and are rejected; inputs under 16
        // bytes have already failed at the IV copy.
        if (tempDecryptedBytes.size < 17) {
            val e = Exception("解密后的byte数组长度过小, 丢弃")
            FileLog.e(e)
            onError(e)
            return
        }
        System.arraycopy(tempDecryptedBytes, 16, decryptedBytes, 0, tempDecryptedBytes.size - 16)

        // 写入文件
        val tempFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("tmp_file"), System.currentTimeMillis().toString() + fullFileName)
        val file = File(ApplicationLoader.applicationContext.getExternalFilesDir("moments"), fullFileName)
        if (file.exists()) {
            file.delete()
        }
        var fileOutputStream: FileOutputStream? = null
        var bufferedOutputStream: BufferedOutputStream? = null
        var failed = false
        try {
            fileOutputStream = FileOutputStream(tempFile)
            bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            bufferedOutputStream.write(decryptedBytes)
            bufferedOutputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.e("write to file failed:" + e.message)
            // 切回主线程执行回调
            failed = true
            // Write errors are reported on the UI thread, while the length check and the outer
            // catch call onError on the running thread.
            AndroidUtilities.runOnUIThread { onError(e) }
        } finally {
            fileOutputStream?.close()
            bufferedOutputStream?.close()
            if (file.exists()) {
                file.delete()
            }
            // 复制到外部存储器
            if (!failed) FileUtils.copyFile(tempFile, file)
            // 删除临时文件
            tempFile.delete()
            // 切回主线程执行回调
            if (!failed) AndroidUtilities.runOnUIThread { onSuccess(file) }
        }
        } catch (e: Exception) {
            FileLog.e(e)
            onError(e)
        }
    }

}
