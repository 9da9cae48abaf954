/*
 * Turns each task operation into a request object and hands it, together with the caller's
 * callback, to HttpMaster.INSTANCE. Requests that need the user id read it from
 * SessionManager.CurrentUser, either here or inside their createCall.
 */
package app.mine.task.repository;

import app.auth.session.SessionManager;
import app.checkin.request.IntParamRequest;
import app.http.callback.Callback;
import app.mine.task.request.DrawResultRequest;
import app.mine.task.request.FinishTaskRequest;
import app.mine.task.request.TaskListRequest;
import app.mine.task.request.TaskStatusRequest;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.FinishTaskResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskStatusInfoBean;
import cn.com.dranelix.network.HttpMaster;

import java.util.List;

public class TaskRepository {

    public void requestDrawResult(Callback<DrawResultBean> callback, int drawId) {
        HttpMaster.INSTANCE.request(new DrawResultRequest(drawId), callback);
    }

    /**
     * Reuses the check-in package's IntParamRequest, with the given userId as its one parameter.
     */
    public void requestTaskCount(Callback<Integer> callback, int userId) {
        HttpMaster.INSTANCE.request(new IntParamRequest(userId), callback);
    }

    public void requestFinishTask(Callback<FinishTaskResultBean> callback, int taskId) {
        HttpMaster.INSTANCE.request(new FinishTaskRequest(taskId), callback);
    }

    /**
     * Unlike the other methods, this one reads the user id from the session here, when the request
     * is built, not later when its call is created.
     */
    public void requestTaskList(Callback<List<TaskListBean>> callback) {
        HttpMaster.INSTANCE.request(
                new TaskListRequest(SessionManager.CurrentUser.getUserId()),
                callback
        );
    }

    public void requestTaskStatus(Callback<TaskStatusInfoBean> callback, int taskStatusId) {
        HttpMaster.INSTANCE.request(new TaskStatusRequest(taskStatusId), callback);
    }
}
