package cn.com.dranelix.lemonpet.business.pay.dialog;

import app.dialog.FullWidthDialog;
import app.core.manager.ModuleListCompat;
import app.core.manager.NotificationListener;
import g.d.a.a.a.b_2;

/**
 * Registered for "PayResult" and implements the same listener interfaces as BasePayDialog.
 */
@ModuleListCompat("PayResult")
public class VipSetMealPayDialog extends FullWidthDialog implements b_2.g_2, NotificationListener {

    protected VipSetMealPayDialog() {
        super(null);
    }

}
