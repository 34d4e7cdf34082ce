/*
 * Builds a simple dialog from a title, a message and up to three button labels, and reports
 * positive and negative clicks back to whoever opened it. CustomDialogBuilder collects the values,
 * and prepareArguments packs them into a Bundle under the ARG_ keys. The getters read those
 * arguments back, and build adds only the parts that are non-empty. On a click, getDialogListener
 * finds the target fragment or the activity as the receiver, and the dialog then dismisses itself.
 * onActivityCreated fixes the request code that every callback carries.
 */
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;

public class CustomDialogFragment extends BaseDialogFragment {
    /**
     * These keys are shared by prepareArguments and the getters, so both sides must use the same
     * constant for a value to round-trip.
     */
    protected static final String ARG_TITLE = "title";

    protected static final String ARG_MESSAGE = "message";
    
    protected static final String ARG_POSITIVE_BUTTON = "positive_button";

    protected static final String ARG_NEGATIVE_BUTTON = "negative_button";

    protected static final String ARG_NEUTRAL_BUTTON = "neutral_button";
    
    /**
     * Stays 0 when there is no target fragment and the arguments hold no "request_code" entry.
     */
    protected int mRequestCode;
    
    /**
     * Sent only with a positive click. It is null unless a subclass calls setValue.
     */
    protected Object mValue;
    
    // use this to build fragment from UI
    public static CustomDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        // Subclasses can reuse the builder by passing their own class through the protected
        // constructor.
        return new CustomDialogBuilder(context, fragmentManager, CustomDialogFragment.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A target fragment wins over the arguments. With a target request code of 5 and a
        // "request_code" argument of 3, mRequestCode becomes 5.
        Fragment targetFragment = getTargetFragment();
        if(targetFragment != null) {
            mRequestCode = getTargetRequestCode();
        } else {
            Bundle args = getArguments();
            if(args != null) {
                mRequestCode = args.getInt("request_code", 0);
            }
        }
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        final String title = getTitle();
        // TextUtils.isEmpty treats null and "" alike, so an unset title, message or button is left
        // out of the dialog.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        final CharSequence message = getMessage();
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        final String positiveText = getPositiveButtonText();
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, not cached, so it reflects the
                    // current target fragment or activity.
                    final ICustomDialogListener dialogListener = getDialogListener();
                    if (dialogListener != null) {
                        dialogListener.onPositiveButtonClicked(mRequestCode, mValue);
                    }
                    // The dialog is dismissed even when no listener was found.
                    dismiss();
                }
            });
        }
        final String negativeText = getNegativeButtonText();
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ICustomDialogListener dialogListener = getDialogListener();
                    if (dialogListener != null) {
                        // The negative callback carries only the request code, never mValue.
                        dialogListener.onNegativeButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        final String neutralText = getNeutralButtonText();
        if (!TextUtils.isEmpty(neutralText)) {
            // ICustomDialogListener has no neutral callback, so this button only closes the dialog.
            builder.setNeutralButton(neutralText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return builder;
    }

    protected CharSequence getMessage() {
        return getArguments().getCharSequence(ARG_MESSAGE);
    }

    protected String getTitle() {
        return getArguments().getString(ARG_TITLE);
    }
    
    protected String getPositiveButtonText() {
        return getArguments().getString(ARG_POSITIVE_BUTTON);
    }

    protected String getNegativeButtonText() {
        return getArguments().getString(ARG_NEGATIVE_BUTTON);
    }

    protected String getNeutralButtonText() {
        return getArguments().getString(ARG_NEUTRAL_BUTTON);
    }
    
    protected Object getValue() {
        return mValue;
    }

    protected void setValue(Object value) {
        mValue = value;
    }

    protected ICustomDialogListener getDialogListener() {
        final Fragment targetFragment = getTargetFragment();
        // When a target fragment exists but does not implement the interface, this returns null
        // without falling back to the activity.
        if (targetFragment != null) { // dialog invoked by fragment
            if(targetFragment instanceof ICustomDialogListener) {
                return (ICustomDialogListener) targetFragment;
            }
        } else if (getActivity() instanceof ICustomDialogListener) { // check Activity callback
            return (ICustomDialogListener) getActivity();
        }

        // no dialog listener defined - will not be able to pass back data
        return null;
    }
    
    /**
     * Builder that allows creation of CustomDialogFragment from UI. 
     */
    public static class CustomDialogBuilder extends BaseDialogBuilder<CustomDialogBuilder> {

        private String mTitle;
        private CharSequence mMessage;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private String mNeutralButtonText;
        /**
         * Defaults to true, so prepareArguments adds a close button unless hideDefaultButton(true)
         * was called.
         */
        private boolean mShowDefaultButton = true;

        protected CustomDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends CustomDialogFragment> cls) {
            super(context, fragmentManager, cls);
        }

        @Override
        protected CustomDialogBuilder self() {
            return this;
        }

        public CustomDialogBuilder setTitle(int titleResourceId) {
            mTitle = mContext.getString(titleResourceId);
            return this;
        }

        public CustomDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public CustomDialogBuilder setMessage(int messageResourceId) {
            mMessage = mContext.getText(messageResourceId);
            return this;
        }

        public CustomDialogBuilder setMessage(int resourceId, Object... formatArgs) {
            // The resource text is turned into HTML so that its styling survives formatting.
            // Placeholders such as %1$s are filled from formatArgs, and the result is parsed back
            // into styled text.
            String html = Html.toHtml(new SpannedString(mContext.getText(resourceId)));
            mMessage = Html.fromHtml(String.format(html, formatArgs));
            return this;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public CustomDialogBuilder setPositiveButtonText(int textResourceId) {
            mPositiveButtonText = mContext.getString(textResourceId);
            return this;
        }
        
        public CustomDialogBuilder setPositiveButtonText(String text) {
            mPositiveButtonText = text;
            return this;
        }
        
        public CustomDialogBuilder setNegativeButtonText(int textResourceId) {
            mNegativeButtonText = mContext.getString(textResourceId);
            return this;
        }
        
        public CustomDialogBuilder setNegativeButtonText(String text) {
            mNegativeButtonText = text;
            return this;
        }

        public CustomDialogBuilder setNeutralButtonText(int textResourceId) {
            mNeutralButtonText = mContext.getString(textResourceId);
            return this;
        }

        public CustomDialogBuilder setNeutralButtonText(String text) {
            mNeutralButtonText = text;
            return this;
        }
        
        /**
         * Set this to true if you don't set any button and don't want to
         * add default button. Setting this to true will cause that this dialog
         * doesn't have any button thus can be dismissed only programatically.
         */
        public CustomDialogBuilder hideDefaultButton(boolean hide) {
            // Stores the inverse, so hideDefaultButton(false) restores the default behaviour.
            mShowDefaultButton = !hide;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            // Only the positive and negative texts are checked, so a neutral-only dialog still
            // gets the close button. With just a neutral "Later", the dialog shows "Later" plus
            // the dialog_close string as its positive button. The default is written into the
            // builder field, so it is also present on any later call.
            if(mShowDefaultButton && mPositiveButtonText == null && mNegativeButtonText == null) {
                mPositiveButtonText = mContext.getString(R.string.dialog_close);
            }
            final Bundle args = new Bundle();
            // All five keys are written even when their values are null. The getters then return
            // null, and build skips those parts.
            args.putCharSequence(ARG_MESSAGE, mMessage);
            args.putString(ARG_TITLE, mTitle);
            args.putString(ARG_POSITIVE_BUTTON, mPositiveButtonText);
            args.putString(ARG_NEGATIVE_BUTTON, mNegativeButtonText);
            args.putString(ARG_NEUTRAL_BUTTON, mNeutralButtonText);
            return args;
        }
    }
}
