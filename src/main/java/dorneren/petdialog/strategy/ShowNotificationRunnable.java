/*
 * Runs after the delay set in showNotification and dispatches a notification event named by the
 * action, carrying the pet's id, name and group id. The id and name keys are the action string
 * with "id" or "name" appended, so each action gets its own keys. "extra_from" marks the guide
 * dialog as the source.
 */
package dorneren.petdialog.strategy;

import app.util2.BundleBuilder;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.core.manager.RouteManager;

import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

public final class ShowNotificationRunnable implements Runnable {
    public final String action;
    public final PetAttrBean petAttrBean;

    public ShowNotificationRunnable(String action, PetAttrBean petAttrBean) {
        this.action = action;
        this.petAttrBean = petAttrBean;
    }

    @Override
    public final void run() {
        Framework facade = Framework.getInstance();
        RouteManager routeManager = facade.getEnvironment();
        // Example: the action "notification_show_nickname_dialog" gives the keys
        // "notification_show_nickname_dialogid" and "notification_show_nickname_dialogname".
        BundleBuilder putString = new BundleBuilder().putString(this.action + "id", this.petAttrBean.getPetDetailBean().getId()).putString(this.action + "name", this.petAttrBean.getPetDetailBean().getName());
        PetDetailBean petDetailBean = this.petAttrBean.getPetDetailBean();
        routeManager.dispatchEvent(Notification2.ofWithData(this.action, putString.putString("extra_notification_pet_group_id", petDetailBean.getPetGroupId()).putString("extra_from", "from_guide_dialog").getBundle()));
    }
}
