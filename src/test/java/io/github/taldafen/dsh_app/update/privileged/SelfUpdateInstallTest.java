package io.github.taldafen.dsh_app.update.privileged;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Installs over Shizuku as the update flow does. The installer service ends its own process, so each
 * run is a process of its own (SelfUpdateInstallRun), whose output and exit this test reads.
 */
public final class SelfUpdateInstallTest {
    /** Runs one SelfUpdateInstallRun method in a new JVM; returns its exit status and output. */
    static String run(String method) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("java.home") + "/bin/java",
                "--add-opens=java.base/java.io=ALL-UNNAMED",
                "-Drobolectric.usePreinstrumentedJars=false",
                "-cp", System.getProperty("java.class.path"),
                SelfUpdateInstallRun.class.getName(), method);
        // pm is found on the device's PATH; here the stand-in in src/test/host is
        builder.environment().put("PATH", new File("src/test/host").getAbsolutePath() + ":" + System.getenv("PATH"));
        builder.redirectErrorStream(true);
        Process process = builder.start();
        StringBuilder lines = new StringBuilder();
        Thread reader = new Thread(() -> {
            try {
                int trace = 0; // lines of a failure's stack trace still to keep
                for (String line : new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    if (line.startsWith("run: ")) {
                        lines.append(line.substring(5)).append('\n');
                    } else if (line.startsWith("failure: ") || trace-- > 0) {
                        trace = line.startsWith("failure: ") ? 8 : trace;
                        lines.append(line).append('\n');
                    }
                }
            } catch (Exception ignored) {
            }
        });
        reader.start();
        if (!process.waitFor(240, TimeUnit.SECONDS)) {
            process.destroyForcibly();
        }
        reader.join(10_000);
        return "exit " + (process.isAlive() ? "none" : process.exitValue()) + "\n" + lines;
    }

    @Test
    public void installOverShizukuThenTheServiceEnds() throws Exception {
        assertEquals("exit 0\n"
                        + "revision dsh-self-update-0: {errorCode=protocolMismatch, status=unavailable}\n"
                        + "other caller: identityChanged\n"
                        + "connected as 2000\n"
                        + "identity verified\n"
                        + "receipt SelfUpdateReceipt(status=success, code=null)\n"
                        + "installed the same bytes: true\n"
                        + "second install SelfUpdateReceipt(status=unavailable, code=busy)\n"
                        + "connect again: busy\n",
                run("install"));
    }

    @Test
    public void closingAnUnusedTransportEndsTheService() throws Exception {
        // nothing was installed, so close removes the service, which then ends its idle process
        assertEquals("exit 0\nidentity verified\n", run("close"));
    }
}
