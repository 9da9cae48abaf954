/*
 * Drives a user page with three parts: a header that changes with sign-in state, a task list with
 * check-in hints, and rows that open other screens or dialogs. Lifecycle calls and notifications
 * ask the presenter to reload tasks. The MineView methods form the view side of the presenter:
 * they fill the adapter and keep the last list in taskList. The adapter reports task taps by ID,
 * and they are matched against that list before going to the presenter. The adapter is created in
 * onCreateContent and attached to the RecyclerView in onViewCreated.
 */
package cn.com.dranelix.lemonpet.business.personal.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.floatwindow.OpenFloatPermissionDialog;
import cn.com.dranelix.lemonpet.business.personal.PersonalInfoFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.lemonpet.business.setting.QuestionFragment;
import cn.com.dranelix.lemonpet.business.setting.SettingFragment;
import cn.com.dranelix.lemonpet.business.uploadpet.fragment.UploadPetFragment;
import cn.com.dranelix.lemonpet.business.setting.mymessage.MyMessageFragment;
import cn.com.dranelix.lemonpet.business.vip.VoucherCenterFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dranelix.appbase.adapter.framework.mvp.BaseMvpFragment;

import app.util.PrefsHelper;
import app.util.Logger;
import app.util.CommonUtils;
import app.util2.BundleBuilder;
import app.core.manager.ModuleListCompat;
import app.core.manager.Notification2;
import app.mine.MineView;
import app.mine.adapter.TaskAdapter;
import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.common.ToastUtil;
import app.common.StatsLogger;
import app.image.FrescoHelper;
import app.log.sink.StatisticsUtil;

import java.util.List;

// Notifications this fragment receives in onNotify
@ModuleListCompat({
    "check_in_success",
    "paySuccess",
    "notification_update_task_list"
})
public class MineFragment extends BaseMvpFragment<MinePresenter, MineView> implements MineView, TaskAdapter.TaskClickListener {

    @BindView(R.id.task_list_rv)
    public RecyclerView mTaskListRv;
    @BindView(R.id.user_portrait)
    public SimpleDraweeView mUserPortrait;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.login_tip)
    public TextView mLoginTip;
    @BindView(R.id.code_layout)
    public LinearLayout mCodeLayout;
    @BindView(R.id.invite_code)
    public TextView mInviteCode;
    @BindView(R.id.copy_code)
    public TextView mCopyCode;
    @BindView(R.id.coin_number)
    public TextView mCoinNumber;
    @BindView(R.id.got_coin)
    public TextView mGotCoin;

    @BindView(R.id.join_vip_desc)
    public TextView mJoinVipDescTv;

    // Shown and hidden together with the task list, so the bonus header and the list appear or
    // disappear as one.
    @BindView(R.id.layout_mine_bonus)
    public LinearLayout mLayoutMineBonus;
    public TaskAdapter taskListAdapter;
    // Lets onTaskClick turn a tapped ID back into a task. It is null until the first non-empty
    // list arrives.
    public List<TaskListBean> taskList;

    // Both the task list load and the check-in info request start as soon as the content layout is
    // set.
    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_mine);
        taskListAdapter = new TaskAdapter();
        getPresenter().loadTaskList();
        getPresenter().requestCheckinInfo(false);
    }

    @Override
    public void showMessage(String message) {
        // The presenter's message fills the placeholder in the got_coins string. If the resource
        // has no placeholder, String.format drops the message.
        mGotCoin.setText(String.format(getResources().getString(R.string.got_coins), message));
    }

    // Runs on every onResume. Both branches reload the task list. The signed-in branch shows the
    // account's avatar and name; the signed-out branch resets them, the VIP text and code row.
    public void updateUserView() {
        if (SessionManager.instance.isLoggedIn()) {
            Account account = SessionManager.getAccount();
            FrescoHelper.loadUrlWithPlaceholder(mUserPortrait, account.avatar, R.drawable.default_avatar_rounded);
            mUserName.setText(account.nickname);
            showCheckinSuccess();
            mLoginTip.setVisibility(View.GONE);
            mGotCoin.setVisibility(View.VISIBLE);
            mCoinNumber.setVisibility(View.VISIBLE);
        } else {
            mCoinNumber.setVisibility(View.GONE);
            mGotCoin.setVisibility(View.GONE);
            // The signed-in branch never touches join_vip_desc or code_layout, so after signing in
            // they keep whatever state they had.
            mJoinVipDescTv.setText(R.string.join_vip_desc);
            mCodeLayout.setVisibility(View.GONE);
            mLoginTip.setVisibility(View.VISIBLE);
            FrescoHelper.loadResource(mUserPortrait, R.drawable.default_avatar_rounded);
            mUserName.setText(R.string.click_login);
            showCheckinSuccess();
        }
    }

    public void setCheckinEnabled(boolean enabled) {

    }

    @Override
    public void finishLoading() {
        // Saves today's date under the check-in record key, but only once check-in info has
        // loaded; with none, nothing is saved.
        if (getPresenter().getCheckinInfo() != null)
            PrefsHelper.saveDateToday(R.string.module_type_checkin_record);
    }

    @Override
    public void onNotify(Notification2 msg) {
        super.onNotify(msg);
        // Names that have no case here, such as paySuccess, get only the base class handling.
        switch (msg.name) {
            case "check_in_success":
                // Loaded check-in info is marked as collected before the draw status is checked.
                // If it has not loaded, only the check is made.
                if (getPresenter().getCheckinInfo() != null)
                    getPresenter().getCheckinInfo().setHasGet(true);
                getPresenter().checkDrawStatus(203);
                StatisticsUtil.onEvent("MineTaskCheckIn");
                break;
            case "notification_update_task_list":
                Logger.debug("任务： 更新任务");
                showCheckinSuccess();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the header on every resume picks up sign-in changes made while the fragment
        // was paused.
        updateUserView();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().resumeTaskCheck(getActivity());
    }

    @OnClick({R.id.user_portrait, R.id.user_name, R.id.copy_code, R.id.join_vip_layout, R.id.layout_mine, R.id.join_vip_row,
            R.id.layout_settings, R.id.layout_share, R.id.layout_setting_question, R.id.layout_float_permission,
            R.id.layout_setting_qq_group, R.id.layout_my_message, R.id.coin_number, R.id.layout_upload_pet})
    public void onViewClick(View view) {
        // Screens that need an account check SessionManager first. When signed out, portrait,
        // name, messages and pet upload log a login event with their own label. The VIP and coin
        // rows just skip navigation but still send their stat.
        switch (view.getId()) {
            case R.id.user_portrait:
            case R.id.user_name:
               if (SessionManager.instance.isLoggedIn()) {
                   getController().navigateTo(PersonalInfoFragment.class.getName());
                   StatisticsUtil.onEvent("MineUserPortrait");
               } else {
                   StatsLogger.INSTANCE.logLoginMulti("我的头像");
                }
                break;
            case R.id.copy_code:
                // This case only passes the activity to the presenter and sends a stat.
                getPresenter().holdContext(getActivity());
                StatisticsUtil.onEvent("MineCopyCode");
                break;
            case R.id.join_vip_layout:
            case R.id.join_vip_row:
                if (SessionManager.instance.isLoggedIn())
                    getController().navigateTo(VoucherCenterFragment.class.getName(), new BundleBuilder().putString("key_source_path_id", "HomeRightMenu").getBundle());
                StatisticsUtil.onEvent("MineJoinVIP");
                break;
            case R.id.layout_settings:
                getController().navigateTo(SettingFragment.class.getName());
                StatisticsUtil.onEvent("MineSettings");
                break;
            case R.id.layout_setting_question:
                getController().navigateTo(QuestionFragment.class.getName());
                StatisticsUtil.onEvent("settingQuestion");
                break;
            case R.id.layout_float_permission:
                OpenFloatPermissionDialog.show(getActivity(), null);
                StatisticsUtil.onEventWithLabel("rightPermissionItemClick", "快速打开悬浮窗");
                break;
            case R.id.layout_setting_qq_group:
                StatisticsUtil.onEvent("SettingQQGroupClick");
                // When joinQqGroup returns false, a toast says QQ is not installed or its version
                // is not supported.
                if (!CommonUtils.joinQqGroup(getActivity()))
                    ToastUtil.showLongToast("未安装QQ或版本不支持");
                break;
            case R.id.layout_my_message:
                if (SessionManager.instance.isLoggedIn())
                    getController().navigateTo(MyMessageFragment.class.getName());
                else {
                    StatsLogger.INSTANCE.logLoginMulti("我的消息");
                }
                StatisticsUtil.onEvent("MineMyMessage");
                break;
            case R.id.layout_upload_pet:
                if (!SessionManager.instance.isLoggedIn()){
                    StatsLogger.INSTANCE.logLoginMulti("我的宠物上传");
                    // When signed out, this break skips both navigation and the upload stat. The
                    // message row, by contrast, sends its stat either way.
                    break;
                }
                getController().navigateTo(UploadPetFragment.class.getName());
                StatisticsUtil.onEvent("SettingUploadPet");
                break;
            case R.id.coin_number:
            case R.id.layout_mine:
                if (SessionManager.instance.isLoggedIn())
                    getController().navigateTo(VoucherCenterFragment.class.getName());
                StatisticsUtil.onEvent("mine_coin_history");
                break;

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTaskListRv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mTaskListRv.setAdapter(taskListAdapter);
        // With no item animator, the frequent task reloads redraw rows without change animations.
        mTaskListRv.setItemAnimator(null);
        taskListAdapter.setListener(this);
    }

    @Override
    public void showTasks(List<TaskListBean> tasks) {
        // Null and empty lists are treated alike: the bonus header and the list are hidden, and
        // taskList keeps its previous value.
        if (tasks == null || tasks.isEmpty()) {
            mLayoutMineBonus.setVisibility(View.GONE);
            mTaskListRv.setVisibility(View.GONE);
        } else {
            mLayoutMineBonus.setVisibility(View.VISIBLE);
            mTaskListRv.setVisibility(View.VISIBLE);
            taskList = tasks;
            taskListAdapter.setTasks(taskList);
            // The bounty total is recomputed from the same list the adapter shows.
            getPresenter().refreshBountyTotal(taskList);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("任务：更新列表");
        // Becoming visible reloads the task list; becoming hidden does nothing.
        if (isVisibleToUser) showCheckinSuccess();
    }

    @Override
    public void onTaskClick(int taskId) {
        // Every task with a matching ID is forwarded, so duplicate IDs cause several presenter
        // calls. No match, or no list yet, means no call.
        if (taskList != null) {
            for (TaskListBean task : taskList) {
                if (task.getTaskId() == taskId)
                    getPresenter().onTaskClick(task, getActivity());
            }
        }
    }

    @Override
    public void updateCheckin(boolean hasCheckin, int bountyCoin) {
        // The adapter is null before onCreateContent runs, so an earlier call is ignored instead
        // of crashing.
        if (taskListAdapter != null) {
            taskListAdapter.setShowCountHint(hasCheckin);
            taskListAdapter.setHintCount(bountyCoin);
        }
    }

    @Override
    public void showCheckinSuccess() {
        // updateUserView, onNotify and setUserVisibleHint all call this. The task list is
        // therefore reloaded on every resume, every refresh notification and every gain of
        // visibility.
        getPresenter().loadTaskList();
    }

}
