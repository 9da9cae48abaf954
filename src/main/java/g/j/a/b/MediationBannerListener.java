/*
 * Deprecated callback contract with one method that reports a failed banner load, giving the
 * adapter and an error code.
 */
package g.j.a.b;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface MediationBannerListener {
	void onAdFailedToLoad(@RecentlyNonNull MediationBannerAdapter<?, ?> adapter, @RecentlyNonNull ErrorCode errorCode);
}
