package cn.com.dranelix.lemonpet.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.com.dranelix.lemonpet.business.pay.dialog.result.pojo.WechatPayResult;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.manager.Framework;
import app.core.manager.Notification2;

/**
 * WeChat hands a payment's answer to the app by starting this activity (its name is fixed by WeChat). The answer
 * goes out as the "PayResult" notification that the pay dialog waits for: 1 paid, 3 cancelled, 2 failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 3 : 2;
            Bundle data = new Bundle();
            data.putParcelable("PayResult", new WechatPayResult(code, resp.errStr, code == 1));
            Framework.getInstance().getEnvironment().post(Notification2.ofWithData("PayResult", data));
        }
    }
}
