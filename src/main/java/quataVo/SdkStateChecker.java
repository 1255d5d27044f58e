package quataVo;

import java.util.ArrayList;
import java.util.List;

public class SdkStateChecker {
    private static final String TAG = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

    private static final List<String> knownNames = new ArrayList<String>();
    static {
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
        knownNames.add(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""));
    }

    public static SdkStateChecker getInstance() {
        return INSTANCE;
    }

    private static final SdkStateChecker INSTANCE = new SdkStateChecker();

    private SdkStateChecker() {
        // private constructor
    }

    private boolean containsKnownName() {
        String name = SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, "");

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
