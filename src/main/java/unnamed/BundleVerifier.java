/*
 * Checks a bundle of skill text, route document and JSON manifest in a fixed order, and each stage
 * maps to one VerificationError. The stages are sizes, strict UTF-8, manifest shape and field
 * formats, SHA-256 digests from sha256Hex against the manifest, and then route parsing handed to
 * RouteHandler. Failures come back as a VerificationResult, not as an exception. readFileBounded
 * loads a regular file under a byte cap without following links, and its I/O errors escape
 * unchecked through rethrowUnchecked.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;

public abstract class BundleVerifier {
   public static final EncodingSpec PHONE_TASK_ID_PATTERN;
   public static final EncodingSpec HEX32_PATTERN;
   public static final EncodingSpec HEX64_PATTERN;
   /**
    * The manifest's key set must equal this set exactly, so an extra key fails just as a missing
    * one does.
    */
   public static final Set REQUIRED_MANIFEST_KEYS;

   /**
    * Returns the file only when it holds at most maxSize bytes. A link, a directory or a missing
    * path gives BridgeException with UNAVAILABLE, and a longer file gives it with SIZE.
    */
   public static byte[] readFileBounded(Path path, int maxSize) {
      try {
         LinkOption[] options = new LinkOption[1];
         LinkOption option = options[0] = LinkOption.NOFOLLOW_LINKS;
         if (!Files.isRegularFile(path, options)) {
            throw new BridgeException(VerificationError.UNAVAILABLE);
         }
         FileChannel channel = FileChannel.open(path, StandardOpenOption.READ, option);
         byte[] bytes;
         try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream(Math.min(maxSize, 4096));
            // one byte more than allowed, so an oversized file is detected
            int limit = maxSize + 1;
            // The buffer and the stream's starting capacity stop at 4096, so a large cap is not
            // allocated up front; for maxSize 10 the buffer holds 11 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(Math.min(limit, 4096));

            while (true) {
               ((Buffer) buffer).clear();
               ((Buffer) buffer).limit(Math.min(buffer.capacity(), limit - stream.size()));
               // Each read is limited to what remains up to maxSize + 1, and the stream never
               // grows past maxSize, so at least one byte of room is always left.
               int read = channel.read(buffer);
               if (read < 0) {
                  bytes = stream.toByteArray();
                  break;
               }

               // With maxSize 10, an 11-byte file returns 11 bytes on the first read and 0 + 11 >
               // 10 fails with SIZE. A 10-byte file is kept, and the next read, limited to 1 byte,
               // reaches end of file.
               if (stream.size() + read > maxSize) {
                  throw new BridgeException(VerificationError.SIZE);
               }

               stream.write(buffer.array(), 0, read);
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // On any failure the channel is closed through CloseUtils.closeFinally with the
               // pending exception, and that exception then continues upward.
               CloseUtils.closeFinally(channel, e);
            }
         }

         channel.close();
         return bytes;
      } catch (Throwable thrown) {
         // Checked exceptions such as IOException leave here unchanged and undeclared.
         throw rethrowUnchecked(thrown);
      }
   }

   public static String sha256Hex(byte[] data) {
      try {
         StringBuilder builder = new StringBuilder(64);
         byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
         for (byte value : digest) {
            // Masking with 0xff first stops sign extension. Byte 0xAB is -85 and becomes 171; 171
            // >>> 4 is 10, giving 'a', and 171 & 0xf is 11, giving 'b'.
            builder.append("0123456789abcdef".charAt((value & 0xff) >>> 4));
            builder.append("0123456789abcdef".charAt(value & 0xf));
         }
         return builder.toString();
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   public static VerificationResult verifyBundle(String taskId, byte[] skill, byte[] route, byte[] manifest, Map parameters) {
      // The size caps come first, so oversized input is never decoded or hashed: the skill may be
      // up to 32768 bytes, the route up to 16384 and the manifest up to 4096.
      if (skill.length <= 32768 && route.length <= 16384 && manifest.length <= 4096) {
         Charset charset;
         CodingErrorAction action;
         Serializable manifestJson;
         try {
            // lets the checked parse exception be caught below
            if (false) {
               throw (JsonParseException) null;
            }
            charset = Charsets2.UTF_8;
            CharsetDecoder decoder = charset.newDecoder();
            action = CodingErrorAction.REPORT;
            // the skill text only has to be valid UTF-8
            decoder.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(skill)).toString();
            String manifestText = charset.newDecoder().onMalformedInput(action).onUnmappableCharacter(action)
                  .decode(ByteBuffer.wrap(manifest)).toString();
            manifestJson = JsonCodec.parse(manifestText);
         } catch (CharacterCodingException e) {
            return new VerificationResult(VerificationError.UTF8);
         } catch (JsonParseException e) {
            return new VerificationResult(VerificationError.MANIFEST);
         }

         Map manifestMap;
         if (manifestJson instanceof Map) {
            manifestMap = (Map) manifestJson;
         } else {
            manifestMap = null;
         }

         if (manifestMap == null) {
            return new VerificationResult(VerificationError.MANIFEST);
         }

         // The key set must match exactly, and schema must equal the Long 1 as Checks.areEqual
         // compares it, so a schema parsed as another number type fails here.
         if (Checks.areEqual(manifestMap.keySet(), REQUIRED_MANIFEST_KEYS) && Checks.areEqual(manifestMap.get("schema"), 1L)) {
            Object bundleRevisionValue = manifestMap.get("bundleRevision");
            String bundleRevision;
            if (bundleRevisionValue instanceof String) {
               bundleRevision = (String) bundleRevisionValue;
            } else {
               bundleRevision = null;
            }

            if (bundleRevision == null) {
               return new VerificationResult(VerificationError.MANIFEST);
            }

            Object draftRevisionValue = manifestMap.get("draftRevision");
            Long draftRevisionBoxed;
            if (draftRevisionValue instanceof Long) {
               draftRevisionBoxed = (Long) draftRevisionValue;
            } else {
               draftRevisionBoxed = null;
            }

            if (draftRevisionBoxed == null) {
               return new VerificationResult(VerificationError.MANIFEST);
            }

            long draftRevision = draftRevisionBoxed;
            Object skillHashValue = manifestMap.get("skillSha256");
            String skillSha256;
            if (skillHashValue instanceof String) {
               skillSha256 = (String) skillHashValue;
            } else {
               skillSha256 = null;
            }

            if (skillSha256 == null) {
               return new VerificationResult(VerificationError.MANIFEST);
            }

            Object routeHashValue = manifestMap.get("routeSha256");
            String routeSha256;
            if (routeHashValue instanceof String) {
               routeSha256 = (String) routeHashValue;
            } else {
               routeSha256 = null;
            }

            if (routeSha256 == null) {
               return new VerificationResult(VerificationError.MANIFEST);
            }

            // Format checks follow the type checks. bundleRevision must fit the 32-character hex
            // pattern, draftRevision must be at least 1, and both hashes must fit the 64-character
            // pattern; any miss falls through to MANIFEST.
            if (HEX32_PATTERN.matches(bundleRevision) && draftRevision >= 1L) {
               EncodingSpec hex64 = HEX64_PATTERN;
               if (hex64.matches(skillSha256) && hex64.matches(routeSha256)) {
                  // Digests are compared as exact strings, which works because the patterns allow
                  // only lowercase hex, the form sha256Hex produces. A mismatch returns INTEGRITY,
                  // so the route is parsed only after its bytes match the manifest.
                  if (sha256Hex(skill).equals(skillSha256) && sha256Hex(route).equals(routeSha256)) {
                     RouteHandler routeHandler = RouteHandler.INSTANCE;
                     // Any failure inside this block leaves it and returns ROUTE: an empty route,
                     // bad UTF-8, invalid JSON, or a RouteValidationException from validate.
                     routeCheck: {
                        // empty or oversized route
                        if (route.length == 0 || route.length > 16384) {
                           break routeCheck;
                        }

                        String routeText;
                        try {
                           routeText = charset.newDecoder().onMalformedInput(action).onUnmappableCharacter(action)
                                 .decode(ByteBuffer.wrap(route)).toString();
                        } catch (CharacterCodingException e) {
                           break routeCheck;
                        }

                        Serializable routeJson;
                        try {
                           // lets the checked parse exception be caught below
                           if (false) {
                              throw (JsonParseException) null;
                           }
                           routeJson = JsonCodec.parse(routeText);
                        } catch (JsonParseException e) {
                           break routeCheck;
                        }

                        try {
                           routeHandler.validate(routeJson, taskId, bundleRevision, parameters);
                           return new VerificationResult(null);
                        } catch (RouteValidationException e) {
                           // the route was rejected
                        }
                     }

                     return new VerificationResult(VerificationError.ROUTE);
                  }

                  return new VerificationResult(VerificationError.INTEGRITY);
               }
            }

            return new VerificationResult(VerificationError.MANIFEST);
         }

         return new VerificationResult(VerificationError.MANIFEST);
      } else {
         return new VerificationResult(VerificationError.SIZE);
      }
   }

   // throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the Throwable is thrown as it is. The
      // RuntimeException return type only lets callers write throw rethrowUnchecked(e) so the
      // compiler sees the branch end.
      throw (T) thrown;
   }

   static {
      // The patterns are built once when the class loads. The hex patterns allow only lowercase
      // digits, 32 or 64 characters long, and the task id pattern prefixes 32 of them with
      // phone-task-.
      PHONE_TASK_ID_PATTERN = new EncodingSpec("phone-task-[a-f0-9]{32}");
      HEX32_PATTERN = new EncodingSpec("[a-f0-9]{32}");
      HEX64_PATTERN = new EncodingSpec("[a-f0-9]{64}");
      REQUIRED_MANIFEST_KEYS = ByteArrayFormatter.setOf(new String[]{"schema", "bundleRevision", "draftRevision", "skillSha256", "routeSha256"});
   }
}
