package prinoNo;

import com.google.crypto.tink.aead.AeadKeyTemplates;

public class cUbYcij_linepuzzle_2 {
    public enum cUbYcij_linepuzzle_3 {
        oI1vhIg_linepuzzle
    }

    public enum mJFs5QG_linepuzzle_2 {
        rf5r8x6_linepuzzle;

        // AES-256-GCM key template
        public com.google.crypto.tink.proto.KeyTemplate N6cbvxf_linepuzzle() {
            return AeadKeyTemplates.AES256_GCM;
        }
    }
}
