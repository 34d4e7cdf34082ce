// Stand-in for the android-styled-dialogs base class (not served), written from its callers: the
// dialog shows a title, message, custom view, list and buttons that build() puts on the Builder.
// The parts carry android ids: title, message, list, button1 (positive), button2 (negative),
// button3 (neutral).
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class BaseDialogFragment extends DialogFragment {
    private Button mPositiveButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Builder builder = build(new Builder(getActivity()));
        // The body is assembled in code from plain views under the platform's title, message, list
        // and button1 to button3 ids, whereas the library's fragment inflates its own styled
        // layouts with its own view ids.
        dialog.setContentView(builder.create());
        mPositiveButton = builder.mPositiveButton;
        return dialog;
    }

    protected abstract Builder build(Builder initialBuilder);

    public Button getPositiveButton() {
        return mPositiveButton;
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private View mView;
        private String[] mItems;
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private CharSequence mPositiveText, mNegativeText, mNeutralText;
        private View.OnClickListener mPositiveListener, mNegativeListener, mNeutralListener;
        private Button mPositiveButton;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            mItems = items;
            mOnItemClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            return setPositiveButton(mContext.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            return setNegativeButton(mContext.getString(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            mNeutralText = text;
            mNeutralListener = listener;
            return this;
        }

        View create() {
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setId(android.R.id.title);
                title.setTextSize(20);
                title.setText(mTitle);
                root.addView(title);
            }
            if (mMessage != null) {
                TextView message = new TextView(mContext);
                message.setId(android.R.id.message);
                message.setText(mMessage);
                root.addView(message);
            }
            if (mView != null) {
                root.addView(mView);
            }
            if (mItems != null) {
                ListView list = new ListView(mContext);
                list.setId(android.R.id.list);
                list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
                list.setOnItemClickListener(mOnItemClickListener);
                root.addView(list);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(android.view.Gravity.END);
            addButton(buttons, android.R.id.button3, mNeutralText, mNeutralListener);
            addButton(buttons, android.R.id.button2, mNegativeText, mNegativeListener);
            mPositiveButton = addButton(buttons, android.R.id.button1, mPositiveText, mPositiveListener);
            root.addView(buttons);
            return root;
        }

        private Button addButton(LinearLayout parent, int id, CharSequence text, View.OnClickListener listener) {
            if (text == null) {
                return null;
            }
            Button button = new Button(mContext);
            button.setId(id);
            button.setText(text);
            button.setOnClickListener(listener);
            parent.addView(button);
            return button;
        }
    }
}
