/*
 * Fits file names into a 255-byte UTF-8 limit and copies a stream into a directory under the first
 * name not yet taken. withSuffix cuts the base name via truncateUtf8 so base, suffix and extension
 * fit together. copyToUniqueFile builds each candidate name with it, trying the plain name first
 * and then " (2)", " (3)" and so on.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import kotlin.text.Charsets;

public abstract class FileUtils {
   public static String withSuffix(String name, String suffix) {
      int dotIndex = TextUtils2.indexOf(name, '.');
      Integer found = dotIndex;
      // Zero (a leading dot, as in ".profile") or a negative index means no extension, so the
      // whole name is the base.
      if (dotIndex <= 0) {
         found = null;
      }

      int baseLength;
      if (found != null) {
         baseLength = found;
      } else {
         baseLength = name.length();
      }

      String base = name.substring(0, baseLength);
      String extension = name.substring(baseLength);
      // file names are limited to 255 bytes
      int available = 255 - suffix.length();
      byte[] extensionBytes = extension.getBytes(Charsets.UTF_8);
      int extensionLength = extensionBytes.length;
      String truncatedBase = truncateUtf8(available - extensionLength, base);
      // Keeps the extension whole if some base survives, or if a suffix exists and the extension
      // fits; e.g. a 300-byte base with ".txt" and " (2)" keeps 255-4-4=247 base bytes.
      if (truncatedBase.length() > 0 || suffix.length() > 0 && extensionLength <= available) {
         return TextJoiner.concat(truncatedBase, suffix, extension);
      }

      return truncateUtf8(available, base.concat(extension)).concat(suffix);
   }

   public static File copyToUniqueFile(FileInputStream input, File directory, String fileName) throws IOException {
      try {
         String baseName = withSuffix(fileName, "");
         int attempt = 1;

         while (true) {
            File target = new File(directory, attempt == 1 ? baseName : withSuffix(baseName, " (" + attempt + ")"));
            OutputStream out;
            try {
               // CREATE_NEW makes checking and creating one step, so an existing file is never
               // overwritten.
               out = Files.newOutputStream(target.toPath(), StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE);
            } catch (FileAlreadyExistsException e) {
               ++attempt;
               continue;
            }

            try {
               try {
                  StreamUtils.copyStream(input, out, 8192);
               } catch (Throwable copyError) {
                  Closeables.closeSuppressing(out, copyError);
                  throw copyError;
               }

               out.close();
               return target;
            } catch (Throwable failure) {
               // remove the partially written file before rethrowing
               try {
                  Files.deleteIfExists(target.toPath());
               } catch (Throwable deleteError) {
                  // A throwable cannot suppress itself.
                  if (deleteError != failure) {
                     ErrorUtils.addSuppressed(failure, deleteError);
                  }
               }

               throw failure;
            }
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   /**
    * Returns the longest prefix whose UTF-8 size is at most maxBytes, counting whole code points
    * so surrogate pairs stay together; e.g. maxBytes 4 on "aé€" gives "aé", since 1+2+3=6 exceeds
    * 4.
    */
   public static String truncateUtf8(int maxBytes, String text) {
      int index = 0;
      int byteCount = 0;
      int codePoint;
      for (; index < text.length(); index += Character.charCount(codePoint)) {
         codePoint = text.codePointAt(index);
         byteCount += codePoint <= 127 ? 1 : codePoint <= 2047 ? 2 : codePoint <= 65535 ? 3 : 4;
         if (byteCount > maxBytes) {
            break;
         }
      }

      return text.substring(0, index);
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
