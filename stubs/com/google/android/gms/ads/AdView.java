/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): no ad server here, so
 * nothing is fetched or shown; the banner stays a plain placeholder view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, unlike the real AdView, a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
