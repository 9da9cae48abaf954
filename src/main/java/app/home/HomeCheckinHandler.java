/*
 * Adapts HomePresenter to a Kotlin Function1 so it can serve as the fetchCheckinInfo callback,
 * casting the argument to CheckinInfo and forwarding it to onCheckinResult.
 */
package app.home;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.home.HomePresenter;

import kotlin.jvm.functions.Function1;

public final class HomeCheckinHandler implements Function1 {
    public final HomePresenter presenter;

    public HomeCheckinHandler(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        this.presenter.onCheckinResult((CheckinInfo) p1);
        return null;
    }
}
