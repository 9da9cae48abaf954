package app.core.lib.business.personal.minepet.mvp.view;

import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;

import app.mvp.PresenterView;

import java.util.ArrayList;

/**
 * The "my pets" list page as MinePetPresenter drives it: first page replaces the list, later pages
 * append, with the list's refresh and load-more states.
 */
public interface MinePetView extends PresenterView {
    boolean isEmpty();

    void setData(ArrayList<MyPetBean> list);

    void addData(ArrayList<MyPetBean> list);

    void finishRefresh();

    void loadMoreEnd(boolean gone);

    void loadMoreFail();

    void loadMoreComplete();
}
