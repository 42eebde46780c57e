package io.github.taldafen.dsh_app;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import unnamed.ShadowFileSystemSync;

/**
 * The program's start under Robolectric: `mvn -q test -Dtest=Start -Dcalls=FILE` launches MainActivity,
 * then runs each line of FILE as the Dart side or the system would (see DartSide) and prints each reply.
 */
@RunWith(DeviceRunner.class) // Robolectric as the device, with Shizuku's user services in processes of their own
@Config(shadows = {ShadowFileSystemSync.class, A11yHost.Service.class, A11yHost.Screen.class, A11yHost.Field.class,
        MediaHost.Player.class, PdfHost.class},
        instrumentedPackages = "unnamed.FileSystemSync") // the device's sync: this machine's
public final class Start {
    @Test
    public void start() throws Exception {
        DartSide side = new DartSide();
        side.settle();
        System.out.println("started " + side.activity.getClass().getName() + side.drain());
        String calls = System.getProperty("calls");
        if (calls == null) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(calls))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    System.out.println(side.run(line));
                }
            }
        }
    }
}
