package app.mine.task.request;

import app.net.ApiHelper;
import app.ui.base.result.ServiceCache;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.List;

import p.d_2;

public class TaskListRequest extends ServiceCache<List<TaskListBean>> {

    public String userId;
    /**
     * Unlike the other task requests, the user id is fixed by the caller here rather than read at
     * call time.
     */
    public TaskListRequest(String userId){
        this.userId = userId;
    }
    @Override
    public d_2<HttpResponse<List<TaskListBean>>> createCall() {
        return ApiHelper.getApi().getTaskList(userId);
    }
}
