package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads: a banner that fetches nothing. A load shows a plain coloured
 * box with the word "Ad", of the banner's height. Tests read how many banners were destroyed.
 */
public class AdView extends TextView {
    public static int destroyed;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignores the id; Google Mobile Ads keeps it to know which ads to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xffffd54f);
        if (adSize != null) {
            setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed++;
    }
}
