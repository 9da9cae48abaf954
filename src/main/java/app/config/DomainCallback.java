/*
 * Handles the reply to the domain request that DomainConfig.requestDomain sends. A failure clears
 * the in-flight flag and retries while the shared retry count stays non-negative. A success resets
 * the count, stores each non-empty domain or website in CommonDBCache and in DomainConfig's static
 * fields, then syncs ServerTime and sends the sync notification.
 */
package app.config;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.network.DataFrom;

import com.dranelix.appbase.R;
import com.dranelix.appbase.network.SystemLoginBean;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.util.Logger;

public final class DomainCallback implements Callback<SystemLoginBean> {

    @Override
    public void onError(DataFrom dataFrom, ErrorInfo errorRsp) {
        Logger.debug("获取 domain 失败。message = " + errorRsp.message + ", code = " + errorRsp.code);
        // The flag must be cleared before retrying, because requestDomain returns at once while it
        // is set.
        DomainConfig.setRequesting(DomainConfig.INSTANCE, false);
        DomainConfig.setRetryCount(DomainConfig.INSTANCE, DomainConfig.getRetryCount(DomainConfig.INSTANCE)-1);
        // Starting from 3, failures take the count to 2, 1 and 0, each followed by a retry; the
        // fourth failure leaves -1 and stops, so one chain sends at most four requests.
        if( DomainConfig.getRetryCount(DomainConfig.INSTANCE)>=0){
            DomainConfig.INSTANCE.requestDomain();
        }
    }

    @Override
    public void onSuccess(DataFrom dataFrom, SystemLoginBean bean) {
        // Resetting here gives the next failure chain its full three retries.
        DomainConfig.setRetryCount(DomainConfig.INSTANCE, 3);
        DomainConfig.setRequesting(DomainConfig.INSTANCE, false);
        CharSequence staticDomain;
        CharSequence staticDomain2;
        CharSequence website;
        if (bean != null && (staticDomain = bean.getStaticDomain()) != null && staticDomain.length() > 0) {
            Logger.debug("domain1:" + bean.getStaticDomain());
            CommonDBCache cache = CommonDBCache.INSTANCE;
            // DomainConfig's static block reads this cached value at the next start.
            cache.put(R.string.db_static_domain, bean.getStaticDomain());
            DomainConfig.setStaticDomain(DomainConfig.INSTANCE, bean.getStaticDomain());
        }

        if (bean != null && (staticDomain2 = bean.getStaticDomain2()) != null && staticDomain2.length() > 0) {
            Logger.debug("domain2:" + bean.getStaticDomain2());
            CommonDBCache cache = CommonDBCache.INSTANCE;
            cache.put(R.string.db_static_domain2, bean.getStaticDomain2());
            // Unlike the primary domain, this one does not change the current domain used for URL
            // resolution.
            DomainConfig.setStaticDomain2(DomainConfig.INSTANCE, bean.getStaticDomain2());
        }

        if (bean != null && (website = bean.getWebsite()) != null && website.length() > 0) {
            Logger.debug("website:" + bean.getWebsite());
            CommonDBCache cache = CommonDBCache.INSTANCE;
            cache.put(R.string.db_website, bean.getWebsite());
            DomainConfig.setWebsite(DomainConfig.INSTANCE, bean.getWebsite());
        }
        if (bean != null) {
            // The timestamp is passed in milliseconds; ServerTime divides it by 1000.
            ServerTime.syncServerTime(bean.getServerTimestramp());
            Framework.getInstance().getEnvironment().sendNotification(Notification2.of("notification_server_time_async_success"));
        }
    }

}
