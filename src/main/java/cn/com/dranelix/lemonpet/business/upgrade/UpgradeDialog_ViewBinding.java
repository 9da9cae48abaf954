/*
 * Wires UpgradeDialog's views by id from a source view, filling its four TextView fields and
 * sending clicks on both buttons to its onClick through debouncing listeners. The two button views
 * are kept so that unbind can detach their listeners. unbind clears the dialog's fields and the
 * kept views, and it may run only once.
 */
package cn.com.dranelix.lemonpet.business.upgrade;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpgradeDialog_ViewBinding implements Unbinder {
    public UpgradeDialog target;
    public View positiveView;
    public View negativeView;

    public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
        this.target = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297845, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, 2131297816, "field 'mTvContent'", TextView.class);
        // The button is fetched as a plain View so the same instance gets both the typed field and
        // the click listener; a missing id throws, and the message names the field and the method.
        View view = Utils.findRequiredView(source, 2131296413, "field 'mBtnPositive' and method 'onClick'");
        target.mBtnPositive = Utils.castView(view, 2131296413, "field 'mBtnPositive'", TextView.class);
        positiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131296410, "field 'mBtnNegative' and method 'onClick'");
        target.mBtnNegative = Utils.castView(view, 2131296410, "field 'mBtnNegative'", TextView.class);
        negativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second call fails the null check above and throws instead
        // of touching views that are already cleared.
        this.target = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mBtnPositive = null;
        target.mBtnNegative = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
        negativeView.setOnClickListener(null);
        negativeView = null;
    }
}
