// Stand-in for BootstrapButton (the 1.x API), a styled Button (not served): the plain Android view it stands for.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BootstrapButton extends Button {
    public BootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
