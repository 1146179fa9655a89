// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad server, nothing loads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the SDK's setup.
     */
    public static void initialize(Context context) {
    }
}
