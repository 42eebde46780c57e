/*
 * Stands for libadb-android's AdbInputStream (io.github.muntashirakon:libadb-android, not served
 * by Maven Central): the reading side of one ADB stream; closing it closes the stream.
 */
package io.github.muntashirakon.adb;

import java.io.IOException;
import java.io.InputStream;

public class AdbInputStream extends InputStream {
    private final AdbStream stream;

    public AdbInputStream(AdbStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        return stream.process.getInputStream().read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.process.getInputStream().read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
