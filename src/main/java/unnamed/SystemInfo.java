/*
 * The device phone control runs on, as the tools report it.
 */
package unnamed;

import android.os.Build;

/**
 * Holds the SDK level, release string, manufacturer and model of a device.
 */
public final class SystemInfo {
    public final int sdkInt;
    public final String release;
    public final String manufacturer;
    public final String model;

    public SystemInfo(int sdkInt, String release, String manufacturer, String model) {
        this.sdkInt = sdkInt;
        this.release = release;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    /**
     * Reads the current values of Android's Build constants on each call.
     */
    public static SystemInfo current() {
        return new SystemInfo(Build.VERSION.SDK_INT, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL);
    }
}
