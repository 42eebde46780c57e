/*
 * Builds a CameraIdentifier from a primary permission string, an optional alternative and an
 * owner. buildRequest takes both strings from the options' key names and takes the owner from the
 * provider, which must be a ProviderRef.
 */
package unnamed;

import java.util.ArrayList;

public abstract class RequestFactory {
   public static final CameraIdentifier newRequest(
           String permission,
           String alternative,
           CompatCameraId animatedRefWithListener
   ) {
      permission.getClass();
      // The primary permission always comes first, and the alternative is appended only when
      // non-null, giving a list of one or two entries.
      ArrayList permissions = ListUtils.arrayListOf(new String[]{permission});
      if (alternative != null) {
         permissions.add(alternative);
      }

      return new CameraIdentifier(permissions, animatedRefWithListener);
   }

   public static final CameraIdentifier buildRequest(Options options, Options alternativeRequest) {
      String alternativeKey = alternativeRequest != null ? alternativeRequest.key.name() : null;
      CompatCameraId owner = ((ProviderRef)options.provider).owner;
      // A null owner fails here rather than inside the identifier.
      owner.getClass();

      return newRequest(options.key.name(), alternativeKey, owner);
   }
}
