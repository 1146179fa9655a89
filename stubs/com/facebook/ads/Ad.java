// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad server, nothing loads.
package com.facebook.ads;

public interface Ad {
}
