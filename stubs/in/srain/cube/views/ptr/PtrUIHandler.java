// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Told of each step of a pull. The header view hears the refresh steps, the footer view the
 * load-more steps, and any other handler both.
 */
public interface PtrUIHandler {
    /** The content is back in place. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refresh (or load more) has begun. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** refreshComplete() was called. */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The pulled distance changed; status is one of PtrFrameLayout.PTR_STATUS_*. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
