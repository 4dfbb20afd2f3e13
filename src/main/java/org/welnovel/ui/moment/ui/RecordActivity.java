/*
 * Runs a full-screen voice recording screen that records through the shared CircleMediaController,
 * driven by taps and by notifications coming back from it. Tapping the record button starts
 * recording; tapping it again stops it and swaps the button for cancel and done controls. Progress
 * notifications feed the elapsed-time label and the wave view while recording runs, and error or
 * too-short notifications reset the controls and show an alert. Done posts a friendCircleRecord
 * notification with the controller and the rounded length in seconds. Back and the cancel label
 * delete the controller's current audio file. Observers are added in onFragmentCreate and must be
 * removed in onFragmentDestroy.
 */
package org.welnovel.ui.moment.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.moment.componets.RecordWaveView;

public class RecordActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate
{

	private ImageView recordView;
	private ImageView cancleView;
	private ImageView doneView;
	private TextView timeView;
	private RecordWaveView recordWaveView;
	private TextView backView;
	/**
	 * Whole seconds from the latest progress notification, rounded to the nearest second, and sent
	 * with the done notification.
	 */
	private int recordTime;
	/**
	 * True from a start tap until the matching stop tap; error, too-short and back-press handling
	 * set it back to false.
	 */
	private boolean isRecord;
	private CircleMediaController mediaController;
	private NotificationCenter notificationCenter;
	/**
	 * Raw amplitude from the latest progress notification; it is scaled down before it reaches the
	 * wave view.
	 */
	private double amplitude;

	@Override
	public boolean onFragmentCreate()
	{
		mediaController = CircleMediaController.getInstance();
		notificationCenter = NotificationCenter.getInstance();
		// Each notification id registered here has a matching removeObserver call in
		// onFragmentDestroy, so these two lists must change together.
		notificationCenter.addObserver(this, NotificationCenter.friendCircleRecordProgressChanged);
		notificationCenter.addObserver(this, NotificationCenter.friendCircleRecordException);
		notificationCenter.addObserver(this, NotificationCenter.recordStartError);
		notificationCenter.addObserver(this, NotificationCenter.friendCircleRecordShort);
		notificationCenter.addObserver(this, NotificationCenter.recordAudioFirstWave);
		return super.onFragmentCreate();
	}

	@Override
	public View createView(Context context)
	{
		actionBar.setAddToContainer(false);
		View view = LayoutInflater.from(context).inflate(R.layout.activity_record, null);
		fragmentView = view;
		timeView = (TextView) view.findViewById(R.id.time);
		recordView = (ImageView) view.findViewById(R.id.record);
		recordWaveView = (RecordWaveView) view.findViewById(R.id.recordWave);
		backView = (TextView) view.findViewById(R.id.back);
		backView.setText(LocaleController.getString("Cancel", R.string.Cancel));
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
		// The top margin equals the status bar height, which keeps the label below the status bar
		// because the action bar is not added to the container.
		layoutParams.setMargins(AndroidUtilities.dp(20), AndroidUtilities.statusBarHeight, AndroidUtilities.dp(20), AndroidUtilities.dp(20));
		backView.setLayoutParams(layoutParams);
		cancleView = (ImageView) view.findViewById(R.id.cancle);
		doneView = (ImageView) view.findViewById(R.id.done);
		backView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// While recording, discarding asks for confirmation first; its OK button stops the
				// recording with argument 1, deletes the file and closes. When not recording, any
				// leftover file is deleted straight away.
				if (isRecord)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
					builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
					builder.setMessage(LocaleController.getString("AreYouSureDiscard", R.string.AreYouSureDiscard));
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener()
					{
						@TargetApi(Build.VERSION_CODES.GINGERBREAD)
						public void onClick(DialogInterface dialogInterface, int i)
						{

							mediaController.stopRecordingFriendCircle(1);
							if (mediaController != null && mediaController.getAudioFilePath() != null)
							{
								File audioFile = new File(mediaController.getAudioFilePath());
								if (audioFile.exists())
								{
									audioFile.delete();
								}
							}

							finishFragment();
						}
					});
					builder.show();
				} else
				{
					if (mediaController != null && mediaController.getAudioFilePath() != null)
					{
						File audioFile = new File(mediaController.getAudioFilePath());
						if (audioFile.exists())
						{
							audioFile.delete();
						}
					}
					finishFragment();
				}
			}
		});
		cancleView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only resets the controls to the idle record button and clears time and wave; the
				// recorded file is left alone.
				cancleView.setVisibility(View.GONE);
				doneView.setVisibility(View.GONE);
				recordView.setVisibility(View.VISIBLE);
				timeView.setText("00:00:00");
				recordWaveView.setAmplitude(0);
			}
		});
		recordView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// On API 23+ without RECORD_AUDIO, the tap only requests the permission (request
				// code 3) and isRecord is not flipped, so the user must tap again once it is
				// granted.
				if (Build.VERSION.SDK_INT >= 23 && getParentActivity() != null && getParentActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
				{
					getParentActivity().requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 3);
				} else
				{
					if (!isRecord)
					{
						recordView.setImageResource(R.drawable.record_stop);
						mediaController.startRecordingFriendCicre();
					} else
					{
						recordView.setImageResource(R.drawable.record_start);
						mediaController.stopRecordingFriendCircle(1);
						cancleView.setVisibility(View.VISIBLE);
						doneView.setVisibility(View.VISIBLE);
						recordView.setVisibility(View.GONE);
						recordWaveView.setAmplitude(0);
					}
					// Flipped after the start or stop call; if starting fails, the
					// recordStartError or exception notification sets it back to false.
					isRecord = !isRecord;
				}
			}
		});
		doneView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The fragment is finished before the notification is posted; the receiver gets
				// the controller and recordTime as arguments.
				finishFragment();
				NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleRecord, mediaController, recordTime);
			}
		});
		return view;
	}

    @Override
    public void finishFragment() {
        recordWaveView.setVisibility(View.GONE);
        super.finishFragment();
    }

    @Override
	public void onFragmentDestroy()
	{
		super.onFragmentDestroy();
		notificationCenter.removeObserver(this, NotificationCenter.friendCircleRecordProgressChanged);
		notificationCenter.removeObserver(this, NotificationCenter.friendCircleRecordException);
		notificationCenter.removeObserver(this, NotificationCenter.recordStartError);
		notificationCenter.removeObserver(this, NotificationCenter.friendCircleRecordShort);
		notificationCenter.removeObserver(this, NotificationCenter.recordAudioFirstWave);
	}

	@Override
	public boolean onBackPressed()
	{
		if (isRecord && mediaController != null)
		{
			// Back press stops with argument 0, while the discard dialog and the stop tap pass 1.
			mediaController.stopRecordingFriendCircle(0);
			isRecord = false;
		}
		if (mediaController != null && mediaController.getAudioFilePath() != null)
		{
			File audioFile = new File(mediaController.getAudioFilePath());
			if (audioFile.exists())
			{
				audioFile.delete();
			}
		}
		return super.onBackPressed();
	}

	/**
	 * Checks microphone access by actually opening an AudioRecord at 44100 Hz, stereo, 16-bit PCM
	 * and trying to start it. It returns false when the recorder does not reach
	 * RECORDSTATE_RECORDING, and it releases the recorder on both paths.
	 */
	public boolean isHasPermission(Context context)
	{
		boolean hasPermission = true;

		int buffsize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, buffsize);
		try
		{
			//开始录制音频
			audioRecord.startRecording();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
		{
			hasPermission = false;
			audioRecord.release();
		} else
		{
			audioRecord.stop();
			audioRecord.release();
		}
		return hasPermission;
	}

	@Override
	public void didReceivedNotification(int id, Object... args)
	{
		if (id == NotificationCenter.friendCircleRecordProgressChanged)
		{
			// Example: millis 65740 gives seconds 65, rounded up to 66 because 740 >= 500, and
			// milliSeconds 74, so the label reads "01:06:74" and recordTime becomes 66. The last
			// field holds hundredths taken from the unrounded remainder.
			long millis = (long) args[0];
			long seconds = millis / 1000;
			if (millis % 1000 >= 500)
				seconds++;
			int milliSeconds = (int) (millis % 1000)/10;
			String time = String.format("%02d:%02d:%02d", seconds / 60, seconds % 60, milliSeconds);
			recordTime = (int) seconds;
			timeView.setText(time);

			amplitude = (double)args[1];
			// The amplitude is divided by 100 before it reaches the wave view; for example, 4500
			// becomes 45.0f.
			float curamplitude = (float) (amplitude / 100);
			recordWaveView.setAmplitude(curamplitude);
		} else if (id == NotificationCenter.friendCircleRecordException || id == NotificationCenter.recordStartError)
		{
			// The UI updates are posted to the UI thread, because the flag, button image and
			// dialog must change there.
			AndroidUtilities.runOnUIThread(new Runnable()
			{
				@Override
				public void run()
				{
					isRecord = false;
					recordView.setImageResource(R.drawable.record_start);
					AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
					builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
					builder.setMessage(LocaleController.getString("AudioException", R.string.AudioException));
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
					builder.show();
				}
			});
		} else if (id == NotificationCenter.friendCircleRecordShort)
		{
			// A too-short recording resets the whole screen to its idle state: record button
			// shown, cancel and done hidden, time cleared.
			AndroidUtilities.runOnUIThread(new Runnable()
			{
				@Override
				public void run()
				{
					isRecord = false;
					recordView.setImageResource(R.drawable.record_start);
					timeView.setText("00:00:00");
					cancleView.setVisibility(View.GONE);
					doneView.setVisibility(View.GONE);
					recordView.setVisibility(View.VISIBLE);
					AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
					builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
					builder.setMessage(LocaleController.getString("AudioTooShort", R.string.AudioTooShort));
					builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
					builder.show();
				}
			});
		} else if (id == NotificationCenter.recordAudioFirstWave)
		{

		}
	}
}
