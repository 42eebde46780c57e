/*
 * Copies an input stream into an output stream through a buffer of the caller's size and returns
 * the byte count, or reads a whole stream into a byte array. readBytes is built on copyStream with
 * an 8192-byte buffer. Neither method closes its streams.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
   public static final long copyStream(
         InputStream instream,
         OutputStream outstream,
         int bufferSize
   ) {
      try {
         // This fails fast with a NullPointerException on a null output, before any byte is read.
         outstream.getClass();
         byte[] buffer = new byte[bufferSize];
         int read = instream.read(buffer);
         long bytesCopied = 0L;

         // read returns -1 only at end of stream, so every chunk, including a short final one, is
         // written before the loop stops.
         while (read >= 0) {
            outstream.write(buffer, 0, read);
            bytesCopied += (long)read;
            read = instream.read(buffer);
         }

         return bytesCopied;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final byte[] readBytes(InputStream instream) {
      try {
         // The initial capacity is the larger of 8192 and the available() estimate, so a stream
         // reporting 100000 bytes starts at 100000 and a small one at 8192.
         ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, instream.available()));
         copyStream(instream, output, 8192);
         byte[] bytes = output.toByteArray();
         bytes.getClass();
         return bytes;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked I/O exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
