/*
 * Shows the signed-in account's profile rows and sends taps on them to other screens.
 * onCreateContent fills the nickname and id once from SessionManager. onNotify keeps the nickname
 * current when a "me_nickname_change" message arrives. onViewClicked opens the nickname editor,
 * the pet list or the purchase center, and logs statistics events for some rows;
 * PersonalInfoFragment_ViewBinding assigns the views and forwards row clicks to it.
 */
package cn.com.dranelix.lemonpet.business.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.minepet.fragment.MinePetFragment;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;

import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.util2.BundleBuilder;
import app.ui.base.BaseToolbar;

import app.log.sink.StatisticsUtil;
import app.auth.session.Account;
import app.auth.session.SessionManager;

@ModuleListCompat("me_nickname_change")
public class PersonalInfoFragment extends BaseFragmentWithToolbar {

    @BindView(R.id.nickname_tv)
    public TextView mNicknameTv;
    @BindView(R.id.item_nickname_ll)
    public LinearLayout mItemNicknameLl;
    @BindView(R.id.sex_tv)
    public TextView mSexTv;
    @BindView(R.id.item_sex_ll)
    public LinearLayout mItemSexLl;
    @BindView(R.id.birthday_tv)
    public TextView mBirthdayTv;
    @BindView(R.id.item_birthday)
    public LinearLayout mItemBirthday;
    @BindView(R.id.id_tv)
    public TextView mIdTv;
    @BindView(R.id.item_id_ll)
    public LinearLayout mItemIdLl;
    @BindView(R.id.my_pet)
    public LinearLayout mMyPet;
    @BindView(R.id.my_wallpaper)
    public LinearLayout mMyWallpaper;
    @BindView(R.id.my_order)
    public LinearLayout mMyOrder;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_personal_info);
        // The signed-in account's name and id.
        Account account = SessionManager.getAccount();
        // With no signed-in account, both views keep the text from the layout.
        if (account != null) {
            mNicknameTv.setText(account.nickname);
            // String.valueOf turns the id into text, because TextView.setText(int) would read a
            // bare int as a string resource id.
            mIdTv.setText(String.valueOf(account.getUid()));
        }
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("个人信息");
    }

    @Override
    public void onNotify(Notification2 message) {
        Bundle data = message.data;
        // Only the message name listed in the class annotation is handled; other names fall
        // through and change nothing.
        switch (message.name) {
            case "me_nickname_change":
                String nickname = data.getString("nickname");
                mNicknameTv.setText(nickname);
                break;
        }
    }

    @OnClick({R.id.item_nickname_ll, R.id.item_sex_ll, R.id.item_birthday, R.id.my_pet, R.id.my_wallpaper, R.id.my_order})
    public void onViewClicked(View view) {
        // Taps on the sex and birthday rows are wired to this method but match no case, so they
        // reach default and do nothing.
        switch (view.getId()) {
            case R.id.item_nickname_ll:
                // The nickname now on screen is handed to ChangeNicknameFragment under
                // "arg_nickname", so the editor starts from the displayed value, which onNotify
                // may already have updated.
                getController().pushFragmentWithArgs(ChangeNicknameFragment.class.getName(), new BundleBuilder().putString("arg_nickname", mNicknameTv.getText().toString()).getBundle());
                break;
            case R.id.my_pet:
                // 我的宠物
                getController().pushFragment(MinePetFragment.class.getName());
                StatisticsUtil.onEvent("setting_mine_pet");
                break;
            case R.id.my_wallpaper:
                // 收藏壁纸
                StatisticsUtil.onEvent("SettingOpenCollectWallpaper");
                break;
            case R.id.my_order:
                // 交易记录
                getController().pushFragmentWithArgs(PurchaseCenterFragment.class.getName(), new BundleBuilder().putInt(PurchaseCenterFragment.tabIndexKey, 1).getBundle());
                StatisticsUtil.onEvent("person_coin_history");
                break;
            default:
                break;
        }
    }
}
