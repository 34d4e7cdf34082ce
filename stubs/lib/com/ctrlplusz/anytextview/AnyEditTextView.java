// Stand-in for AnyEditTextView, an EditText with a custom font (not served): the plain Android view it stands for.
package com.ctrlplusz.anytextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class AnyEditTextView extends EditText {
    public AnyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
