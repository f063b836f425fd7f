// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {
    /** Whether a pull up on content may start loading more now. */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
