/*
 * Implements IFreePetService, registered through ServiceRegister, by routing to fragments, setting
 * a cached flag and sending a rename request. The navigation method posts a fragment's class name
 * plus a Bundle to the RouteManager taken from Framework, while the name getters only return class
 * names. unlockHouse stores a flag and then dispatches a refresh notification. renamePetFromDialog
 * passes the server reply to RenameCallback.
 */
package com.dranelix.lemonpet.petfree;

import android.os.Bundle;

import androidx.annotation.Keep;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.core.manager.RouteManager;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.HttpMaster;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.gp.home.fragment.HomeViewPagerFragment;
import com.dranelix.lemonpet.gp.setting.feedback.FeedbackFragment;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFragment;

import app.pet.request.PetRenameRequest;

@Keep
@ServiceRegister(serviceInterface = IFreePetService.class)
public final class FreePetService implements IFreePetService {
    @Override
    public void feedbackFragment(int feedbackSource) {
        // The last three arguments keep their defaults
        FeedbackFragment.launch(feedbackSource, true);
    }

    @Override
    public String gpTalnoLinFragmentName() {
        String name = HomeViewPagerFragment.class.getName();
        return name;
    }

    @Override
    public String requireFreePetFragmentName() {
        String name = FreeTalnoLinFragment.class.getName();
        return name;
    }

    @Override
    public void launchFreePetFragmentName(String petGroupID) {
        Framework framework = Framework.getInstance();
        RouteManager routeManager = framework.getEnvironment();
        String name = FreePetDetailFragment.class.getName();
        Bundle bundle = new Bundle();
        // The detail fragment reads the group ID under the key groupID.
        bundle.putString("groupID", petGroupID);
        routeManager.postMessage(name, bundle);
    }

    @Override
    public void unlockHouse() {
        // The flag is stored before the refresh event is dispatched.
        CommonDBCache.INSTANCE.put(R.string.db_key_pet_home_top_unlock_house_task, true);
        Framework framework = Framework.getInstance();
        RouteManager routeManager = framework.getEnvironment();
        routeManager.dispatchEvent(Notification2.of("notification_refresh_top_tasks"));
    }

    @Override
    public void renamePetFromDialog(String petId, String nickname) {
        // The callback receives the same ID and nickname, so it can update local state and notify
        // listeners once the server accepts the change.
        HttpMaster.INSTANCE.request(new PetRenameRequest(petId, nickname), new RenameCallback(petId, nickname));
    }
}
