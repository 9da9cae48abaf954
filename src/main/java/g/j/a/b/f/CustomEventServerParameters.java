/*
 * Declares the server parameters for a custom event through annotated public fields, each named by
 * its parameter key. class_name and label are marked required; parameter is optional and starts as
 * null.
 */
package g.j.a.b.f;

import androidx.annotation.RecentlyNonNull;

import com.google.ads.mediation.MediationServerParameters;

public final class CustomEventServerParameters extends MediationServerParameters {
	@Parameter(
			name = "class_name",
			required = true
	)
	@RecentlyNonNull
	public String className;
	@Parameter(
			name = "parameter",
			required = false
	)
	@RecentlyNonNull
	public String parameter = null;
	@Parameter(
			name = "label",
			required = true
	)
	@RecentlyNonNull
	public String label;

	public CustomEventServerParameters() {
	}
}
