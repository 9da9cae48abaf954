/*
 * Request object for the task list that sends a user id fixed at construction, not read from the
 * session, to the API's getTaskList call.
 */
package app.mine.task.request;

import app.net.ApiHelper;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.List;

import retrofit2.Call;

public class TaskListRequest extends ServiceCache<List<TaskListBean>> {

    public String userId;
    public TaskListRequest(String userId){
        this.userId = userId;
    }
    @Override
    public Call<HttpResponse<List<TaskListBean>>> createCall() {
        return ApiHelper.getApi().getTaskList(userId);
    }
}
