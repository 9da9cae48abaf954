/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), whose payments run in the WeChat app, a remote payment
 * service that cannot be had here. Written from this project's callers: a pay request answers unpaid (ERR_COMM)
 * unless a test's own call to payNext() lets the next one through. As WeChat does, the answer comes back by starting
 * the app's <package>.wxapi.WXPayEntryActivity, which reads it with handleIntent. Paid orders (their prepay ids) are
 * kept so that the stand-in server can ask about them, as the app's server asks WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashSet;
import java.util.Set;

public final class StandInWXAPI implements IWXAPI {

    private static boolean payNext;
    private static final Set<String> paid = new HashSet<>();

    private final Context context;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    /** For tests: the next payment goes through. */
    public static synchronized void payNext() {
        payNext = true;
    }

    /** For tests: no payment is let through, none is recorded. */
    public static synchronized void clear() {
        payNext = false;
        paid.clear();
    }

    /** For the stand-in server: whether the order of this prepay id was paid. */
    public static synchronized boolean isPaid(String prepayId) {
        return paid.contains(prepayId);
    }

    private static synchronized boolean takePayment(String prepayId) {
        if (!payNext || prepayId == null) {
            return false;
        }
        payNext = false;
        paid.add(prepayId);
        return true;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        String prepayId = ((PayReq) req).prepayId;
        boolean paid = takePayment(prepayId);
        String app = context.getPackageName();
        Intent answer = new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity")
                .putExtra("_wxapi_command_type", req.getType())
                .putExtra("_wxapi_baseresp_errcode", paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM)
                .putExtra("_wxapi_baseresp_errstr", paid ? "" : "WeChat is not available here")
                .putExtra("_wxapi_payresp_prepayid", prepayId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || intent.getIntExtra("_wxapi_command_type", 0) != new PayReq().getType()) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
        resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
        handler.onResp(resp);
        return true;
    }
}
