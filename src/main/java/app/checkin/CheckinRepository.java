/*
 * Serves check-in info with a same-day cache. The static checkinInfo field is filled by
 * CheckinCallback and returned at once while the saved time is today; otherwise a CheckinRequest
 * goes through HttpMaster.
 */
package app.checkin;

import app.checkin.request.CheckinRequest;
import app.jalveza.RateDialogPrefs;

import cn.com.dranelix.lemonpet.business.checkin.pojo.CheckinInfo;
import cn.com.dranelix.network.HttpMaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckinRepository {

    public static final CheckinRepository INSTANCE = new CheckinRepository();
    public static final CheckinRepository instance = INSTANCE;

    public static CheckinInfo checkinInfo;

    public static void fetchCheckinInfo(final Function1<? super CheckinInfo, Unit> callback) {
        // Both must hold: a same-day time with a null cache still goes to the network.
        if (RateDialogPrefs.instance.isCheckInInfoToday() && checkinInfo != null) {
            callback.invoke(checkinInfo);
        } else {
            HttpMaster.INSTANCE.request(new CheckinRequest(), new CheckinCallback(callback));
        }

    }
}
