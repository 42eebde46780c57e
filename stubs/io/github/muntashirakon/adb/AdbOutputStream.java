/*
 * Stands for libadb-android's AdbOutputStream (io.github.muntashirakon:libadb-android, not served
 * by Maven Central): the writing side of one ADB stream; closing it closes the stream.
 */
package io.github.muntashirakon.adb;

import java.io.IOException;
import java.io.OutputStream;

public class AdbOutputStream extends OutputStream {
    private final AdbStream stream;

    public AdbOutputStream(AdbStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int b) throws IOException {
        stream.process.getOutputStream().write(b);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        stream.process.getOutputStream().write(buffer, offset, length);
    }

    @Override
    public void flush() throws IOException {
        stream.process.getOutputStream().flush();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
