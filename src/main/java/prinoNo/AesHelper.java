/*
 * Encrypts a string with a cipher keyed by a password and returns the ciphertext Base64-encoded,
 * and decrypt reverses that. Both methods turn the password into a 16-character key the same way,
 * so text encrypted with one password decrypts only with a password that normalizes to the same
 * key. The algorithm, transformation, provider and charsets all come from util.Xor.xorToString
 * calls. Failures are caught and reported as a null result rather than thrown.
 */
package prinoNo;

import android.text.TextUtils;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {


    /**
     * 加密
     * 密钥长度超过16位时截断，不足16位时在末尾补齐。
     *
     * @param pwd         明文。
     * @param password    密钥。
     * @return String     Base64编码的密文，出错时返回null。
     */
    public static String encrypt(final String pwd, String password) {
        try {
            // 判断Key是否正确
            if (TextUtils.isEmpty(password)) {
                // An empty or null key prints a message and returns null before any cipher work;
                // decrypt has no such check, so a null key there fails at length() and also ends
                // as null.
                System.out.print(util.Xor.xorToString(new byte[]{}, ""));
                return null;
            }

            // 转成128位
            int strLength = password.length();
            if (strLength != 16){
                if (strLength > 16){
                    password = password.substring(0,16);
                }else if (strLength < 16){
                    // Pads by appending the padding string once per missing character, so a
                    // 3-character key gets 13 appends, while a 20-character key is cut to its
                    // first 16.
                    int dif = 16 - strLength;
                    for (int i = 0; i < dif; i++) {
                        password += util.Xor.xorToString(new byte[]{}, "");
                    }
                }
            }
            byte[] raw = password.getBytes(util.Xor.xorToString(new byte[]{}, ""));
            SecretKeySpec key = new SecretKeySpec(raw, util.Xor.xorToString(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(util.Xor.xorToString(new byte[]{}, ""), util.Xor.xorToString(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // A null plaintext throws here and is caught below, giving null.
            byte[] encrypted = cipher.doFinal(pwd.getBytes(util.Xor.xorToString(new byte[]{}, "")));
            return Base64.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 解密
     *
     * @param sSrc Base64编码的密文。
     * @param sKey 密钥。
     * @return String 解密后的明文，出错时返回null。
     */
    public static String decrypt(final String sSrc, String sKey) {
        try {
            // 转成128位
            int strLength = sKey.length();
            if (strLength != 16){
                if (strLength > 16){
                    sKey = sKey.substring(0,16);
                }else if (strLength < 16){
                    int dif = 16 - strLength;
                    for (int i = 0; i < dif; i++) {
                        sKey += util.Xor.xorToString(new byte[]{}, "");
                    }
                }
            }
            byte[] raw = sKey.getBytes(util.Xor.xorToString(new byte[]{}, ""));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, util.Xor.xorToString(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(util.Xor.xorToString(new byte[]{}, ""), util.Xor.xorToString(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted = Base64.decode(sSrc);// 先用base64解密
            // Failures of the final step, such as a wrong key or damaged ciphertext, print only
            // the message and return null; setup and Base64 failures go to the outer handler with
            // a stack trace.
            try {
                byte[] original = cipher.doFinal(encrypted);
                String originalString = new String(original, util.Xor.xorToString(new byte[]{}, ""));
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
