package io.github.taldafen.dsh_app;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * app_process on this machine (src/test/host/app_process): runs the main of the class it is given in a
 * process of its own, on Robolectric as the device's framework. The class's standard output is the
 * process's; what Robolectric prints on its way up goes to the error stream.
 */
@RunWith(RobolectricTestRunner.class)
public final class AppProcess {
    public static void main(String[] args) {
        System.setOut(System.err);
        System.setProperty("app_process.args", String.join("\n", args));
        System.exit(new JUnitCore().run(Request.method(AppProcess.class, "run")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("app_process.args").split("\n");
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out)));
        Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
}
