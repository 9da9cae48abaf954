/*
 * Stand-in for the mediation classes of the Google Mobile Ads SDK (com.google.android.gms:
 * play-services-ads), a remote ad service that cannot run here. Written from this project's
 * callers: types only; no ad network is ever asked, so no ad ever loads.
 */
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Parameters an ad network's server gives a mediation adapter, one annotated field each. */
@Deprecated
public abstract class MediationServerParameters {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        String name();

        boolean required() default true;
    }
}
