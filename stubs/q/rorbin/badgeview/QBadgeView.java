// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves.
// Only the members the app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count. bindTarget puts the target into a FrameLayout (in the target's place and
 * with its layout params) that also holds the badge over the target's top right corner. A badge
 * bound later to the same target replaces the one shown there.
 */
public class QBadgeView extends TextView implements Badge {
    private View mTarget;

    public QBadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackground(background);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        if (target == mTarget) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            return this;
        }
        FrameLayout holder;
        if (parent instanceof BadgeHolder) {
            holder = (FrameLayout) parent;
            for (int i = holder.getChildCount() - 1; i >= 0; i--) {
                if (holder.getChildAt(i) instanceof QBadgeView) {
                    holder.removeViewAt(i);
                }
            }
        } else {
            ViewGroup.LayoutParams params = target.getLayoutParams();
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            holder = new BadgeHolder(getContext());
            holder.addView(target, new FrameLayout.LayoutParams(params.width, params.height, Gravity.CENTER));
            parent.addView(holder, index, params);
        }
        holder.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }

    /** The FrameLayout that takes the target's place. */
    private static class BadgeHolder extends FrameLayout {
        BadgeHolder(Context context) {
            super(context);
        }
    }
}
