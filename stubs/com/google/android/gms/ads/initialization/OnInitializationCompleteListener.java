/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): no ad server here, so
 * nothing is fetched or shown; the banner stays a plain placeholder view.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
