/*
 * Manages an overlay view added through a WindowManager and redraws it through Choreographer frame
 * callbacks; two static helpers also check an AOT shared library path and add it as a flag.
 * frameCallbackPosted stops the same callback from being queued twice and is cleared when the
 * overlay is removed. Showing draws a frame at once and then queues a callback, and hiding removes
 * both the callback and the view. updateWindowSize fits the layout params to the window and, from
 * API 31, sets the overlay's corner radius from the display's rounded corners.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class WindowOverlay
{
/**
 * True while frameCallback is queued with Choreographer; postFrameCallback2 sets it and
 * removeOverlay clears it.
 */
public boolean frameCallbackPosted;
public boolean shown;
public Object overlayView;
public Object windowManager;
public Object layoutParams;
public long startTimeNanos;
public Object frameCallback;

public Object frameDriver;

/**
 * The path is accepted only when its canonical form, with symlinks and ".." resolved, lies inside
 * the app's files directory; a rejected or unresolvable path gives null.
 */
public static String validateAotLibraryPath(Context context, String string)
throws IOException
{
  File file = new File(string);
  String canonicalPath;
  try {
    canonicalPath = file.getCanonicalPath();
  } catch (IOException ioe) {
    Log.e("FlutterLoader",
        "External path " + file.getPath() + " is not a valid path. Please " + "ensure this shared AOT library exists.");
    return null;
  }

  // The separator is appended so that a sibling directory such as files2 does not pass a prefix
  // check meant for files.
  boolean pathAllowed = canonicalPath.startsWith(StringBuilders.of(
      context.getApplicationContext().getFilesDir().getCanonicalPath()).append(File.separator).toString());

  boolean isLibFile = canonicalPath.endsWith("");

  if (pathAllowed && isLibFile) {
    return canonicalPath;
  }
  Log.e("FlutterLoader", "External path " + canonicalPath + " rejected; not overriding aot-shared-library-name.");
  return null;
}

/**
 * Any failure, including an IOException while reading the files directory, is only logged; a valid
 * path is inserted at index 0 of result after the flag prefix.
 */
public static void addAotSharedLibraryName(
    Context context, String aotSharedLibraryName, ArrayList result)
{
  String validatedAotLibraryPath;

  try {
    validatedAotLibraryPath = validateAotLibraryPath(
        context, aotSharedLibraryName);
  } catch (IOException e) {
    Log.e("FlutterLoader",
        "Error while validating AOT shared library name flag: " + aotSharedLibraryName, e);
    validatedAotLibraryPath = null;
  }

  if (validatedAotLibraryPath != null) {
    result.add(0, FlutterFlags.instance.prefix + validatedAotLibraryPath);
  } else {
    Log.e("FlutterLoader",
        "Skipping unsafe AOT shared library name flag: " + aotSharedLibraryName + ". Please ensure that the library is vetted and placed in your application's internal storage.");
  }
}

/**
 * Nothing happens until the view is attached; showing draws one frame at the current uptime and
 * then queues a callback for the frames that follow.
 */
public void setShown(boolean show)
{
  if (!((OverlayView) overlayView).isAttachedToWindow()) {
    return;
  }
  if (show) {
    FrameDriver frameDriver = (FrameDriver) WindowOverlay.this.frameDriver;
    long now = SystemClock.uptimeMillis();
    boolean force = false;
    frameDriver.dispatchFrame(now, force);

    shown = true;
    postFrameCallback2();
  } else {
    removeOverlay();
  }
}

public void updateWindowSize()
{

  WindowManager windowManager = (WindowManager) this.windowManager;
  WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.layoutParams;

  final int sdk = Build.VERSION.SDK_INT;
  // Below API 30 the params simply match the parent; from API 30 they take the window's current
  // bounds in pixels.
  if (sdk < Build.VERSION_CODES.R) {
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
  } else {
    android.graphics.Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
    bounds.getClass();
    int boundsWidth = bounds.width();
    layoutParams.width = boundsWidth;
    int boundsHeight = bounds.height();

    layoutParams.height = boundsHeight;
    if (sdk >= Build.VERSION_CODES.S) {
      android.view.WindowInsets insets = windowManager.getCurrentWindowMetrics().getWindowInsets();
      insets.getClass();

      OverlayView locationOverlay = (OverlayView) this.overlayView;

      // Corner positions 0 to 3 are top-left, top-right, bottom-right and bottom-left; a missing
      // corner counts as radius 0.
      android.view.RoundedCorner topLeftCorner = insets.getRoundedCorner(0);
      int leftMax = topLeftCorner != null ? topLeftCorner.getRadius() : 0;

      android.view.RoundedCorner topRightCorner = insets.getRoundedCorner(1);
      int rightMax = topRightCorner != null ? topRightCorner.getRadius() : 0;

      android.view.RoundedCorner bottomRightCorner = insets.getRoundedCorner(2);
      int topMax = bottomRightCorner != null ? bottomRightCorner.getRadius() : 0;

      android.view.RoundedCorner bottomLeftCorner = insets.getRoundedCorner(3);
      int bottomMax = bottomLeftCorner != null ? bottomLeftCorner.getRadius() : 0;

      // The overlay uses the largest of the four radii: corners of 40, 40, 0 and 0 give 40.
      int[] sideRadiuses = {rightMax, topMax, bottomMax};
      for (int i = 0; i < 3; i++) {
        int currentRadius = sideRadiuses[i];
        if (currentRadius > leftMax) {
          leftMax = currentRadius;
        }
      }
      // Layout is redone only when the radius changes and only once the view has a positive width.
      if (leftMax != locationOverlay.cornerRadius) {
        locationOverlay.cornerRadius = leftMax;
        int currentWidth = locationOverlay.getWidth();
        if (currentWidth > 0) {
          int currentHeightX2 = locationOverlay.getHeight();
          locationOverlay.updateLayout(currentWidth, currentHeightX2);
        }
      }
    }
  }
}

public void removeOverlay()
{
  // The callback is removed only if it was queued, and the flag is then cleared so that a later
  // show can queue it again.
  if (frameCallbackPosted) {
    Choreographer.getInstance().removeFrameCallback((OverlayFrameCallback) frameCallback);
  }
  frameCallbackPosted = false;

  shown = false;
  // removeView can throw when the view is not attached to this window manager; such errors are
  // swallowed so that hiding always finishes.
  try {
    ((WindowManager) windowManager).removeView((OverlayView) overlayView);
  } catch (Exception e) {
    // ignore errors when removing the view
  }
}

public void postFrameCallback2()
{
  // Nothing is queued when a callback is already pending or the view is detached, so at most one
  // callback waits at a time.
  if (!frameCallbackPosted && ((OverlayView) overlayView).isAttachedToWindow()) {
    frameCallbackPosted = true;
    Choreographer.getInstance().postFrameCallback((OverlayFrameCallback) frameCallback);
  }
}

/**
 * Visibility changes only when it differs from the target, and a frame callback is then queued to
 * redraw; a detached view is left as it is.
 */
public void setOverlayVisible(boolean useVisible)
{
  View view = (OverlayView) overlayView;
  if (view.isAttachedToWindow()) {
    int targetVisibility = View.VISIBLE;
    if (useVisible) {
      targetVisibility = View.INVISIBLE;
    }
    if (view.getVisibility() != targetVisibility) {
      view.setVisibility(targetVisibility);
      postFrameCallback2();
    }
  }
}
}
