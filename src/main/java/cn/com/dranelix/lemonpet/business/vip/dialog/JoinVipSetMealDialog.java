/*
 * Declares a BaseDialog subclass whose protected constructor passes null to its base.
 */
package cn.com.dranelix.lemonpet.business.vip.dialog;

import app.view2.BaseDialog;

public class JoinVipSetMealDialog extends BaseDialog {

    protected JoinVipSetMealDialog() {
        super(null);
    }
}
