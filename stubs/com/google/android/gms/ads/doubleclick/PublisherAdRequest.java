// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no ad server, nothing loads.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
