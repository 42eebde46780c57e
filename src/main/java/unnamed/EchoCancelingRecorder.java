/*
 * Microphone capture driven through an AudioRecord, a recording thread and an optional
 * AcousticEchoCanceler, with volatile running and paused flags shared across threads. setPaused
 * records the pause state and reports it with a timestamp to the current SilenceDetector listener.
 * stopRecording tears everything down in a fixed order: stop the recorder, join the thread,
 * release the canceler, and release the recorder. Each teardown step is guarded separately, so one
 * failure is logged and never skips the rest.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Handler;
import android.os.SystemClock;

import kotlin.Result;
import kotlin.Unit;

/** Microphone capture with an optional acoustic echo canceler. */
public final class EchoCancelingRecorder {
  public final Handler handler;

  public SilenceDetector listener;

  public final LogSink dispatcherA;
  public final LogSink dispatcherB;

  public EchoCancelingRecorder(Handler thread, LogSink dispatcher,
      LogSink dispatcher2) {
    handler = thread;
    dispatcherA = dispatcher;
    dispatcherB = dispatcher2;
  }

  public Thread recordingThread;

  public AudioRecord recorder;

  public AcousticEchoCanceler echoCanceler;

  public volatile boolean running;

  public volatile boolean paused;


  /** Incremented on every {@link #stopRecording} call and never reset. */
  public int stopCount;
  public boolean released;

  /**
   * The volatile flag is set first; the detector then receives the elapsed-realtime timestamp
   * while its monitor is held, so recordPause calls do not interleave.
   */
  public void setPaused(final boolean y) {
    paused = y;
    // The listener is read once into a local, so the null check and the call use the same object
    // even if stopRecording clears the field.
    final SilenceDetector silenceDetector = listener;
    if (silenceDetector == null) return;
    synchronized (silenceDetector) {
      long nowElapsedMs = SystemClock.elapsedRealtime();
      boolean nowPaused = y;
      silenceDetector.recordPause(nowElapsedMs, nowPaused);
    }
  }

  /**
   * Stops and releases the recorder, its thread and the echo canceler.
   * <p>Returns true if there was no recorder, or if the recording thread is
   * missing or has finished within the join timeout.</p>
   */
  public boolean stopRecording() {
    ++stopCount;
    // running is cleared, and stopCount counted, even on calls that return early because no
    // recorder exists.
    this.running = false;
    final AudioRecord recorderToStop = this.recorder;
    if (recorderToStop == null) return true;
    // Clearing the field before teardown makes a repeated call return true at once.
    this.recorder = null;
    listener = null;
    try {
      // The Result values are discarded; the try only keeps a failing stop from skipping the join
      // and the releases.
      recorderToStop.stop();
    } catch (Throwable th) {
      Logger.logError(th);
    }
    Thread thread = this.recordingThread;
    this.recordingThread = null;
    try {
      Unit unit;
      if (thread != null) {
        // Waits at most 300 ms; the canceler and recorder are released after this whether or not
        // the thread has ended.
        thread.join(300L);
        unit = kotlin.Unit.INSTANCE;
      } else {
        unit = null;
      }
    } catch (Throwable th) {
      Logger.logError(th);
    }
    // A null thread gives true; a thread still alive after the join gives false.
    boolean recordingThreadExited = thread == null || !thread.isAlive();
    try {
      AudioEffect canceler = this.echoCanceler;
      Unit unit;
      if (canceler != null) {
        canceler.release();
        unit = kotlin.Unit.INSTANCE;
      } else {
        unit = null;
      }
    } catch (Throwable th) {
      Logger.logError(th);
    }
    // The canceler field is cleared even if release threw, so a later call never releases it
    // again.
    this.echoCanceler = null;
    try {
      recorderToStop.release();
    } catch (Throwable th) {
      Logger.logError(th);
    }
    return recordingThreadExited;
  }
}
