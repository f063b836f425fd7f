// Stand-in for BGASwipeBackLayout (cn.bingoogolapple.swipebacklayout), which no registry serves.
// Only the members the app calls. This stand-in does no swipe gesture, so init only keeps the
// application.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;

public class BGASwipeBackManager {
    private static final BGASwipeBackManager sInstance = new BGASwipeBackManager();
    private Application mApplication;

    private BGASwipeBackManager() {
    }

    public static BGASwipeBackManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        mApplication = application;
    }
}
