// Stand-in for the android-styled-dialogs builder base (not served), written from its callers:
// show() makes the dialog fragment from prepareArguments() and the request code.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    protected final Context mContext;
    protected final FragmentManager mFragmentManager;
    protected final Class<? extends BaseDialogFragment> mClass;
    private int mRequestCode;

    public BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> clazz) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mClass = clazz;
    }

    protected abstract T self();

    protected abstract Bundle prepareArguments();

    public T setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return self();
    }

    public DialogFragment show() {
        Bundle args = prepareArguments();
        args.putInt("request_code", mRequestCode);
        DialogFragment fragment = (DialogFragment) Fragment.instantiate(mContext, mClass.getName(), args);
        // This stub applies no cancelable flag or target fragment, and tags the dialog with its
        // class's simple name instead of the library's settable tag.
        fragment.show(mFragmentManager, mClass.getSimpleName());
        return fragment;
    }
}
