// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no ad server, nothing loads.
// MainActivity declares a field of this type and never creates one.
package com.google.android.gms.ads;

/**
 * Not a View, unlike the SDK's.
 */
public class AdView {
}
