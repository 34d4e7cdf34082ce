// Stand-in for the android-styled-dialogs list dialog (not served), written from its callers: a
// picked row goes to the host activity's IListDialogListener with its index and the request code.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;

/**
 * Only the host activity is given the picked row here; the library's list dialog also delivers the
 * pick to a target fragment set on the dialog.
 */
public class ListDialogFragment extends BaseDialogFragment {

    public static ListDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ListDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        final Bundle args = getArguments();
        final String[] items = args.getStringArray("items");
        builder.setTitle(args.getString("title"));
        builder.setItems(items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() instanceof IListDialogListener) {
                    ((IListDialogListener) getActivity()).onListItemSelected(items[position], position, args.getInt("request_code"));
                }
                dismiss();
            }
        });
        return builder;
    }

    public static class ListDialogBuilder extends BaseDialogBuilder<ListDialogBuilder> {
        private String mTitle;
        private String[] mItems;

        ListDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ListDialogFragment.class);
        }

        @Override
        protected ListDialogBuilder self() {
            return this;
        }

        public ListDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public ListDialogBuilder setItems(String[] items) {
            mItems = items;
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putString("title", mTitle);
            args.putStringArray("items", mItems);
            return args;
        }
    }
}
