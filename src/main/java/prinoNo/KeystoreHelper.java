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

    static String defaultAlias = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    @NonNull
    public static final KeyGenParameterSpec DEFAULT_SPEC = buildSpec(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec buildSpec() {
        final String keyStoreAlias = defaultAlias;
        return buildSpec(keyStoreAlias);
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String keyStoreAlias) {
        return new KeyGenParameterSpec
                .Builder(keyStoreAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))
                .setEncryptionPaddings(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))
                .setKeySize(KEY_SIZE_BITS)
                .build();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE_BITS) {
            throw new IllegalArgumentException(
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + spec.getKeySize()
                            +  SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        }

        if (spec.getBlockModes().equals(new String[]{SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")
                            + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings().equals(new String[]{SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "")
                            + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static final int KEY_SIZE_BITS = 256;

    private static String keyStoreProvider = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");
    static final String unusedValue = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    private static void generateKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException {
        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""), keyStoreProvider);
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec)
            throws GeneralSecurityException, IOException {
        validateSpec(spec);
        if (!aliasExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }
        return spec.getKeystoreAlias();
    }

    private static boolean aliasExists(@NonNull String alias)
            throws GeneralSecurityException, IOException {
        KeyStore ks = KeyStore.getInstance(keyStoreProvider);
        ks.load(null);
        return ks.containsAlias(alias);
    }
}
