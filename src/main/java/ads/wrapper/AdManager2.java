/*
 * Forwards a show request to the AdProvider stored in the static provider field, doing nothing
 * while that field is null.
 */
package ads.wrapper;

import android.app.Activity;

import app.ad.listener.AdCallback;
import app.ad.provider.AdProvider;

public final class AdManager2 {
  public static AdProvider provider;

  public static final AdManager2 INSTANCE;

  public final void show(Activity activity, AdCallback callback) {

    AdProvider p = AdManager2.provider;

    if (p != null) {

        p.showAd(callback, activity, null, null);

    }

  }

  static {

      INSTANCE = new AdManager2();

  }

}
