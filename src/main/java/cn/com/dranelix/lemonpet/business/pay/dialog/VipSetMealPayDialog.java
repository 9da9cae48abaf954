package cn.com.dranelix.lemonpet.business.pay.dialog;

import app.dialog.FullWidthDialog;
import app.core.manager.ModuleListCompat;
import app.core.manager.NotificationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Registered for "PayResult" and implements the same listener interfaces as BasePayDialog.
 */
@ModuleListCompat("PayResult")
public class VipSetMealPayDialog extends FullWidthDialog implements BaseQuickAdapter.OnItemClickListener, NotificationListener {

    protected VipSetMealPayDialog() {
        super(null);
    }

}
