/*
 * Plays app prompt sounds, the default ringtone, click feedback and vibrations from one shared
 * object. On first access, loadSounds runs on a Default-dispatcher coroutine and fills soundIds
 * with SoundPool sample ids. playSound looks names up in that map, so calls made before loading
 * finishes play nothing. Ringtone playback uses a fresh MediaPlayer on each call.
 */
package org.welnovel.messenger

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object PromptController : CoroutineScope {
    /**
     * Supplies coroutineContext, so the launch in init runs on Dispatchers.Default.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val defaultSoundKey = "default"
    val startRecordSoundKey = "startRecord"
    val sendRecordSoundKey = "sendRecord"

    /**
     * Only one stream is allowed, so a new sound can cut off the one already playing.
     */
    private var soundPool: SoundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                    AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
            .build()
    /**
     * Maps each key constant to a sample id; filled by loadSounds.
     */
    private val soundIds = HashMap<String, Int>()


    private fun getDefaultRingtoneUri(): Uri {
        return RingtoneManager.getActualDefaultRingtoneUri(ApplicationLoader.contextHolder.context, RingtoneManager.TYPE_RINGTONE)
    }

    init {
        launch {
            loadSounds()
        }
    }

    fun vibrateShort() {
        // A 10 ms pulse at amplitude 60 out of 255.
        vibrate(10, 60)
    }

    fun playSound(sName: String) {
        // Unknown names fall back to the default sound; if that is missing too, nothing plays.
        val soundResId = if (soundIds.containsKey(sName)) soundIds[sName] else soundIds[defaultSoundKey]
        // Full volume on both channels, priority 1, no loop and normal rate.
        soundResId?.let { soundPool.play(it, 1.0f, 1.0f, 1, 0, 1.0f) }
    }

    fun playDefaultSound() {
        playSound(defaultSoundKey)
    }

    fun playRingtone() {
        val mediaPlayer = MediaPlayer.create(ApplicationLoader.contextHolder.context, getDefaultRingtoneUri())
        mediaPlayer.isLooping = false
        // Frees the player after one pass, since looping is off.
        mediaPlayer.setOnCompletionListener { it.release() }
        try {
            mediaPlayer.prepare()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        mediaPlayer.start()
    }

    fun playSendRecordSound() {
        playSound(sendRecordSoundKey)
    }

    fun playStartRecordSound() {
        playSound(startRecordSoundKey)
    }

    fun loadSounds() {
        try {
            val context = ApplicationLoader.contextHolder.context
            val defaultSound = soundPool.load(context, R.raw.rpm_receive_sound, 1)
            val startRecordSound = soundPool.load(context, R.raw.start_record, 1)
            val sendRecordSound = soundPool.load(context, R.raw.send_record, 1)
            // Ids are stored only after all three loads return, so a failed load leaves the map
            // unchanged.
            soundIds[defaultSoundKey] = defaultSound
            soundIds[startRecordSoundKey] = startRecordSound
            soundIds[sendRecordSoundKey] = sendRecordSound
        }catch (e:Exception){
            FileLog.o(e.toString())
        }
    }

    fun playClickFeedback(v: View) {
        v.playSoundEffect(SoundEffectConstants.CLICK)
        // Flag 0 leaves the view's and the system's haptic settings in force.
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0)
    }

    fun release(){
        soundPool.release()
    }

    /**
     * An amplitude of -1 equals VibrationEffect.DEFAULT_AMPLITUDE; below API 26 the amplitude is
     * ignored.
     */
    fun vibrate(duration: Long, amplitude: Int = -1) {
        val vibrator = ApplicationLoader.contextHolder.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
        } else {
            vibrator.vibrate(duration)
        }
    }
}
