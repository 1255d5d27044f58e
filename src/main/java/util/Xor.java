/*
 * Both methods run the same loop, and xorToString also turns the result into a String.
 */
package util;

// Xors the bytes in place with the key repeated over their length.
public class Xor {
    public static byte[] xorBytes(byte[] plainChars, String key) {
        int plainLen = plainChars.length;
        int keyLen = key.length();
        for (int k = 0; k < plainLen; k++) {
            // Byte k uses key char k % keyLen, so with a 3-char key byte 4 uses char 1. An empty
            // key throws ArithmeticException once there is any byte.
            plainChars[k] ^= key.charAt(k % keyLen);
        }
        return plainChars;
    }

    public static String xorToString(byte[] plainChars, String key) {
        int plainLen = plainChars.length;
        int keyLen = key.length();
        for (int k = 0; k < plainLen; k++) {
            plainChars[k] ^= key.charAt(k % keyLen);
        }
        // Decodes with the platform default charset, and the caller's array stays modified.
        return new String(plainChars);
    }
}
