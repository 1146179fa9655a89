// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad server, nothing loads.
package com.facebook.ads;

public class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    /**
     * The SDK's AdSize also has a width.
     */
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
