/*
 * Describes 256-bit encrypt-and-decrypt keys for a key store and creates a key only when its alias
 * is absent. buildSpec fills a KeyGenParameterSpec whose block mode and padding come from
 * util.Xor.xorToString, and DEFAULT_SPEC is built this way when the class loads. ensureKey
 * validates a spec, asks the key store named by keyStoreProvider whether the alias exists, and
 * generates the key only if it doesn't. It returns the alias either way, so callers can refer to
 * the key by name.
 */
package prinoNo;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * Creates 256-bit keys in the key store when their alias is missing.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreHelper {

    static String defaultAlias = util.Xor.xorToString(new byte[]{}, "");

    /**
     * Built during static initialization; KEY_SIZE_BITS is declared further down but, as a
     * compile-time constant, already reads 256 here.
     */
    @NonNull
    public static final KeyGenParameterSpec DEFAULT_SPEC = buildSpec(util.Xor.xorToString(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec buildSpec() {
        final String keyStoreAlias = defaultAlias;
        return buildSpec(keyStoreAlias);
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String keyStoreAlias) {
        return new KeyGenParameterSpec
                .Builder(keyStoreAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(util.Xor.xorToString(new byte[]{}, ""))
                .setEncryptionPaddings(util.Xor.xorToString(new byte[]{}, ""))
                .setKeySize(KEY_SIZE_BITS)
                .build();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE_BITS) {
            throw new IllegalArgumentException(
                    util.Xor.xorToString(new byte[]{}, "") + spec.getKeySize()
                            +  util.Xor.xorToString(new byte[]{}, ""));
        }

        if (spec.getBlockModes().equals(new String[]{util.Xor.xorToString(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    util.Xor.xorToString(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // Purposes must match exactly, so a spec with only encrypt, or with an added purpose, is
        // rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(
                    util.Xor.xorToString(new byte[]{}, "")
                            + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings().equals(new String[]{util.Xor.xorToString(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    util.Xor.xorToString(new byte[]{}, "")
                            + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static final int KEY_SIZE_BITS = 256;

    private static String keyStoreProvider = util.Xor.xorToString(new byte[]{}, "");
    static final String unusedValue = util.Xor.xorToString(new byte[]{}, "");

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(util.Xor.xorToString(new byte[]{}, ""), keyStoreProvider);
        // The generated key stays in the key store under the spec's alias, so the returned key
        // object isn't needed.
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec)
            throws GeneralSecurityException, IOException {
        // Validation runs first, so a bad spec throws IllegalArgumentException before the key
        // store is opened or changed.
        validateSpec(spec);
        if (!aliasExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }
        return spec.getKeystoreAlias();
    }

    private static boolean aliasExists(@NonNull String alias)
            throws GeneralSecurityException, IOException {
        KeyStore ks = KeyStore.getInstance(keyStoreProvider);
        // A KeyStore must be loaded before containsAlias can be queried; a null parameter loads it
        // without a stream.
        ks.load(null);
        return ks.containsAlias(alias);
    }
}
