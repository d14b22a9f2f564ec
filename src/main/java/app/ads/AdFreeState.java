/*
 * Holds one ad-free flag in memory behind a lock and mirrors it to the default shared preferences
 * under "ads_free". Callers load it at startup, read it through several equivalent getters (two of
 * them negated to answer whether ads show) and save it after a change; the stored value lags the
 * in-memory one until saveToPreferences runs.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class AdFreeState {
    private final Object stateLock = new Object();
    private boolean adsFree = false;

    public AdFreeState() {
        setAdsFree(false);
    }

    public void loadFromPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key yields false, so a fresh install shows ads.
        boolean adsFree = preferences.getBoolean("ads_free", false);
        setAdsFree(adsFree);
    }

    public boolean getAdsFree() {
        synchronized (this.stateLock) {
            return this.adsFree;
        }
    }

    public boolean showAds() {
        return !getAdsFree();
    }

    public boolean isAdFree() {
        return getAdsFree();
    }

    public boolean adsDisabled() {
        return getAdsFree();
    }

    public boolean shouldShowAds() {
        return !getAdsFree();
    }

    public void setAdsFree(boolean adsFream) {
        synchronized (this.stateLock) {
            this.adsFree = adsFream;
        }
    }

    @SuppressLint("ApplySharedPref")
    public void saveToPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("ads_free", this.adsFree);
        edit.commit();
    }
}
