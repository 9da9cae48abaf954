/*
 * Handles the server's reply to a pet rename request. On success it shows a toast, updates the
 * nickname held by PetTopManager and dispatches a notification carrying the new name and pet ID.
 * On error it either logs the user out when the token is invalid or shows the server's message.
 */
package com.dranelix.lemonpet.petfree;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.core.manager.RouteManager;
import app.util2.BundleBuilder;
import app.http.callback.Callback;
import app.http.master.ErrorCodes;
import app.net.error.ErrorInfo;

import cn.com.dranelix.network.DataFrom;

import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.api.ILoginService;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.common.ToastUtil;
import app.pet.hometop.PetTopManager;

public final class RenameCallback implements Callback<AdoptedPetBean> {
    public final String petId;
    public final String nickname;

    public RenameCallback(String petId, String nickname) {
        this.petId = petId;
        this.nickname = nickname;
    }

    @Override
    public void onError(DataFrom dataFrom, ErrorInfo errorInfo) {
        // Only the server's invalid-token code is treated as an expired login; any other error, or a
        // null one, just shows its message.
        if (errorInfo == null || errorInfo.code != ErrorCodes.TOKEN_INVALID) {
            ToastUtil.showLongMessage(errorInfo == null ? null : errorInfo.message);
            return;
        }
        // The login service is looked up at call time and may be missing; in that case only the
        // expiry toast appears.
        ILoginService loginService = Axis.Companion.getService(ILoginService.class);
        if (loginService != null) {
            loginService.logout();
        }
        ToastUtil.showResToast(R.string.login_expire);
    }

    @Override
    public void onSuccess(DataFrom dataFrom, AdoptedPetBean adoptedPetBean) {
        ToastUtil.showResToast(R.string.pet_dialog_change_nickname_successful);
        // Local state is updated before the notification goes out.
        PetTopManager.INSTANCE.updateNickname(petId, nickname);

        Framework framework = Framework.getInstance();
        RouteManager routeManager = framework.getEnvironment();
        // Listeners read the new name and the pet ID from the bundle keys
        // bundle_key_rename_pet_name and bundle_key_rename_pet_id.
        routeManager.dispatchEvent(
                Notification2.ofWithData(
                        "notification_rename_pet",
                        new BundleBuilder()
                                .putString("bundle_key_rename_pet_name", nickname)
                                .putString("bundle_key_rename_pet_id", petId)
                                .getBundle()
                )
        );

    }
}
