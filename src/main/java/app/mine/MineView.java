/*
 * Operations a presenter calls to push task lists, check-in state, messages and loading completion
 * into the screen, on top of PresenterView.
 */
package app.mine;

import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;

import app.mvp.PresenterView;

import java.util.List;

public interface MineView extends PresenterView {

    void showMessage(String msg);
    void showTasks(List<TaskListBean> taskListBeanList);
    void finishLoading();
    void updateCheckin(boolean checked, int day);
    void showCheckinSuccess();
    void setCheckinEnabled(boolean enabled);
    void onRetry();
}
