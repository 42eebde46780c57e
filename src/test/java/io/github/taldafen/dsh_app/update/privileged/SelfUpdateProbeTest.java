package io.github.taldafen.dsh_app.update.privileged;

import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.system.Os;
import android.system.OsConstants;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfUpdateProbeTest {
    void t(String n, java.util.concurrent.Callable<Object> c) {
        try { System.out.println("PROBE " + n + " = " + c.call()); } catch (Throwable e) { System.out.println("PROBE " + n + " ! " + e); }
    }
    @Test public void probe() throws Exception {
        t("appuid", () -> RuntimeEnvironment.getApplication().getApplicationInfo().uid);
        t("myuid", () -> Process.myUid());
        t("calling", () -> Binder.getCallingUid());
        File d = new File("/tmp/su-probe"); d.mkdirs();
        t("chmod", () -> { Os.chmod(d.getPath(), 448); return "ok"; });
        t("open", () -> { FileDescriptor fd = Os.open(d.getPath() + "/x" + System.nanoTime(), OsConstants.O_WRONLY | OsConstants.O_CREAT | OsConstants.O_EXCL | OsConstants.O_CLOEXEC, 384);
            FileOutputStream o = new FileOutputStream(fd); o.write(1); o.getFD().sync(); Os.close(fd); return "ok"; });
        File f = new File(d, "y"); try (FileOutputStream o = new FileOutputStream(f)) { o.write(new byte[]{1,2,3}); }
        t("pfd", () -> { ParcelFileDescriptor p = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            ParcelFileDescriptor q = p.dup(); InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(q); int a = in.read(); in.close();
            return a + " " + p.getStatSize() + " " + Os.fstat(p.getFileDescriptor()).st_ino + " " + Os.stat(f.getPath()).st_ino + " " + p.getFileDescriptor().valid(); });
        t("excl", () -> { Os.open(f.getPath(), OsConstants.O_WRONLY | OsConstants.O_CREAT | OsConstants.O_EXCL, 384); return "opened?!"; });
    }
}
