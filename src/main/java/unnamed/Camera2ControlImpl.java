/*
 * Builds capture options and applies them to a capture session, returning a ChannelResultHolder
 * that completes once a closed session reports a matching tag. updateLock guards optionsBuilder
 * while tagLock guards the currentFuture and previousFuture pair, which updateOptions replaces and
 * onSessionClosed completes and clears. The tag is the new holder's hashCode, stored in the
 * session options under "Camera2CameraControl.tag" so onSessionClosed can tell which request's
 * options that session carried.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Camera2ControlImpl implements RequestListener {
  public final Object updateLock = new Object();
  public final Object tagLock = new Object();

  public ChannelResultHolder currentFuture;
  public ChannelResultHolder previousFuture;

  public OptionsBuilder optionsBuilder = new OptionsBuilder(0);

  /**
   * With a session, massRelease fails the pending holder, and otherwise links the new holder with
   * the pending one. Without a session, the holder waits as previousFuture.
   */
  public ChannelResultHolder updateOptions(RequestControl session,
      boolean massRelease) {
    ChannelResultHolder completer = new ChannelResultHolder();
    CaptureOptions oldOptions;
    synchronized (updateLock) {
      CaptureOptions newOptions = optionsBuilder.build();

      oldOptions = newOptions;
    }
    // Both futures are swapped under tagLock, which onSessionClosed also holds while reading and
    // clearing them, so a close cannot observe a half-updated pair.
    synchronized (tagLock) {
      if (session != null) {
        if (!massRelease) {
          if (currentFuture != null) {
            ResultLinks.link(completer, currentFuture);
          }
        } else if (currentFuture != null) {
          currentFuture.failWith(
              new TextPayload("Camera2CameraControl was updated " + "with new options."));
        }

        currentFuture = completer;
        // Only the latest applied holder's hash is compared on close, so a session carrying an
        // older tag completes nothing.
        Integer tag = completer.hashCode();
        Map<String, Object> keepFields = Collections.singletonMap("Camera2CameraControl.tag", tag);

        session.applyOptions(oldOptions, keepFields);
      } else {
        // No options are applied without a session; an earlier waiting holder is failed and
        // replaced, and the new one completes only alongside a later matching currentFuture.
        if (previousFuture != null) {
          previousFuture.failWith(
              new TextPayload("Camera2CameraControl was updated " + "with new options."));
        }

        previousFuture = completer;
      }

      return completer;
    }
  }

  @Override
  public void onSessionClosed(SessionConfig session,
      long cancelTime, CaptureContext loadCompleter) {
    synchronized (tagLock) {
      ChannelResultHolder current = currentFuture;
      if (current != null) {
        Integer tag = current.hashCode();
        TagBundle options = (TagBundle) session.retrieveOption(ConfigKeys.TAG_BUNDLE, TagBundle.EMPTY);
        Object sessionTag = options.tags.get("Camera2CameraControl.tag");
        // A match completes the current holder, then any waiting previous holder, clearing both so
        // neither completes twice.
        if (Checks.areEqual(sessionTag, tag)) {
          current.complete(null);
          currentFuture = null;
          ChannelResultHolder previous = previousFuture;
          if (previous != null) {
            previous.complete(null);
            previousFuture = null;
          }
        }
      }
    }
  }
}
