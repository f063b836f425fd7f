// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull down on content may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
