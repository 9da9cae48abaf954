/*
 * Screen contract that a message-list presenter drives: refresh state, a loading indicator, an
 * emptiness check, and setting or appending MyMessageBean lists.
 */
package app.message.view;

import cn.com.dranelix.lemonpet.business.setting.mymessage.bean.MyMessageBean;

import app.mvp.PresenterView;

import java.util.List;

public interface MessageView extends PresenterView {

    void setRefreshing(boolean isRefreshing);

    void showLoading4();

    void hideLoading4();

    boolean isEmpty();

    void showMessages(List<MyMessageBean> messageBeanList);

    void appendMessages(List<MyMessageBean> messageBeanList);
}
