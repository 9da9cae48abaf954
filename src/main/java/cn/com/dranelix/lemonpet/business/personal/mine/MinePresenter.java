/*
 * Drives the tasks and rewards on the mine screen: it loads the task list through TaskGateway,
 * sends each task click by its id to a reward claim, a rewarded ad, a dialog, a home-tab switch or
 * a redirect URL, and reports results to the MineView. Two pieces of state are shared across
 * calls. A click record (time and id) in preferences is written by saveTaskTimestamp, read by
 * resumeTaskCheck, and cleared by drawReward or by cancelling a dialog. A video-task countdown
 * runs CountdownTask on a one-thread executor each second, and that task posts to tickHandler,
 * which updates the view and stops at the configured delay. onRestoreState must run before any
 * request, because it creates the gateway.
 */
package cn.com.dranelix.lemonpet.business.personal.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.checkin.pojo.VideoTaskConfig;
import cn.com.dranelix.lemonpet.business.floatwindow.OpenFloatPermissionDialog;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.DrawResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.FinishTaskResultBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskListBean;
import cn.com.dranelix.lemonpet.business.personal.mine.bean.TaskStatusInfoBean;
import cn.com.dranelix.lemonpet.business.personal.mine.widget.GoOtherAppDialog;
import cn.com.dranelix.network.DataFrom;

import com.dranelix.appbase.ad.dranelix.FMAdManager;

import app.overlay.OverlayPermission;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.time.TimeUtil;
import app.util2.BundleBuilder;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.mvp.BasePresenter;
import app.mine.CheckinCallback;
import app.mine.MineView;
import app.mine.task.repository.TaskGateway;
import app.checkin.CheckinRepository;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.router.PageRouter;
import app.ad.listener.EmptyAdCallback;
import app.ad.provider.AdProvider;
import app.common.FeatureFlags;
import app.common.ShareUtil;
import app.common.StatsLogger;
import app.common.ToastUtil;
import app.log.sink.StatisticsUtil;
import app.auth.session.SessionManager;
import app.jalveza.RateDialogPrefs;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * [我的 Presenter]
 * 职责：
 * 1. 处理任务列表、签到信息与视频任务计时
 * 2. 将数据结果通知给 MineView
 */
public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Assigned only in onRestoreState; every request method below dereferences it, so they all
     * depend on that callback having run first.
     */
    public TaskGateway taskModel;
    /**
     * Read by the video-task click branch, startCountdown and tickHandler; getDelayTime is used as
     * seconds, multiplied by 1000 against millisecond timestamps and compared directly with
     * elapsedSeconds.
     */
    public VideoTaskConfig videoTaskConfig;
    /**
     * Replaced on each startCountdown after the previous executor is shut down, and shut down
     * again by stopTimer, so at most one countdown runs at a time.
     */
    public ScheduledThreadPoolExecutor timerExecutor;
    /**
     * Cached by applyCheckinInfo and read through getCheckinInfo, which discards it once
     * RateDialogPrefs no longer reports the info as today's.
     */
    public CheckinInfo checkinInfo;

    public final int tickWhat = 2;

    /**
     * 由计时任务每1s触发
     */
    @SuppressLint("HandlerLeak")
    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stopping here ends the executor, so a detached view gets no further ticks.
            if (isViewDetached()) {
                stopTimer();
                return;
            }
            // 视频任务配置不能为null
            if (videoTaskConfig != null) {
                if (elapsedSeconds < videoTaskConfig.getDelayTime()) {
                    adPending = true;
                } else {
                    adPending = false;
                    stopTimer();
                }
                getView().updateCheckin(adPending, videoTaskConfig.getDelayTime() - elapsedSeconds);
            }
        }
    };

    /**
     * Seeded in startCountdown from the seconds since the last finished video task, then
     * incremented once per second by CountdownTask.
     */
    public int elapsedSeconds;

    /**
     * Presenter生命周期方法的回调
     */
    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);
        // 初始化数据仓库
        taskModel = new TaskGateway();
    }

    /**
     * 检查上次点击任务的时间点是否符合时限
     *
     * @param context {@link android.content.Context}
     */
    public void resumeTaskCheck(Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        // -1 for either value means no task click is waiting to be checked.
        long recordTime = PrefsHelper.getLong(R.string.key_task_record_time, -1L);
        long currentTime = System.currentTimeMillis();
        int taskId = PrefsHelper.getInt(R.string.key_task_record_id, -1);

        // 后台权限任务：查询任务状态，未完成则完成任务
        if (taskId == 209) {
            if (weakReference.get() == null) {
                return;
            }
            if (OverlayPermission.canSkipOverlayCheck(weakReference.get())) {
                requestTaskStatus(taskId, new Callback<TaskStatusInfoBean>() {
                    @Override
                    public void onSuccess(DataFrom from, TaskStatusInfoBean data) {
                        // finishTask is requested only when the server still reports the task
                        // unfinished, so a repeated resume does not finish it twice.
                        if (!data.isFinishStatus()) {
                            finishTask(data.getTaskId());
                        }
                    }

                    @Override
                    public void onError(DataFrom from, ErrorInfo error) {
                    }
                });
            }
            return;
        }
        if (taskId > -1 && recordTime > -1) {
            // The record is cleared before the time check, so each recorded click is evaluated
            // once, whether or not it qualifies.
            PrefsHelper.putLong2(R.string.key_task_record_time, -1L);
            PrefsHelper.putInt2(R.string.key_task_record_id, -1);
            // 4s 之后才算完成
            if ((System.currentTimeMillis() - recordTime) > 4000L
                    && TimeUtil.isToday(recordTime) && TimeUtil.isToday(currentTime)){
                finishTask(taskId);
            }
        }
    }

    public void holdContext(Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
    }

    public final void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showLongMessage("复制成功:" + text);
    }

    /**
     * On success it clears the click record if the result is for task 209, shows success, adds the
     * bounty to today's drawn total through addDailyBounty, and toasts the amount. Errors are
     * ignored.
     */
    public void drawReward(int taskId) {
        taskModel.requestDrawResult(new Callback<DrawResultBean>() {
            @Override
            public void onSuccess(DataFrom from, DrawResultBean data) {
                if (data == null) {
                    return;
                }
                if (data.getTaskId() == 209){ // 后台权限任务，清除记录的时间点
                    PrefsHelper.putLong2(R.string.key_task_record_time, -1L);
                    PrefsHelper.putInt2(R.string.key_task_record_id, -1);
                }
                getView().showCheckinSuccess();
                addDailyBounty(data.getBounty());
                ToastUtil.showLongMessage(ResourceUtils.getString(R.string.drawSuccess) + data.getBounty());
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
            }
        }, taskId);
    }

    // 点击我的任务列表条目回调
    public void onTaskClick(TaskListBean taskListBean, Activity activity) {
        // Held weakly so the branches below can skip dialogs and intents once the activity has
        // been collected.
        WeakReference<Activity> weakReference = null;
        weakReference = new WeakReference<>(activity);

        if (!SessionManager.instance.isLoggedIn()) {
            // 仅统计未登录时的点击
            StatsLogger.INSTANCE.logLoginMulti("我的福利中心");
        }
        // Null beans and negative ids are ignored entirely, including the timestamp step at the
        // end.
        if (taskListBean != null && taskListBean.getTaskId() >= 0) {
            TaskListBean data = taskListBean;
            // 完成
            if (!(data.getTaskId() == 203 || data.getTaskId() == 202) && data.isFinishStatus()) {
                drawReward(data.getTaskId());
                StatisticsUtil.onEventWithLabel("mine_task_click_finish", data.getTitle());
                return;
            }
            // 未完成
            switch (data.getTaskId()) {
                case 201:
                    // 分享
                    ShareUtil.logShareDownloadLink("", "", "");
                    StatisticsUtil.onEvent("MineTaskShare");
                    break;
                case 202:
                    // 观看视频
                    long timeTamp = (long) CommonDBCache.INSTANCE.getLong(R.string.key_last_finish_task_time, 0L);
                    // If no countdown is running but the last finished video task is still inside
                    // the delay window, the countdown resumes instead of showing an ad. Example:
                    // with a delay of 30 s and the last finish 12 s ago, startCountdown seeds
                    // elapsedSeconds with 12.
                    if (!adPending && videoTaskConfig != null && System.currentTimeMillis() - timeTamp < (videoTaskConfig.getDelayTime() * 1000)) {
                        startCountdown();
                        return;
                    }
                    // Only exact equality counts as full, so a count above the limit falls through
                    // to the other branches.
                    if (taskListBean.getCountNow() == taskListBean.getCountLimit()) {
                        ToastUtil.showResToast(R.string.mineTaskFull);
                    } else if (adPending) {
                        ToastUtil.showResToast(R.string.mineTaskCountdown);
                    } else {
                        showRewardAd(taskListBean, weakReference);
                    }
                    break;
                case 203:
                    if (isViewDetached()) {
                        return;
                    }
                    // Check-in data is cached for the current day only. A missing cache triggers a
                    // request with isToday set to true, so finishLoading runs when the data
                    // arrives.
                    if (getCheckinInfo() != null) {
                        if (getCheckinInfo().getHasGet()) {
                            // The server is told only for a finished, unclaimed check-in task.
                            if (taskListBean.isFinishStatus() && !taskListBean.isDrawStatus()) {
                                // 签到完成后通知服务端签到
                                checkDrawStatus(taskListBean.getTaskId());
                            }
                            ToastUtil.showResToast(R.string.checkinFinish);
                        } else {
                            getView().finishLoading();
                        }
                    } else {
                        requestCheckinInfo(true);
                    }
                    break;
                case 204:
                    break;
                case 12:
                    // 清洁小猫
                    openTaskTab(taskListBean.getTaskId());
                    StatisticsUtil.onEvent("mine_task_clean_pet");
                    Logger.debug("任务：清洁");
                    break;
                case 13: // 赠送小猫
                    // 点击赠送小猫调起弹窗
                    StatisticsUtil.onEvent("MineTaskClickGivePet");
                    if (weakReference.get() != null) {
                        // The dialog is opened through the view only while the activity is still
                        // reachable; otherwise a failure event is logged instead.
                        getView().setCheckinEnabled(true);
                    } else {
                        StatisticsUtil.onEvent("MineShowGivePetDialogFail");
                    }
                    break;
                case 22:
                    // 微信
                    if (weakReference.get() != null) {
                        // A missing package returns early, which also skips the statistics event
                        // and the timestamp record below.
                        if (!CommonUtils.isPackageInstalled(activity, "com.tencent.mm", 0)) {
                            ToastUtil.showLongToast(ResourceUtils.getString(R.string.warning_not_wechat_installed));
                            return;
                        }
                        showWechatDialog(weakReference.get());
                    }
                    StatisticsUtil.onEvent("MineTaskWechat");
                    break;
                case 125:
                    break;
                case 212:
                    // 喂养
                    openTaskTab(taskListBean.getTaskId());
                    StatisticsUtil.onEvent("mine_task_feed_pet");
                    Logger.debug("任务：喂养");
                    break;
                case 207: // 去评分
                    if (weakReference.get() != null) {
                        openAppStoreRating(weakReference.get());
                    }
                    StatisticsUtil.onEvent("MineTaskRate");
                    break;
                case 208:
                    // 弹窗提示前往抖音
                    if (weakReference.get() != null) {
                        // As with the branch for task 22, a missing package returns before the
                        // click record is written.
                        if (!CommonUtils.isPackageInstalled(activity, "com.ss.android.ugc.aweme", 0)) {
                            ToastUtil.showLongToast(ResourceUtils.getString(R.string.warning_not_douyin_installed));
                            return;
                        }
                        showDouyinDialog(weakReference.get(), taskListBean);
                    }
                    StatisticsUtil.onEvent("MineTaskDouyin");
                    break;
                case 209: // 打开后台权限
                    StatisticsUtil.onEvent("MineTaskOpenPermission");
                    if (weakReference.get() != null) {
                        OpenFloatPermissionDialog.show(weakReference.get(), null);
                    }
                    break;
                case 213: // 改昵称
                    Logger.debug("任务：改昵称");
                    openTaskTab(taskListBean.getTaskId());
                    StatisticsUtil.onEvent("mine_task_change_nickname");
                    break;
                // Ids without a dedicated branch use the bean's redirect target while the task is
                // unfinished, or claim the reward once it is finished.
                default:
                    Logger.error("任务：走到默认路线");
                    // 有跳转链接且未完成时按链接跳转
                    if (taskListBean.getRedirectTarget() != null
                            && !taskListBean.getRedirectTarget().isEmpty()
                            && !taskListBean.isFinishStatus()) {
                        // 仅作统计
                        switch (taskListBean.getTaskId()) {
                            case 211:
                                StatisticsUtil.onEvent("mine_task_steal_heart");
                                break;
                            case 210:
                                StatisticsUtil.onEvent("mine_task_danmaku");
                                break;
                            default:
                                break;
                        }
                        PageRouter.handleUrl(taskListBean.getRedirectTarget());
                    } else {
                        if (taskListBean.isFinishStatus()) {
                            drawReward(taskListBean.getTaskId());
                            StatisticsUtil.onEventWithLabel("mine_task_click_finish", data.getTitle());
                        }
                    }
                    break;
            }
            // 其他任务(抖音、微信、后台权限、评分)记录点击的时间点
            if (!taskListBean.isDrawStatus() && isAdTask(taskListBean.getTaskId())) {
                saveTaskTimestamp(taskListBean.getTaskId());
            }
        }
    }

    public void checkDrawStatus(int taskId) {
        // The returned count is ignored; only failures are logged.
        taskModel.requestTaskCount(new Callback<Integer>() {
            @Override
            public void onSuccess(DataFrom from, Integer data) {
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                Logger.error(error.message);
            }
        }, taskId);
    }

    public void finishTask(int taskId) {
        // Only success is reported to the view, and only while it is attached.
        taskModel.requestFinishTask(new Callback<FinishTaskResultBean>() {
            @Override
            public void onSuccess(DataFrom from, FinishTaskResultBean data) {
                if (isViewDetached()) {
                    return;
                }
                getView().showCheckinSuccess();
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
            }
        }, taskId);
    }

    public CheckinInfo getCheckinInfo() {
        // Stale data is dropped on read, so callers treat a previous day's info as absent and
        // request it again.
        if (!RateDialogPrefs.instance.isCheckInInfoToday()) {
            checkinInfo = null;
        }
        return checkinInfo;
    }

    /**
     * True while the video countdown is still below the delay. It blocks a new ad, and stopTimer
     * resets it.
     */
    public boolean adPending;

    /**
     * Example: a task worth 10 with limit 3 and one worth 5 with limit 1 give a total of 35. If
     * the first task is finished and drawn with countNow 2, the drawn amount is 20. Both figures
     * are checked against per-user, per-date stored values, and the shown result is "drawn/total".
     */
    public void refreshBountyTotal(List<TaskListBean> data) {
        int bounty = 0;
        int drawBounty = 0;
        for (TaskListBean item : data) {
            bounty += item.getCountLimit() > 1 ? item.getBounty() * item.getCountLimit() : item.getBounty();
            if (item.isFinishStatus() && item.isDrawStatus()) {
                drawBounty += item.getCountNow() > 1 ? item.getBounty() * item.getCountNow() : item.getBounty();
            }
        }
        String key = ResourceUtils.getFormattedString(R.string.key_mine_bounty, 0) + SessionManager.instance.getUserId() + TimeUtil.getInstance().getCurrentDate();
        int keyValue = PrefsHelper.getIntByKey(key, 0);
        // The stored total only grows during a day: a list worth less than the saved value, such
        // as 35 against 40, still shows 40.
        if (keyValue < bounty) {
            PrefsHelper.putIntByKey(key, bounty);
        } else {
            bounty = PrefsHelper.getIntByKey(key, 0);
        }
        String drawKey = ResourceUtils.getString(R.string.key_mine_draw_bounty) + SessionManager.instance.getUserId() + TimeUtil.getInstance().getCurrentDate();
        int drawBountyKeyValue = PrefsHelper.getIntByKey(drawKey, 0);
        // The stored drawn amount is also raised by addDailyBounty after each claim, so it wins
        // when it is ahead of what the list reports.
        if (drawBountyKeyValue > drawBounty) {
            drawBounty = PrefsHelper.getIntByKey(drawKey, 0);
        }
        getView().showMessage(drawBounty + "/" + bounty);
    }

    /***
     * 展示任务列表
     */
    public void loadTaskList() {
        // An empty list, a null list and an error all reach the view as showTasks(null).
        taskModel.requestTaskList(new Callback<List<TaskListBean>>() {
            @Override
            public void onSuccess(DataFrom from, List<TaskListBean> data) {
                if (isViewDetached()) {
                    return;
                }
                if (data != null && data.size() > 0) {
                    // With the flag disabled, the video task is removed in place through the
                    // iterator, which avoids a concurrent modification while looping.
                    if (!FeatureFlags.isEnabled()) {
                        Iterator<TaskListBean> itr = data.iterator();
                        while (itr.hasNext()) {
                            int taskId = itr.next().getTaskId();
                            // 过滤观看视频一项
                            if (taskId == 202) {
                                itr.remove();
                            }
                        }
                    }
                    getView().showTasks(data);
                } else {
                    getView().showTasks(null);
                }
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                if (isViewDetached()) {
                    return;
                }
                getView().showTasks(null);
            }
        });
    }

    /**
     * onRetry covers the loading period, and showContent restores the view once a provider is
     * chosen or the ad closes. A failure only toasts and leaves the loading state to the view.
     */
    public final void showRewardAd(TaskListBean taskList, WeakReference<Activity> weakReference) {
        if (weakReference.get() == null || isViewDetached()) {
            return;
        }
        getView().onRetry();
        FMAdManager.INSTANCE.loadRewardVideo(weakReference.get(),
                1,
                new EmptyAdCallback() {
                    @Override
                    public void onAdClicked() {
                        // doNothing
                    }

                    @Override
                    public void onProviderChosen(AdProvider providerName) {
                        if (isViewDetached()) {
                            return;
                        }
                        getView().showContent();
                    }
                    @Override
                    public void onAdClosed() {
                        if (isViewDetached()) {
                            return;
                        }
                        getView().showContent();
                    }

                    @Override
                    public void onAdFailed(int errorCode, String msg) {
                        super.onAdFailed(errorCode, msg);
                        ToastUtil.showLongMessage("NoAd");
                    }
                },
                "YOUR_REWARD_AD_SLOT_ID");
    }

    /**
     * 打开抖音弹窗
     *
     * @param context {@link Context}
     */
    public void showDouyinDialog(Context context, TaskListBean task) {
        // The message shows the task's redirect target. The positive button checks the install
        // again, copies that target to the clipboard and then launches the package. Cancelling
        // clears the click record so that resumeTaskCheck will not finish the task.
        final GoOtherAppDialog dialog = new GoOtherAppDialog(context);
        dialog.setTitleText(ResourceUtils.getString(R.string.titleDouyinDialog));
        dialog.setMessageText(task.getRedirectTarget());
        dialog.setPositiveButton(ResourceUtils.getString(R.string.titleGo), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (CommonUtils.isPackageInstalled(context, "com.ss.android.ugc.aweme", 0)) {
                    copyToClipboard(context, task.getRedirectTarget());
                    CommonUtils.launchApp(context, "com.ss.android.ugc.aweme");
                } else {
                    ToastUtil.showLongToast(ResourceUtils.getString(R.string.warning_not_douyin_installed));
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Only cancelling by back or an outside touch clears the record; dismissing through the
        // positive button keeps it for resumeTaskCheck.
        dialog.setOnCancelListener(dialog1 -> {
            PrefsHelper.putLong2(R.string.key_task_record_time, -1L);
            PrefsHelper.putInt2(R.string.key_task_record_id, -1);
        });
        dialog.show();
    }

    /**
     * 打开应用市场进行评论
     *
     * @param context {@link Context}
     */
    public final void openAppStoreRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + RuntimeContext.c()));
        if (context == null) {
            return;
        }
        // 存在手机端未安装应用市场的情况，对这种情况进行处理
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtil.showLongToast(ResourceUtils.getString(R.string.warning_not_appstore_installed));
        }
        StatisticsUtil.onEvent("settingRateMe");
    }

    /**
     * 显示前去微信的弹窗
     */
    public void showWechatDialog(Context context) {
        // The dialog only informs; pressing OK keeps the click record, while cancelling clears it,
        // as in showDouyinDialog.
        final GoOtherAppDialog dialog = new GoOtherAppDialog(context);
        dialog.setTitleText(ResourceUtils.getString(R.string.titleToWechatDialog));
        dialog.setMessageText(ResourceUtils.getString(R.string.messageToWechatDialog));
        dialog.setPositiveButton(ResourceUtils.getString(R.string.titleOk), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(dialog1 -> {
            PrefsHelper.putLong2(R.string.key_task_record_time, -1L);
            PrefsHelper.putInt2(R.string.key_task_record_id, -1);
        });
        dialog.show();
    }

    /**
     * 请求用户签到信息(仅登录时)
     */
    public void requestCheckinInfo(boolean isToday) {
        // Logged-out users get no request, so a check-in click with no cached info shows nothing
        // further.
        if (SessionManager.instance.isLoggedIn()) {
            // CheckinCallback holds this presenter and reports back through onCheckinInfoLoaded.
            CheckinRepository.instance.fetchCheckinInfo(new CheckinCallback(this, isToday));
        }
    }

    private Unit applyCheckinInfo(boolean isToday, CheckinInfo info) {
        if (info != null) {
            // An empty item list is logged and not cached, so the next check-in click requests it
            // again.
            if (info.getCheckinInfoItem() == null || info.getCheckinInfoItem().size() == 0) {
                StatisticsUtil.onEvent("check_in_info_list_empty");
            } else {
                checkinInfo = info;
                if (isToday) {
                    getView().finishLoading();
                }
            }
        }
        // Returns null as the Unit expected by the Kotlin-side callback.
        return null;
    }

    /**
     * 签到信息请求结果回调
     */
    public Unit onCheckinInfoLoaded(boolean isToday, CheckinInfo info) {
        applyCheckinInfo(isToday, info);
        return null;
    }

    public final boolean isAdTask(int taskId) {
        // These ids are the tasks whose completion is inferred from the time the user spends away,
        // through saveTaskTimestamp and resumeTaskCheck.
        return taskId == 208 || taskId == 22
                || taskId == 209
                || taskId == 207;
    }

    /**
     * 通知首页切换到任务页，并携带任务id
     */
    public final void openTaskTab(int taskId) {
        // The task id travels in the bundle under "bundle_mine_task_id", so the home screen's
        // receiver must use the same key.
        Framework.getInstance().getEnvironment().post(Notification2.ofWithData("notification_task_home_tab", new BundleBuilder().putInt("bundle_mine_task_id", taskId).getBundle()));
    }

    /**
     * 视频任务的计时任务开始
     */
    public final void startCountdown() {
        long timeTamp = (long) CommonDBCache.INSTANCE.getLong(R.string.key_last_finish_task_time, 0L);
        // It starts only inside the delay window. Example: with a delay of 30 s and the last
        // finish 10 s ago, elapsedSeconds starts at 10 and the handler stops the countdown 20
        // ticks later.
        if (System.currentTimeMillis() - timeTamp < (videoTaskConfig.getDelayTime() * 1000)) {
            if (timerExecutor != null) {
                timerExecutor.shutdown();
            }
            elapsedSeconds = (int) ((System.currentTimeMillis() - timeTamp) / 1000);
            // region【调度任务开启】
            timerExecutor = new ScheduledThreadPoolExecutor(1);
            CountdownTask countdownTask = new CountdownTask();
            // The first tick comes after one second, and each later tick comes one second after
            // the previous one finishes.
            timerExecutor.scheduleWithFixedDelay(countdownTask, 1000, 1000, TimeUnit.MILLISECONDS);
            // endregion
        }
    }

    public final void requestTaskStatus(int taskId, Callback<TaskStatusInfoBean> dataCallback) {
        taskModel.requestTaskStatus(dataCallback, taskId);
    }

    /**
     * 增加当日已获取赏金统计
     *
     * @param bounty 奖励赏金
     */
    public final void addDailyBounty(int bounty) {
        // Uses the same per-user, per-date key that refreshBountyTotal reads for the drawn amount.
        String drawKey = ResourceUtils.getString(R.string.key_mine_draw_bounty) + SessionManager.instance.getUserId() + TimeUtil.getInstance().getCurrentDate();
        PrefsHelper.putIntByKey(drawKey, PrefsHelper.getIntByKey(drawKey, 0) + bounty);
    }

    /**
     * 记录任务点击的时间点和任务id
     */
    public final void saveTaskTimestamp(int taskId) {
        // Overwrites any earlier record, so only the most recent qualifying click is checked on
        // resume.
        PrefsHelper.putLong2(R.string.key_task_record_time, System.currentTimeMillis());
        PrefsHelper.putInt2(R.string.key_task_record_id, taskId);
    }

    /**
     * 停止计时器
     */
    public final void stopTimer() {
        adPending = false;
        if (tickHandler != null) {
            // Removes ticks that are queued but not yet handled; CountdownTask sends them with
            // what equal to 1.
            tickHandler.removeMessages(1);
        }
        if (timerExecutor != null) {
            // With the executor's default policy, shutdown stops the periodic CountdownTask from
            // running again.
            timerExecutor.shutdown();
        }
    }

    /**
     * 每秒执行一次的计时任务
     */
    public class CountdownTask implements Runnable {
        public CountdownTask() {
        }

        @Override
        public void run() {
            elapsedSeconds++;
            // 通知 Handler 刷新
            tickHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // 停止调度任务
        stopTimer();
    }
}
