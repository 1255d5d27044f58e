package quataVo;

import java.util.ArrayList;
import java.util.List;

public class SdkStateChecker {
    private static final String TAG = util.Xor.xorToString(new byte[]{}, "");

    private static final List<String> knownNames = new ArrayList<String>();
    static {
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
        knownNames.add(util.Xor.xorToString(new byte[]{}, ""));
    }

    public static SdkStateChecker getInstance() {
        return INSTANCE;
    }

    private static final SdkStateChecker INSTANCE = new SdkStateChecker();

    private SdkStateChecker() {
        // private constructor
    }

    private boolean containsKnownName() {
        String name = util.Xor.xorToString(new byte[]{}, "");

        for (String knownName: knownNames) {
            if (name.contains(knownName))
                return true;
        }
        return false;
    }

    public boolean isReady() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }
}
