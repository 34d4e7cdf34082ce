// Stand-in for ActionsContentView (not served), written from the app's calls: its first child is
// the actions panel, shown beside the second, the content, at the spacing width; toggleActions
// shows or hides the panel and showContent hides it.
package shared.ui.actionscontentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ActionsContentView extends LinearLayout {

    public ActionsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(View.GONE);
    }

    // Swiping, fading and spacing types choose gestures and animations, which this stand-in has not.
    public void setSwipingType(int type) {
    }

    public void setFadeType(int type) {
    }

    public void setSpacingType(int type) {
    }

    public void setSpacingWidth(int width) {
        getChildAt(0).setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    public void toggleActions() {
        View actions = getChildAt(0);
        actions.setVisibility(actions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void showContent() {
        getChildAt(0).setVisibility(View.GONE);
    }
}
