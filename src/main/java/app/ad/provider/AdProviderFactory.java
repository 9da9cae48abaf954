/*
 * Returns a new AdProvider on each call, chosen by name; unknown names fall back to GdtAdProvider,
 * and providerName must not be null, since a switch on a null String throws NullPointerException.
 */
package app.ad.provider;

import com.dranelix.appbase.ad.dranelix.impl.FMAd;

import app.ad.provider.impl.CsjAdProvider;
import app.ad.provider.impl.DkzmAdProvider;
import app.ad.provider.impl.GdtAdProvider;

/**
 * 提供AD
 */
public class AdProviderFactory {

    public AdProvider createProvider(String providerName) {
        switch (providerName) {
            case "csj":
                return new CsjAdProvider();
            case "gdt":
                return new GdtAdProvider();
            case "fm":
                return new FMAd();
            case "dkzm":
                return new DkzmAdProvider();
            default:
                return new GdtAdProvider();
        }
    }
}
