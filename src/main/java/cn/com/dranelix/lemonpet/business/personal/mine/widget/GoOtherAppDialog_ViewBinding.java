/*
 * Connects a GoOtherAppDialog to its inflated views. The constructor stores the three text views
 * into the dialog's fields and routes positive-button clicks to onViewClicked, and unbind undoes
 * all of it.
 */
package cn.com.dranelix.lemonpet.business.personal.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class GoOtherAppDialog_ViewBinding implements Unbinder {
    public GoOtherAppDialog target;

    public View positiveView;

    public GoOtherAppDialog_ViewBinding(final GoOtherAppDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'mMessageTv'", TextView.class);
        // The description strings only appear in the exception thrown when a view is missing or of
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.positive_tv, "field 'mPositiveTv' and method 'onViewClicked'");
        target.mPositiveTv = Utils.castView(view, R.id.positive_tv, "field 'mPositiveTv'", TextView.class);
        positiveView = view;
        // Debounced, so a second click arriving right after the first is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GoOtherAppDialog target = this.target;
        // Calling unbind twice throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMessageTv = null;
        target.mPositiveTv = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
    }
}
