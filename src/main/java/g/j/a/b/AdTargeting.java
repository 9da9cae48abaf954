/*
 * Immutable holder for targeting values given at construction; the fields are public and final, so
 * they can be read but never reassigned.
 */
package g.j.a.b;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.AdRequest;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdTargeting {
	public final Date birthday;
	public final AdRequest.Gender gender;
	/**
	 * The constructor stores the caller's set reference, so later changes the caller makes to that
	 * set show through this field.
	 */
	public final Set<String> keywords;
	public final boolean isTesting;
	public final Location location;

	public AdTargeting(@RecentlyNonNull Date birthday, @RecentlyNonNull AdRequest.Gender gender, @RecentlyNonNull Set<String> keywords, boolean isTesting, @RecentlyNonNull Location location) {
		this.birthday = birthday;
		this.gender = gender;
		this.keywords = keywords;
		this.isTesting = isTesting;
		this.location = location;
	}
}
