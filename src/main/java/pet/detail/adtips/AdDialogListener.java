/*
 * Callbacks for the confirm and cancel buttons of VideoAdTipsDialog.
 */
package pet.detail.adtips;

public interface AdDialogListener {

    void onConfirm(VideoAdTipsDialog dialog);

    void onCancel(VideoAdTipsDialog dialog);
}
