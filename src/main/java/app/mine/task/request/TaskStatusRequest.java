/*
 * Request object for one task status: createCall reads the current user id from the session when
 * the call is built and sends it with taskStatusId through getTaskStatus.
 */
package app.mine.task.request;

import app.auth.session.SessionManager;
import app.net.ApiHelper;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskStatusInfoBean;
import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class TaskStatusRequest extends ServiceCache<TaskStatusInfoBean> {

    public int taskStatusId;

    public TaskStatusRequest(int taskStatusId){
        this.taskStatusId = taskStatusId;
    }

    @Override
    public Call<HttpResponse<TaskStatusInfoBean>> createCall() {
        return ApiHelper.getApi().getTaskStatus(SessionManager.CurrentUser.getUserId(),taskStatusId);
    }
}
