// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr;

import android.view.View;

/** Refresh when the content is scrolled to its top, load more when it is at its bottom. */
public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
