/*
 * Stand-in for ML Kit's TextRecognizer (ML Kit isn't served): a recognizer the local OCR opens and
 * closes.
 */
package com.google.mlkit.vision.text;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {
    @Override
    void close();
}
