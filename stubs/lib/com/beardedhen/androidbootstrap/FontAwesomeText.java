// Stand-in for FontAwesomeText (the 1.x API), a TextView showing an icon (not served): the plain Android view it stands for.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontAwesomeText extends TextView {
    public FontAwesomeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
