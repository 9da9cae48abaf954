/*
 * Request object for finishing a task: createCall pairs the session's current user id, read when
 * the call is created, with taskId in the API's finishTask call, expecting a FinishTaskResultBean.
 */
package app.mine.task.request;

import app.auth.session.SessionManager;
import app.net.ApiHelper;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.FinishTaskResultBean;
import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class FinishTaskRequest extends ServiceCache<FinishTaskResultBean> {

    public int taskId;

    public FinishTaskRequest(int taskId){
        this.taskId = taskId;
    }
    @Override
    public Call<HttpResponse<FinishTaskResultBean>> createCall() {
        return ApiHelper.getApi().finishTask(SessionManager.CurrentUser.getUserId(), taskId);
    }
}
