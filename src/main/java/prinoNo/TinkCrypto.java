package prinoNo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Cipher using a Tink Aead whose keyset is protected by a key store master key.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class TinkCrypto {

    /**
     * Singleton
     */
    private static TinkCrypto instance;

    /**
     * keysetPrefix
     */
    private static final String keysetPrefix = util.Xor.xorToString(new byte[]{}, "");

    /**
     * masterKeyPrefix
     */
    private static final String masterKeyPrefix = util.Xor.xorToString(new byte[]{}, "");

    /**
     * package name
     */
    private final String packageName;

    /**
     * Tink encryption, load key from keystore
     */
    private final Aead aead;

    /**
     * Gets the singleton instance.
     *
     * @param context Interface to global information about an application environment
     * @return Singleton instance
     * @throws GeneralSecurityException GeneralSecurityException
     * @throws IOException IOException
     */
    public static synchronized TinkCrypto getInstance(@NonNull final Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new TinkCrypto(context);
        }
        return instance;
    }

    /**
     * Private constructor
     *
     * @param context Interface to global information about an application environment
     * @throws GeneralSecurityException GeneralSecurityException
     * @throws IOException IOException
     */
    private TinkCrypto(@NonNull final Context context) throws GeneralSecurityException, IOException {
        TinkConfig.register();

        packageName = context.getPackageName();

        final String keysetHandle = KeystoreHelper.ensureKey(KeystoreHelper.DEFAULT_SPEC);

        this.aead = AeadFactory.getPrimitive(new AndroidKeysetManager.Builder()
                .withKeyTemplate(EncryptionSchemes.ValueScheme.AES256_GCM.getKeyTemplate())
                .withSharedPref(context,
                        util.Xor.xorToString(new byte[]{}, "") + context.getPackageName(),
                        util.Xor.xorToString(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(util.Xor.xorToString(new byte[]{}, "") + keysetHandle)
                .build().getKeysetHandle());
    }

    /**
     * Encrypts string with provided aad (associated data).
     *
     * @param text           Clear text
     * @param aad          AAD
     * @return Base64 encoded cipher text
     * @throws GeneralSecurityException GeneralSecurityException
     */
    public String encrypt(@NonNull final String text, @Nullable final String aad) throws GeneralSecurityException {
        final byte[] clearTextBytes = text.getBytes(StandardCharsets.UTF_8);
        final byte[] aadBytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        final byte[] encrypted = aead.encrypt(clearTextBytes, aadBytes);
        return Base64.encode(encrypted);
    }

    /**
     * Decrypts string with provided aad (associated data).
     *
     * @param encryptedText           Base64 encoded cipher text
     * @param aad          AAD
     * @return Clear text
     * @throws GeneralSecurityException GeneralSecurityException
     */
    public String decrypt(@NonNull final String encryptedText, @Nullable final String aad) throws GeneralSecurityException {
        final byte[] encrypted = Base64.decode(encryptedText, Base64.DEFAULT);
        final byte[] aadBytes = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        final byte[] decrypted = aead.decrypt(encrypted, aadBytes);
        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decrypted)).toString();
    }
}
