/*
 * Random tokens of the phone bridge: byteCount bytes from the bridge's SecureRandom, as lowercase
 * hex.
 */
package unnamed;

public final class TokenUtils {
    private TokenUtils() {
    }

    public static String generateToken(int byteCount) {
        byte[] bytes = new byte[byteCount];
        PhoneBridge.SECURE_RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder(byteCount * 2);
        for (byte value : bytes) {
            token.append(Character.forDigit((value & 0xff) >>> 4, 16)).append(Character.forDigit(value & 0xf, 16));
        }
        return token.toString();
    }
}
