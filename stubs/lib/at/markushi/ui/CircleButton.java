// Stand-in for CircleButton, a round button; this one shows its text (not served): the plain Android view it stands for.
package at.markushi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircleButton extends Button {
    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
