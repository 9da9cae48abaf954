/*
 * Shows a new-version prompt from an UpgradeInfo, with the HTML release notes as the body and the
 * latest version name in the title. The positive button closes the prompt and passes the same info
 * and force flag to UpgradeHelper, which shows a download dialog on the top activity. The negative
 * button exits the app when the upgrade is forced, or otherwise just dismisses. Showing the prompt
 * and each button outcome log a statistics event.
 */
package cn.com.dranelix.lemonpet.business.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;

import app.util.ResourceUtils;
import app.view2.BaseDialog;
import app.core.manager.Framework;
import app.upgrade.UpgradeHelper;
import app.log.sink.StatisticsUtil;

/**
 * Des: 新版本更新提示弹框
 */
public class UpgradeDialog extends BaseDialog {
    @BindView(2131296410)
    public TextView mBtnNegative;
    @BindView(2131296413)
    public TextView mBtnPositive;
    @BindView(2131297816)
    public TextView mTvContent;
    @BindView(2131297845)
    public TextView mTvTitle;

    public UpgradeInfo upgradeInfo;
    public boolean isForce;

    public UpgradeDialog(Context context, UpgradeInfo upgradeInfo, boolean isForce) {
        super(context);
        this.upgradeInfo = upgradeInfo;
        this.isForce = isForce;
    }

    @OnClick({2131296413, 2131296410})
    public void onClick(View view) {
        int id = view.getId();
        // These ids are the ones the view binding ties to mBtnNegative and mBtnPositive; a click
        // from any other id does nothing.
        if (id != 2131296410) {
            if (id == 2131296413) {
                // The prompt is closed before the download step starts, and the force flag is
                // handed on unchanged.
                dismiss();
                new UpgradeHelper(Framework.getInstance().getAppManager().getTopActivity()).showDownloadDialog(upgradeInfo, isForce);
                StatisticsUtil.onEvent("UpgradeDialogUpgradeNow");
            }
        } else if (isForce) {
            // 强制升级时取消即退出应用
            Framework.getInstance().getAppManager().exitApp();
            StatisticsUtil.onEvent("UpgradeDialogCancelUpgradeForce");
        } else {
            StatisticsUtil.onEvent("UpgradeDialogCancelUpgrade");
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493286);
        ButterKnife.bind(this);
        mTvContent.setText(Html.fromHtml(upgradeInfo.getUpdateContent()));
        mTvTitle.setText(ResourceUtils.getString(2131821423, upgradeInfo.getLatestVersionName()));
        // Outside taps never close the prompt, and in forced mode the back key can't either, so
        // the two buttons are the only way out.
        setCanceledOnTouchOutside(false);
        if (isForce) {
            mBtnNegative.setText(2131821424);
            setCancelable(false);
        } else {
            mBtnNegative.setText(2131821421);
        }
        StatisticsUtil.onEvent("UpgradeDialogShow");
    }
}
