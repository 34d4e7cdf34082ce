// Stand-in for the android-styled-dialogs message dialog (not served), written from its callers:
// its buttons report to the host activity's ISimpleDialogListener with the request code.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class SimpleDialogFragment extends BaseDialogFragment {

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        final Bundle args = getArguments();
        builder.setTitle(args.getString("title"));
        builder.setMessage(args.getString("message"));
        builder.setPositiveButton(args.getString("positive_button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ISimpleDialogListener) {
                    ((ISimpleDialogListener) getActivity()).onPositiveButtonClicked(args.getInt("request_code"));
                }
                dismiss();
            }
        });
        builder.setNegativeButton(args.getString("negative_button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ISimpleDialogListener) {
                    ((ISimpleDialogListener) getActivity()).onNegativeButtonClicked(args.getInt("request_code"));
                }
                dismiss();
            }
        });
        // No neutral button is set and this builder has no setter for one, so
        // onNeutralButtonClicked is never called; the library's builder takes a neutral button
        // text and reports its clicks.
        return builder;
    }

    public static class SimpleDialogBuilder extends BaseDialogBuilder<SimpleDialogBuilder> {
        private final Bundle mArgs = new Bundle();

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, SimpleDialogFragment.class);
        }

        @Override
        protected SimpleDialogBuilder self() {
            return this;
        }

        /**
         * These setters take only string resource ids; the library's builder also takes the text
         * itself.
         */
        public SimpleDialogBuilder setTitle(int titleResourceId) {
            mArgs.putString("title", mContext.getString(titleResourceId));
            return this;
        }

        public SimpleDialogBuilder setMessage(int messageResourceId) {
            mArgs.putString("message", mContext.getString(messageResourceId));
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResourceId) {
            mArgs.putString("positive_button", mContext.getString(textResourceId));
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textResourceId) {
            mArgs.putString("negative_button", mContext.getString(textResourceId));
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            return mArgs;
        }
    }
}
