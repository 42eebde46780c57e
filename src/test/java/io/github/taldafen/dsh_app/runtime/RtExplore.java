package io.github.taldafen.dsh_app.runtime;

import io.github.taldafen.dsh_app.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ShadowFileSystemSync;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileSystemSync.class, instrumentedPackages = "unnamed.FileSystemSync")
public final class RtExplore {
    @Test
    public void explore() throws Exception {
        try { unnamed.StorageAccess.getStorageStatus(RuntimeEnvironment.getApplication()); } catch (Throwable t) { t.printStackTrace(System.out); }
        DartSide side = new DartSide();
        String[] lines = System.getProperty("rtlines").split(";;");
        for (String l : lines) {
            System.out.println("> " + l);
            System.out.println(side.run(l));
            side.settle();
            System.out.println(side.drain());
        }
        side.run("call dsh/runtime stop"); side.settle(); Thread.sleep(3000); side.settle();
    }
}
