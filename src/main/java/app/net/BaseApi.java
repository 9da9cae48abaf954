package app.net;

import app.ui.base.result.ServiceCache;

/**
 * A request over the legacy endpoints: ServiceCache with the legacy API at hand.
 */
public abstract class BaseApi<T> extends ServiceCache<T> {

    public ApiService getLegacyApi() {
        return getApi(ApiService.class);
    }
}
