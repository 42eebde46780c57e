/*
 * Measures the device for its performance profile: low-RAM flag and total memory, the number of CPU
 * cores and of processors available, each core's maximum frequency in kHz, the SDK level and the
 * media performance class, with the time it was measured.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public final class DeviceProfileReader {
    public static final DeviceProfileReader INSTANCE = new DeviceProfileReader();

    private DeviceProfileReader() {
    }

    public final DeviceProfile readProfile(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        Boolean lowRam = null;
        Long totalMemory = null;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            lowRam = activityManager.isLowRamDevice();
            totalMemory = memoryInfo.totalMem;
        }
        File[] cores = new File("/sys/devices/system/cpu").listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        ArrayList<Long> maxKhz = new ArrayList<>();
        if (cores != null) {
            for (File core : cores) {
                try {
                    File freq = new File(core, "cpufreq/cpuinfo_max_freq");
                    maxKhz.add(Long.parseLong(new String(Files.readAllBytes(freq.toPath()), StandardCharsets.US_ASCII).trim()));
                } catch (Exception e) {
                    // A core without a readable frequency is left out.
                }
            }
        }
        Integer mediaClass = Build.VERSION.SDK_INT >= 31 ? Integer.valueOf(Build.VERSION.MEDIA_PERFORMANCE_CLASS) : null;
        return new DeviceProfile(lowRam, totalMemory, cores != null ? Integer.valueOf(cores.length) : null,
                Runtime.getRuntime().availableProcessors(), maxKhz, Build.VERSION.SDK_INT, mediaClass, false,
                System.currentTimeMillis());
    }
}
