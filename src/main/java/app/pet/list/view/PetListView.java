/*
 * Screen contract that a pet-list presenter drives: refresh state, a loading indicator, an
 * emptiness check, and setting or appending MyPetBean lists.
 */
package app.pet.list.view;

import cn.com.dranelix.lemonpet.business.pet.pojo.MyPetBean;

import app.mvp.PresenterView;

import java.util.ArrayList;

public interface PetListView extends PresenterView {

    void setRefreshing(boolean isRefreshing);

    void showLoading3();

    void hideLoading3();

    boolean isEmpty();

    void showPets(ArrayList<MyPetBean> pets);

    void appendPets(ArrayList<MyPetBean> pets);
}
