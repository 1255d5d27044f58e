package lifecycle;

import android.app.Activity;

// Keeps the current activity.
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private Activity current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onCreated(Activity activity) {
        current = activity;
    }

    public Activity getCurrent() {
        return current;
    }
}
