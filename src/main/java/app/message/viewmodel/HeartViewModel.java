/*
 * Backs the heart screens with three network loads through HttpMaster. The profile and heart-list
 * results are posted to LiveData fields that observers watch. The single-record fetch hands its
 * result straight to a caller-supplied function and throttles its error toasts with a shared
 * timestamp.
 */
package app.message.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.session.SessionManager;
import app.common.ToastUtil;
import app.jalveza.TimeFormatter;
import app.heart.protocol.HeartInfoProtocol;
import app.heart.protocol.HeartListByUserProtocol;
import app.message.request2.UserProfileRequest;

import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem;
import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HeartViewModel extends ViewModel {

    public final MutableLiveData<UserProfileInfo> userProfile = new MutableLiveData<>();

    public final MutableLiveData<UserProfileInfo> getUserProfile() {
        return userProfile;
    }

    /**
     * On failure the profile is set to null, so observers drop any profile shown from an earlier
     * load.
     */
    public final void loadUserProfile(String userId){
        HttpMaster.INSTANCE.request(new UserProfileRequest(userId),new Callback<UserProfileInfo>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                ToastUtil.showLongMessage(error != null ? error.message : null);
                userProfile.setValue(null);
            }

            @Override
            public void onSuccess(DataFrom from, UserProfileInfo result) {
                userProfile.setValue(result);
            }
        });
    }

    public final MutableLiveData<List<HeartListItem>> heartList = new MutableLiveData<>();

    public final MutableLiveData<List<HeartListItem>> getHeartList() {
        return heartList;
    }

    /**
     * On failure only a toast is shown; heartList keeps whatever value it had before.
     */
    public final void loadHearts(String userId){
        Intrinsics.checkNotNullParameter(userId, "userId");
        HttpMaster.INSTANCE.request(new HeartListByUserProtocol(userId),new Callback<List<HeartListItem>>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                ToastUtil.showLongMessage(error != null ? error.message : null);
            }

            @Override
            public void onSuccess(DataFrom from, List<HeartListItem> result) {
                heartList.setValue(result);
            }
        });
    }

    /**
     * Time of the last toast shown by fetchHeartInfo, in epoch milliseconds; starts at 0 and is
     * only updated when a toast is actually shown.
     */
    public long lastErrorTime;

    public final void fetchHeartInfo(final String recordId, final  Function1<? super HeartInfo, Unit> callback) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(callback, "callback");
        HttpMaster.INSTANCE.request(new HeartInfoProtocol(recordId),new Callback<HeartInfo>() {
            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                // A 400 reply clears the cached boolean whose key is the record id joined directly
                // to the current user id, and only when that flag is currently true.
                if(error!=null && error.code == 400){
                    CommonDBCache dbCache = CommonDBCache.INSTANCE;
                    SessionManager sessionManager = SessionManager.instance;
                    if(dbCache.getBoolean(recordId + sessionManager.getUserId(),false)){
                        dbCache.put(recordId + sessionManager.getUserId(),false);
                    }
                }
                // Repeated failures show one toast until TimeFormatter no longer treats
                // lastErrorTime as recent.
                if(!TimeFormatter.instance.isRecent(lastErrorTime)){
                    lastErrorTime = System.currentTimeMillis();
                    ToastUtil.showLongMessage(error != null ? error.message : null);
                }
            }

            @Override
            public void onSuccess(DataFrom from, HeartInfo result) {
                // The callback runs only for a non-null result; it is never called on error, so
                // callers get no failure signal.
                if(result!=null){
                    callback.invoke(result);
                }
            }
        });
    }
}
