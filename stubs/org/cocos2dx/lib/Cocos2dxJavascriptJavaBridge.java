// Stand-in for the Cocos2d-x engine's Java side (not rebuilt): runs GL-thread work at once and keeps the scripts it is given.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> SCRIPTS = new ArrayList<>();

    public static int evalString(String script) {
        SCRIPTS.add(script);
        return 0;
    }
}
