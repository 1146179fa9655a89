// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad server, nothing loads.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CRASH_DEBUG_MODE }

    /**
     * Ignores mode; the SDK applies it.
     */
    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
