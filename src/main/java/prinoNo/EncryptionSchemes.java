/*
 * Maps the one value scheme, AES256_GCM, to Tink's matching AEAD key template.
 */
package prinoNo;

import com.google.crypto.tink.aead.AeadKeyTemplates;

public class EncryptionSchemes {
    public enum ValueScheme {
        AES256_GCM;

        public com.google.crypto.tink.proto.KeyTemplate getKeyTemplate() {
            return AeadKeyTemplates.AES256_GCM;
        }
    }
}
