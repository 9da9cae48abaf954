/*
 * Dialog type that passes null to the BaseDialog constructor and adds nothing else.
 */
package cn.com.dranelix.lemonpet.business.pet.preview;

import app.view2.BaseDialog;

public class AdPreviewConfirmDialog extends BaseDialog {

    protected AdPreviewConfirmDialog() {
        super(null);
    }

}
