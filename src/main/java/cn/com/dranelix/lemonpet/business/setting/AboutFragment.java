/*
 * Settings about screen: shows V plus the app version name and handles taps on the version, user
 * agreement and privacy policy rows. Tapping the version row 20 or more times switches TestConfig
 * off, if it is on, and shows a toast.
 */
package cn.com.dranelix.lemonpet.business.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;

import lib.core.base.support.appinfo.VersionUtil;
import app.util.TestConfig;

import app.common.FormatUtil;
import app.common.ToastUtil;

import app.ui.base.BaseToolbar;

public class AboutFragment extends BaseFragmentWithToolbar {
    @BindView(R.id.app_version_name)
    public TextView mAppVersion;
    /**
     * Counts version-row taps for the lifetime of this fragment instance and is never reset, so
     * every tap from the 20th on checks TestConfig again.
     */
    public int clickCount = 0;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fm_settings_about);
        // Without a host activity, the version text is left as the layout defines it.
        if (getHostActivity() != null) {
            // For example, a version name of 1.4.0 is shown as V1.4.0.
            String versionName = "V" + VersionUtil.getVersionName(getHostActivity());
            mAppVersion.setText(versionName);
        }
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle(R.string.app_about);
    }

    @OnClick({R.id.about_version_ll, R.id.layout_user_agreement, R.id.layout_privacy_policy})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.about_version_ll) {
            ++clickCount;
            if (clickCount >= 20) {
                if (TestConfig.isEnabled()) {
                    TestConfig.setEnabled(false);
                    ToastUtil.showResToast(R.string.clear_test_enabled);
                }
            }
        } else if (view.getId() == R.id.layout_user_agreement) {
            FormatUtil.openUserAgreement();
        } else if (view.getId() == R.id.layout_privacy_policy) {
            FormatUtil.openPrivacyPolicy();
        }
    }
}
