// Stand-in for ultra-pull-to-refresh with load more (in.srain.cube.views.ptr); the served
// 1.0.11 lacks the load-more part the app uses.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Hosts one content child (from XML). Dragging the content down while the handler allows it
 * (by default: content scrolled to its top) moves it down and shows the header; released at
 * least the header's height down, it calls onRefreshBegin. Dragging up at the bottom shows the
 * footer and calls onLoadMoreBegin the same way. refreshComplete() puts the content back.
 */
public class PtrFrameLayout extends FrameLayout {

    public enum Mode {NONE, REFRESH, LOAD_MORE, BOTH}

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Both ways until setMode says otherwise: screens that never set a mode still load more. */
    private Mode mMode = Mode.BOTH;
    private PtrHandler mPtrHandler;
    private View mHeaderView;
    private View mFooterView;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final Indicator mIndicator = new Indicator();
    private byte mStatus = PTR_STATUS_INIT;
    /** 1 while pulling down (refresh), -1 while pulling up (load more), 0 otherwise. */
    private int mDirection;
    private boolean mDisableWhenHorizontalMove;
    private boolean mHorizontalMove;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceEdgeView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceEdgeView(mFooterView, footer);
    }

    private View replaceEdgeView(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /** Starts a refresh at once, as if the header had been pulled down and released. */
    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT || mPtrHandler == null || !canRefresh()) {
            return;
        }
        mDirection = 1;
        prepare();
        begin();
    }

    /** Ends the refresh or load more under way and puts the content back. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers()) {
            h.onUIRefreshComplete(this);
        }
        reset();
    }

    private boolean canRefresh() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean canLoadMore() {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mPtrHandler instanceof PtrHandler2;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    /** The UI handlers of the current direction: the footer hears no refresh, the header no load more. */
    private List<PtrUIHandler> uiHandlers() {
        List<PtrUIHandler> list = new ArrayList<>();
        for (PtrUIHandler h : mUIHandlers) {
            if ((mDirection > 0 && h == mFooterView) || (mDirection < 0 && h == mHeaderView)) {
                continue;
            }
            list.add(h);
        }
        return list;
    }

    private int offsetToRefresh() {
        View edge = mDirection < 0 ? mFooterView : mHeaderView;
        if (edge != null && edge.getHeight() > 0) {
            return edge.getHeight();
        }
        return (int) (50 * getResources().getDisplayMetrics().density);
    }

    private void prepare() {
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers()) {
            h.onUIRefreshPrepare(this);
        }
    }

    private void begin() {
        mStatus = PTR_STATUS_LOADING;
        moveTo(mDirection * offsetToRefresh(), false);
        for (PtrUIHandler h : uiHandlers()) {
            h.onUIRefreshBegin(this);
        }
        if (mDirection > 0) {
            mPtrHandler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        }
    }

    private void reset() {
        moveTo(0, false);
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : uiHandlers()) {
            h.onUIReset(this);
        }
        mDirection = 0;
    }

    /** Moves content, header and footer by offset pixels (down if positive). */
    private void moveTo(int offset, boolean underTouch) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        mIndicator.update(Math.abs(offset), offsetToRefresh());
        for (PtrUIHandler h : uiHandlers()) {
            h.onUIPositionChange(this, underTouch, mStatus, mIndicator);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int bottomEdge = bottom - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                // Just above the top edge, brought into sight by the pull.
                child.layout(paddingLeft, paddingTop - h, paddingLeft + w, paddingTop);
            } else if (child == mFooterView) {
                child.layout(paddingLeft, bottomEdge, paddingLeft + w, bottomEdge + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int l = paddingLeft + lp.leftMargin;
                int t = paddingTop + lp.topMargin;
                child.layout(l, t, l + w, t + h);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // Keeps the gesture when no child takes it, so a pull can start anywhere.
        return true;
    }

    /** Follows the gesture; true while this layout is pulling. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHorizontalMove = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mStatus == PTR_STATUS_PREPARE) {
                    moveTo(mDirection > 0 ? (int) Math.max(0, dy) : (int) Math.min(0, dy), true);
                    return true;
                }
                return startPull(ev.getX() - mDownX, dy);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus != PTR_STATUS_PREPARE) {
                    return false;
                }
                if (mIndicator.getCurrentPosY() >= offsetToRefresh()) {
                    begin();
                } else {
                    reset();
                }
                return true;
            default:
                return mStatus == PTR_STATUS_PREPARE;
        }
    }

    private boolean startPull(float dx, float dy) {
        if (mStatus != PTR_STATUS_INIT || mPtrHandler == null || mHorizontalMove) {
            return false;
        }
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mHorizontalMove = mDisableWhenHorizontalMove;
            return false;
        }
        if (Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        View content = getContentView();
        if (dy > 0 && canRefresh() && mPtrHandler.checkCanDoRefresh(this, content, mHeaderView)) {
            mDirection = 1;
        } else if (dy < 0 && canLoadMore()
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooterView)) {
            mDirection = -1;
        } else {
            return false;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        prepare();
        moveTo((int) dy, true);
        return true;
    }

    private static class Indicator extends PtrIndicator {
        void update(int posY, int offsetToRefresh) {
            mLastPosY = mCurrentPosY;
            mCurrentPosY = posY;
            mOffsetToRefresh = offsetToRefresh;
        }
    }
}
