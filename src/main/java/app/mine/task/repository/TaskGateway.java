/*
 * Entry point for task features that forwards each call, with its callback and id unchanged, to a
 * single TaskRepository it creates itself. Results come back only through the Callback passed in,
 * never as return values.
 */
package app.mine.task.repository;

import app.http.callback.Callback;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.FinishTaskResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskStatusInfoBean;

import java.util.List;

public class TaskGateway {

    /**
     * Created with the gateway and final, so each gateway owns its own repository, which has no
     * fields of its own.
     */
    public final TaskRepository repository = new TaskRepository();

    public void requestDrawResult(Callback<DrawResultBean> callback, int drawId) {
        repository.requestDrawResult(callback, drawId);
    }

    public void requestTaskCount(Callback<Integer> callback, int userId) {
        repository.requestTaskCount(callback, userId);
    }

    public void requestFinishTask(Callback<FinishTaskResultBean> callback, int taskId) {
        repository.requestFinishTask(callback, taskId);
    }

    public void requestTaskList(Callback<List<TaskListBean>> callback) {
        repository.requestTaskList(callback);
    }

    public void requestTaskStatus(Callback<TaskStatusInfoBean> callback, int taskStatusId) {
        repository.requestTaskStatus(callback, taskStatusId);
    }
}
