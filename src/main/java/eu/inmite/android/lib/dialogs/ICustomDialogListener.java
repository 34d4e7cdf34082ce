package eu.inmite.android.lib.dialogs;

/**
 * Callbacks from CustomDialogFragment, implemented by the target fragment or the host activity;
 * requestCode tells dialogs apart.
 */
public interface ICustomDialogListener {
    /**
     * Called when user clicks positive button.
     */
    public void onPositiveButtonClicked(int requestCode, Object result);

    /**
     * Called when user clicks negative button.
     */
    public void onNegativeButtonClicked(int requestCode);
}
