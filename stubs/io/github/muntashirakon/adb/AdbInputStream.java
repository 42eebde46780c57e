/*
 * Stands for libadb-android's AdbInputStream (io.github.muntashirakon:libadb-android, not served
 * by Maven Central): the reading side of one ADB stream, here over the stream the link opened.
 */
package io.github.muntashirakon.adb;

import java.io.IOException;
import java.io.InputStream;

public class AdbInputStream extends InputStream {
    private final InputStream stream;

    public AdbInputStream(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
