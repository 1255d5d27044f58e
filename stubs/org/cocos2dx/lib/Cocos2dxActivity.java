// Stand-in for the Cocos2d-x engine's Java side (not rebuilt): runs GL-thread work at once and keeps the scripts it is given.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) { runnable.run(); }
}
