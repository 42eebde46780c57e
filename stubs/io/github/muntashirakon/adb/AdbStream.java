/*
 * Stands for libadb-android's AdbStream (io.github.muntashirakon:libadb-android, not served by
 * Maven Central): one stream to a service of the device's ADB daemon, here the process the stand-in
 * daemon started for it. Closing the stream ends that process with everything it started.
 */
package io.github.muntashirakon.adb;

import java.io.Closeable;
import java.io.IOException;

public class AdbStream implements Closeable {
    final Process process;

    AdbStream(Process process) {
        this.process = process;
    }

    public AdbInputStream openInputStream() {
        return new AdbInputStream(this);
    }

    public AdbOutputStream openOutputStream() {
        return new AdbOutputStream(this);
    }

    @Override
    public void close() throws IOException {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
        try {
            process.getInputStream().close();
        } finally {
            process.getOutputStream().close();
        }
    }
}
