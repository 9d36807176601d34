/*
 * Stand-in for the badge library q.rorbin:badgeview (not served): the members that the app calls.
 */
package q.rorbin.badgeview;

public interface Badge {
    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
