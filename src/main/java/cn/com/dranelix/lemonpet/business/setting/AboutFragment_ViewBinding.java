/*
 * Connects AboutFragment to its layout. The constructor assigns the version TextView to the
 * fragment and gives each of the three rows a click listener that forwards to onViewClicked;
 * unbind clears that field and detaches those listeners. unbind can succeed once per binding,
 * because it nulls target and a second call throws IllegalStateException.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dranelix.lemonpet.R;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment target;

    /**
     * The rows are kept so that unbind can remove their listeners.
     */
    public View versionView;
    public View userAgreementView;
    public View privacyPolicyView;

    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'mAppVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_version_ll, "method 'onViewClicked'");
        versionView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap is forwarded
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_user_agreement, "method 'onViewClicked'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fragment's field is still
        // reachable.
        AboutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAppVersion = null;
        // Removing the listeners releases the anonymous listeners' references to the fragment.
        versionView.setOnClickListener(null);
        versionView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
