/*
 * Adapts a Kotlin Function1 callback so that, when check-in info arrives, it reaches
 * MinePresenter.onCheckinInfoLoaded along with the refreshing flag fixed at construction.
 */
package app.mine;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.lemonpet.business.personal.mine.MinePresenter;

import kotlin.jvm.functions.Function1;

public final class CheckinCallback implements Function1 {
    public final MinePresenter presenter;
    /**
     * Captured once per callback instance and passed back unchanged with every result, so the
     * presenter can tell which load produced it.
     */
    public final boolean refreshing;

    public CheckinCallback(MinePresenter presenter, boolean refreshing) {
        this.presenter = presenter;
        this.refreshing = refreshing;
    }

    @Override
    public final Object invoke(Object checkinInfo) {
        this.presenter.onCheckinInfoLoaded(this.refreshing, (CheckinInfo) checkinInfo);
        return null;
    }
}
