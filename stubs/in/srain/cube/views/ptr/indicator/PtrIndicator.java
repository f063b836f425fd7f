// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr.indicator;

/** Distances of the current pull in pixels, counted from the rest position (up or down). */
public class PtrIndicator {
    protected int mCurrentPosY;
    protected int mLastPosY;
    protected int mOffsetToRefresh;

    public int getCurrentPosY() {
        return mCurrentPosY;
    }

    public int getLastPosY() {
        return mLastPosY;
    }

    /** The distance past which releasing starts a refresh (the header's or footer's height). */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }
}
