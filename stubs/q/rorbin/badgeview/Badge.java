// Stand-in for BadgeView (q.rorbin.badgeview), which no registry serves.
package q.rorbin.badgeview;

public interface Badge {
    /** Shows number on the target's top right corner; 0 hides the badge. */
    Badge setBadgeNumber(int number);
}
