/*
 * Mutable holder for system or login settings: environment name, server timestamp, two static
 * domains and a website. Each field has a getter and setter. @Keep keeps the class and its members
 * through code shrinking, so reflection-based mapping still finds them.
 */
package com.dranelix.appbase.network;

import androidx.annotation.Keep;

@Keep
public class SystemLoginBean {
    /**
     * The string fields stay null, and serverTimestramp stays 0, until a setter or mapper assigns
     * them.
     */
    private String environment;
    private long serverTimestramp;
    private String staticDomain;
    private String staticDomain2;
    private String website;

    public String getEnvironment() {
        return this.environment;
    }

    /**
     * The unit of the timestamp is not fixed anywhere in this class.
     */
    public long getServerTimestramp() {
        return this.serverTimestramp;
    }

    public String getStaticDomain() {
        return this.staticDomain;
    }

    public String getStaticDomain2() {
        return this.staticDomain2;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setServerTimestramp(long serverTimestramp) {
        this.serverTimestramp = serverTimestramp;
    }

    public void setStaticDomain(String staticDomain) {
        this.staticDomain = staticDomain;
    }

    public void setStaticDomain2(String staticDomain2) {
        this.staticDomain2 = staticDomain2;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
