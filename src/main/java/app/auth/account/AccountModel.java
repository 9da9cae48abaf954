/*
 * Keeps the signed-in user's OAuth entity in one static field, restores it from the key-value
 * cache when the class loads, and writes it back there on each save. Login, token checks and
 * profile loads go through HttpMaster with callback objects that call back into INSTANCE to save
 * the entity, update SessionManager or log out. logout undoes all of it in one pass: memory,
 * session, cache, Facebook and Google sign-in, and then posts a notification.
 */
package app.auth.account;

import android.os.Build;
import android.os.Bundle;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.CachePolicy;
import cn.com.dranelix.network.HttpMaster;

import com.dorrolia.auth.AuthState;
import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.R;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dorrolia.loginaboard.api.IUserLoginListener;
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;
import com.dorrolia.loginaboard.api.pojo.UserProfile;
import com.dranelix.lemonpet.google.api.IGoogleAuthApi;

import app.auth.facebook.FacebookLoginHelper;
import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.common.ToastUtil;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.login.request.ThirdLoginRequest;
import app.login.request.UserProfileRequest;
import app.login.request.ValidateTokenRequest;
import app.util.Logger;
import app.util.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountModel {
    public static final AccountModel INSTANCE = new AccountModel();
    /**
     * Shared by all callers, and null means no signed-in user. It is set at class load, by
     * saveOauthEntity and by updateProfile, and logout clears it.
     */
    public static UserOauthEntity oauthEntity;

    static {
        // Runs once at class load. A cached JSON copy of the last entity restores both this field
        // and the SessionManager account, so the user stays signed in after a restart without a
        // network call. If the JSON does not parse, the field stays null and the session is left
        // untouched.
        String json = CommonDBCache.INSTANCE.getString(R.string.db_key_gp_login_oauth);
        if (json != null) {
            UserOauthEntity entity = UserOauthEntity.createByJson(json);
            oauthEntity = entity;
            if (entity != null) {
                Account account = new Account(entity.user_id, entity.token, entity.nick_name, entity.avatar);
                SessionManager.instance.setAccount(account);
            }
        }
    }

    /**
     * The callback may be null. Otherwise it receives true or false, either at once or later
     * through TokenCheckCallback.
     */
    public final void checkTokenValid(Function1<? super Boolean, Unit> callback) {
        UserOauthEntity entity = oauthEntity;
        if (entity != null) {
            String token = entity.token;
            // A null or empty token skips the request and reports false right away.
            if (token != null && token.length() > 0) {
                ValidateTokenRequest request = new ValidateTokenRequest(entity.token);
                HttpMaster.INSTANCE.request(request, new TokenCheckCallback(callback));
                return;
            }
        }
        Logger.print("oauth is null, token invalid");
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }

    public final UserOauthEntity getOauthEntity() {
        return oauthEntity;
    }

    /**
     * VIP status needs vip above 0 and an expiry, in seconds, later than now. For example, vip 1
     * with expiry 500 while the clock reads 400 seconds passes.
     */
    public final boolean isVip() {
        UserOauthEntity entity = oauthEntity;
        if ((entity != null ? entity.getVip() : 0) > 0) {
            UserOauthEntity current = oauthEntity;
            if ((current != null ? current.getVipExpireTime() : 0L) > System.currentTimeMillis() / 1000) {
                return true;
            }
        }
        // An expire time of -1 counts as a permanent VIP.
        UserOauthEntity current = oauthEntity;
        return current != null && current.getVipExpireTime() == -1L;
    }

    public final void logout() {
        oauthEntity = null;
        SessionManager manager = SessionManager.instance;
        manager.setAccount(null);
        manager.setAuthState(AuthState.NOT_LOGIN);
        // Replaces the cached JSON with null, the value that the class-load block treats as signed
        // out.
        CommonDBCache.INSTANCE.put(R.string.db_key_gp_login_oauth, null);
        FacebookLoginHelper.INSTANCE.clearToken();
        // The Google service is optional and is looked up through Axis. Null means none is
        // registered, and sign-out is then skipped.
        IGoogleAuthApi service = Axis.Companion.getService(IGoogleAuthApi.class);
        if (service != null) {
            service.signOut();
        }
        Framework.getInstance().getNotificationCenter().post(Notification2.create("notification_logout"));
        ToastUtil.show(ResourceUtils.getString(R.string.login_logout));
    }

    /**
     * Flattens the provider's result bundle into JSON for the server and passes it on.
     * FacebookProfileCallback fills these same keys. The "id" entry is passed as the token
     * argument of loginByThird. A failure bundle (Bundle.EMPTY) gives an empty id, name and photo,
     * and userInfo "".
     */
    public final void loginByThirdResult(ELoginType thirdType, Bundle result, IUserLoginListener listener) {
        String name = result.getString("displayName", "");
        String id = result.getString("id", "");
        String photoUrl = result.getString("photoUrl", "");
        JSONObject jo = new JSONObject();
        String userInfo = "";
        for (String key : result.keySet()) {
            try {
                // JSONObject.wrap exists only from API 19. Below that no entries are written, and
                // userInfo becomes "{}" once any key exists.
                if (Build.VERSION.SDK_INT >= 19) {
                    jo.put(key, JSONObject.wrap(result.get(key)));
                }
            } catch (JSONException e) {
                // entries that cannot be written are skipped
            }
            // Assigned inside the loop, so an empty bundle leaves userInfo as "".
            userInfo = jo.toString();
        }
        loginByThird(thirdType, id, name, photoUrl, userInfo, listener);
    }

    public final void loginByThird(ELoginType thirdType, String token, String name, String avatar, String userInfo,
            IUserLoginListener listener) {
        // Marks LOGINING before the request. ThirdLoginCallback later moves the state to SUCCESS
        // or FAILED.
        SessionManager.instance.setAuthState(AuthState.LOGINING);
        ThirdLoginRequest request = new ThirdLoginRequest(thirdType, token, name, avatar, userInfo);
        // The start time lets the callback log how long the request took.
        long startTime = System.currentTimeMillis();
        HttpMaster.INSTANCE.request(request, new ThirdLoginCallback(startTime, listener));
    }

    /**
     * 缓存用户基本信息。
     */
    public final void updateProfile(UserProfile profile) {
        // A null profile is ignored and nothing is saved.
        if (profile != null) {
            // With no entity yet, a fresh one is created that holds only profile fields, so its
            // user id and token keep their defaults.
            if (oauthEntity == null) {
                oauthEntity = new UserOauthEntity();
            }
            UserOauthEntity entity = oauthEntity;
            if (entity != null) {
                entity.nick_name = profile.nick_name;
                entity.mobile = profile.getEncryptPhoneNum();
                entity.avatar = profile.avatar;
                entity.setVip(profile.getVip());
                entity.setVipExpireTime(profile.getVipExpireTime());
                entity.setTotalCoin(profile.getTotalCoin());
                entity.setBindedFriend(profile.isBindedFriend());
                entity.setInvitationCode(profile.getInvitationCode());
            }
            // Persists the merged entity, so the cached copy now includes the profile fields.
            INSTANCE.updateUserOauthCache(oauthEntity);
        }
    }

    /**
     * 缓存用户登陆信息。
     */
    public final void updateUserOauthCache(UserOauthEntity entity) {
        Logger.log("AccountModel", "updateUserOauthCache: " + entity);
        // A null entity writes nothing and the previous cache stays. So saveOauthEntity(null)
        // clears only the in-memory copy.
        if (entity != null) {
            CommonDBCache.INSTANCE.put(R.string.db_key_gp_login_oauth, entity.toJson());
        }
    }

    public final void saveOauthEntity(UserOauthEntity entity) {
        oauthEntity = entity;
        updateUserOauthCache(entity);
    }

    public final void requestUserProfile(boolean refresh, String notificationName, Callback<UserProfile> callback) {
        UserProfileRequest request = new UserProfileRequest(refresh);
        long startTime = System.currentTimeMillis();
        // Uses the ONLY_NET policy. UserProfileCallback saves the profile, may post
        // notificationName, and then forwards the result to callback.
        HttpMaster.INSTANCE.request(request, CachePolicy.ONLY_NET,
                new UserProfileCallback(startTime, notificationName, callback));
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private AccountModel() {
        super();
    }
}
