/*
 * Stand-in for the badge library q.rorbin:badgeview (not served): a small red label with the
 * number, laid over the top end of the view that it is bound to.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {

    public QBadgeView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /** Adds the badge to the target, which must be a ViewGroup such as a bottom navigation item. */
    public Badge bindTarget(View targetView) {
        ((ViewGroup) targetView).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // The real view wraps any target in a container instead.
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        setText(String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The real view can animate this; here it is immediate.
        setVisibility(GONE);
    }
}
