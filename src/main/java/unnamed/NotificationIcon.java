/*
 * Holds a notification entry's label, pending intent, extras and an icon created from a fixed
 * drawable resource. The constructor works out the icon's type and, for resource icons, stores the
 * resource id; the label passes through a formatter, and extras start empty.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import java.lang.reflect.InvocationTargetException;

public final class NotificationIcon
{
public IconCompat icon;
public final CharSequence label;
public final PendingIntent pendingIntent;
public final Bundle extras;
public boolean allowGeneratedReplies;
public final boolean enabled;
public int iconResId;

public NotificationIcon(String label, PendingIntent intent)
{
  IconCompat icon = IconCompat.createWithResource(2131165283);
  Bundle extras = new Bundle();
  allowGeneratedReplies = true;
  this.icon = icon;
  if (icon != null) {
    int iconType = icon.mType;
    // An unknown type is resolved from the wrapped platform icon
    if (iconType == -1) {
      Object iconObject = icon.mObj1;
      if (Build.VERSION.SDK_INT >= 28) {
        // API 28 exposes Icon.getType directly; older releases look the method up by reflection
        // and log and fall back to -1 if that fails.
        iconType = Api28Compat.getIconType(iconObject);
      } else {
        try {
          iconType = (Integer) iconObject.getClass().getMethod("getType", null).invoke(iconObject, null);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
          Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
          iconType = -1;
        }
      }
    }
    // Type 2 is IconCompat.TYPE_RESOURCE; only then is a resource id read, otherwise iconResId
    // stays 0.
    if (iconType == 2) {
      iconResId = icon.getResId();
    }
  }
  this.label = TextFormatter.format(label);
  pendingIntent = intent;
  this.extras = extras;
  enabled = true;
  allowGeneratedReplies = true;
}
}
