/*
 * Request object for the draw result: createCall reads the current user id from the session at
 * that moment and sends it with drawId through the API's submitDrawTask call.
 */
package app.mine.task.request;

import app.auth.session.SessionManager;
import app.net.ApiHelper;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class DrawResultRequest extends ServiceCache<DrawResultBean> {

    public int drawId;

    public DrawResultRequest(int drawId){
        this.drawId = drawId;
    }
    @Override
    public Call<HttpResponse<DrawResultBean>> createCall() {
        return ApiHelper.getApi().submitDrawTask(SessionManager.CurrentUser.getUserId(), drawId);
    }
}
