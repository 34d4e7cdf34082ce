// Stand-in for the android-styled-dialogs list callback (not served).
package eu.inmite.android.lib.dialogs;

public interface IListDialogListener {
    void onListItemSelected(String value, int number, int requestCode);
}
