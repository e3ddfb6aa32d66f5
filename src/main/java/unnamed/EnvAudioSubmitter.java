/*
 * Records three-second chunks of microphone audio and hands each one to the smart-suggest engine,
 * starting a new capture whenever a filter is added. start builds a private handler thread and a
 * 48 kHz mono 16-bit AudioRecord whose marker listener runs on that thread. Messages 1 and 2 on
 * the handler start recording; reaching the marker stops it, reads the samples and submits them.
 * stop releases the recorder, quits the thread and unregisters from the event bus, so a later
 * start rebuilds everything.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.hereone.HereOneApp;
import com.squareup.otto.Subscribe;

public class EnvAudioSubmitter
{
  private static final String TAG = EnvAudioSubmitter.class.getSimpleName();
  /**
   * Size in bytes: 288000 bytes of 16-bit samples is 144000 samples, which at 48000 Hz is three
   * seconds of mono audio.
   */
  private static final int BUFFER_SIZE = 288000;
  /**
   * Holds one chunk of 144000 samples; every marker callback reads into this same array before
   * passing it on.
   */
  private static short[] buffer = new short[BUFFER_SIZE / 2];
  private SubmitHandler handler;
  private AudioRecord recorder;
  /**
   * Set to the what of the last start message handled, 1 or 2.
   */
  private int mode = -1;
  private AudioRecord.OnRecordPositionUpdateListener positionListener = new AudioRecord.OnRecordPositionUpdateListener()
  {
    @Override
    public void onMarkerReached(AudioRecord record)
    {
      // Stop at the marker and pull the captured samples into the buffer
      record.stop();
      // Read after stop so the samples captured up to the marker are drained; the engine then
      // receives the whole array.
      record.read(EnvAudioSubmitter.buffer, 0, EnvAudioSubmitter.buffer.length);
      HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(EnvAudioSubmitter.buffer);
    }

    @Override
    public void onPeriodicNotification(AudioRecord record)
    {
    }
  };

  private EnvAudioSubmitter()
  {
  }

  public static EnvAudioSubmitter getInstance()
  {
    return EnvAudioSubmitter.Holder.INSTANCE;
  }

  private void setup()
  {
    if (this.handler == null)
    {
      HandlerThread thread = new HandlerThread("EnvAudioSubmitter");
      thread.start();
      this.handler = new SubmitHandler(thread.getLooper());
    }
    if (this.recorder == null)
    {
      this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 288000);
      // Passing the handler makes the marker callback run on the submitter's own thread rather
      // than the caller's.
      this.recorder.setRecordPositionUpdateListener(this.positionListener, this.handler);
      // Marker in frames: 144000 frames at 48000 Hz fire the listener after three seconds,
      // matching the buffer length.
      this.recorder.setNotificationMarkerPosition(144000);
    }
    try
    {
      // Registration lets onFilterChanged receive bus events; it is attempted on every setup call.
      HereOneApp.getInstance().getModelComponent().getBus().register(this);
      return;
    }
    catch (IllegalArgumentException e)
    {
      // registration failure is ignored
    }
  }

  public synchronized void start()
  {
    // handler is non-null only between start and stop, so it serves as the started flag.
    if (this.handler != null)
    {
      Log.i(TAG, "Env Audio Submitter is already started");
    }
    else
    {
      setup();
      // Message 1 starts the first recording on the handler thread.
      this.handler.sendEmptyMessage(1);
    }
  }

  public synchronized void stop()
  {
    if (this.recorder != null)
    {
      this.recorder.stop();
      this.recorder.release();
      // With the recorder nulled, any start message still queued skips recording, since
      // handleMessage checks for null.
      this.recorder = null;
    }
    if (this.handler != null)
    {
      this.handler.getLooper().quit();
      this.handler = null;
    }
    try
    {
      HereOneApp.getInstance().getModelComponent().getBus().unregister(this);
    }
    catch (IllegalArgumentException e)
    {
      Log.d(TAG, "IllegalArgumentException : " + e.getMessage());
    }
  }

  @Subscribe
  public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent event)
  {
    // Only additions trigger a new capture; removals and other change types are ignored.
    if (event.mChangeType == DeviceEvents.FiltersUpdatedEvent.ChangeType.Added)
      this.handler.sendEmptyMessage(2);
  }

  static class Holder
  {
    static final EnvAudioSubmitter INSTANCE = new EnvAudioSubmitter();
  }

  class SubmitHandler extends Handler
  {
    SubmitHandler(Looper looper)
    {
      super(looper);
    }

    @Override
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      case 2:
        // A pending start request is dropped because this message starts recording itself.
        removeMessages(1);
        // falls through to start recording
      case 1:
        EnvAudioSubmitter.this.mode = message.what;
        synchronized (EnvAudioSubmitter.this)
        {
          // Checked under the instance lock because stop may null the recorder from another
          // thread; startRecording is skipped while already recording, so repeated messages do not
          // restart a capture in progress.
          if (EnvAudioSubmitter.this.recorder != null
              && EnvAudioSubmitter.this.recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
            EnvAudioSubmitter.this.recorder.startRecording();
        }
        break;
      default:
        break;
      }
    }
  }
}
