/*
 * Stand-in for the AndroidX API-34 outline class (AndroidX isn't served): a context's virtual device.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceContexts {
    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static Context createDeviceContext(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}
