// Stand-in for the LayaAir engine's native bridge (not rebuilt): keeps the scripts it is given.
package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> SCRIPTS = new ArrayList<>();

    public static void RunJS(String script) {
        SCRIPTS.add(script);
    }
}
