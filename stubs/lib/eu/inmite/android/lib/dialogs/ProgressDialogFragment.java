// Stand-in for the android-styled-dialogs progress dialog (not served), written from its callers:
// its title and message, until the caller dismisses it.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class ProgressDialogFragment extends BaseDialogFragment {

    public static ProgressDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ProgressDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        // This build passes only the title and message to the builder; the library's progress
        // dialog also shows an indeterminate progress bar beside the message.
        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(getArguments().getString("message"));
        return builder;
    }

    public static class ProgressDialogBuilder extends BaseDialogBuilder<ProgressDialogBuilder> {
        private final Bundle mArgs = new Bundle();

        ProgressDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ProgressDialogFragment.class);
        }

        @Override
        protected ProgressDialogBuilder self() {
            return this;
        }

        public ProgressDialogBuilder setTitle(String title) {
            mArgs.putString("title", title);
            return this;
        }

        public ProgressDialogBuilder setMessage(String message) {
            mArgs.putString("message", message);
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            return mArgs;
        }
    }
}
