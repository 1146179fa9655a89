// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad server, nothing loads.
// The banner is an empty view as tall as its AdSize, so the screen lays out as with a real banner.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    public void loadAd() {
    }

    /**
     * Frees nothing, unlike the SDK's destroy, which releases the banner.
     */
    public void destroy() {
    }
}
