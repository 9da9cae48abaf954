/*
 * Deprecated callback contract with one method that reports a failed interstitial load, giving the
 * adapter and an error code.
 */
package g.j.a.b;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface MediationInterstitialListener {
	void onAdFailedToLoad(@RecentlyNonNull MediationInterstitialAdapter<?, ?> adapter, @RecentlyNonNull ErrorCode errorCode);
}
