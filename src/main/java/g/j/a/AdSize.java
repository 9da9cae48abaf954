/*
 * Wraps a Google Mobile Ads size object and delegates width, height, equality, hashing and text
 * form to it. The static block builds six preset sizes at class load, each through the
 * three-argument constructor.
 */
package g.j.a;

import androidx.annotation.RecentlyNonNull;

@Deprecated
public final class AdSize {
	@RecentlyNonNull
	public static final AdSize smartBanner;
	@RecentlyNonNull
	public static final AdSize banner;
	@RecentlyNonNull
	public static final AdSize largeRectangle;
	@RecentlyNonNull
	public static final AdSize fullBanner;
	@RecentlyNonNull
	public static final AdSize leaderboard;
	@RecentlyNonNull
	public static final AdSize skyscraper;
	public final com.google.android.gms.ads.AdSize adSize;

	/**
	 * Only width and height reach the wrapped size; the type string is dropped, so two sizes with
	 * equal dimensions but different type strings are equal.
	 */
	public AdSize(int width, int height, String adType) {
		this(new com.google.android.gms.ads.AdSize(width, height));
	}

	public AdSize(@RecentlyNonNull com.google.android.gms.ads.AdSize adSize) {
		this.adSize = adSize;
	}

	public int getWidth() {
		return this.adSize.getWidth();
	}

	public int getHeight() {
		return this.adSize.getHeight();
	}

	@Override
	public boolean equals(@RecentlyNonNull Object other) {
		if(!(other instanceof AdSize)) {
			return false;
		} else {
			AdSize otherAdSize = (AdSize)other;
			// Equality rests only on the wrapped sizes; for example, two instances built from 300
			// and 250 are equal whatever type strings they were given.
			return this.adSize.equals(otherAdSize.adSize);
		}
	}

	@Override
	public int hashCode() {
		return this.adSize.hashCode();
	}

	@Override
	@RecentlyNonNull
	public String toString() {
		return this.adSize.toString();
	}

	static {
		// The numbers are passed unchanged to the wrapped size's constructor.
		smartBanner = new AdSize(-1, -2, "mb");
		banner = new AdSize(320, 50, "mb");
		largeRectangle = new AdSize(300, 250, "as");
		fullBanner = new AdSize(468, 60, "as");
		leaderboard = new AdSize(728, 90, "as");
		skyscraper = new AdSize(160, 600, "as");
	}
}
