package ads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.tabs.App;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Fragment that holds a banner ad.
 */
public abstract class BannerAdFragment extends Fragment {

    private final String adUnitId;
    private final int containerId;

    /**
     * containerId becomes the id of the banner view this fragment creates, and the lifecycle
     * methods find that view again by it.
     */
    protected BannerAdFragment(int containerId, String adUnitId) {

        this.containerId = containerId;
        this.adUnitId = adUnitId;
    }

    /**
     * Adaptive banner size for the full width of the display.
     */
    private static AdSize computeAdSize(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Adaptive banners take their width in density-independent pixels, so physical pixels are
        // divided by density. For example, 1080 px at density 2.75 gives 392 dp, since the
        // fraction is dropped.
        int adWidth = (int)(adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Replaces the banner view with the given id by a new one, sized for the current orientation.
     * The fragment with that id must be of this class, and the view must sit in a RelativeLayout.
     */
    public static void attachBanner(AppCompatActivity activity, int id) {

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(id);
        if (fragment == null) {
            return;
        }

        // Attempt to cast to this class.
        BannerAdFragment adFragment = (fragment instanceof BannerAdFragment) ? ((BannerAdFragment)fragment) : (null);
        if (adFragment == null) {
            return;
        }

        // Place the ad view at this location in the layout.

        AdView oldAdView = activity.findViewById(id);

        if (oldAdView == null) {
            return;
        }

        // Reusing the old view's layout params keeps the new banner's position rules in the row.
        // The cast fails unless the parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)oldAdView.getLayoutParams();
        RelativeLayout rowView = (RelativeLayout)oldAdView.getParent();
        // The old view is removed and destroyed before the new one is added, so only one view
        // with this id remains in the row.
        rowView.removeView(oldAdView);
        oldAdView.destroy();

        AdView adView = new AdView(activity);
        adView.setAdSize(computeAdSize(activity));
        adView.setAdUnitId(adFragment.adUnitId);
        // The same id is kept so that later lookups by this id find the new banner.
        adView.setId(id);
        adView.setLayoutParams(lp);

        rowView.addView(adView);

        adView.loadAd(App.getInstance().getAdRequestFactory().buildRequest());
    }

    /**
     * Load new an ad.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The view made in onCreateView carries containerId and is attached by now, so the
        // activity lookup finds it.
        AdView adView = getActivity().findViewById(this.containerId);
        adView.loadAd(App.getInstance().getAdRequestFactory().buildRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        super.onCreateView(inflater, parent, savedInstanceState);

        // The banner is only built here. Loading waits for onActivityCreated.
        AdView adView = new AdView(getActivity());
        adView.setId(containerId);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adView.setBackgroundColor(0xffdfdfdf);
        adView.setAdSize(computeAdSize(getActivity()));
        adView.setAdUnitId(adUnitId);
        return adView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The lookup can return null once the view has left the hierarchy, so destroy, pause and
        // resume run only when the view is found.
        AdView adView = getActivity().findViewById(this.containerId);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        AdView adView = getActivity().findViewById(this.containerId);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        AdView adView = getActivity().findViewById(this.containerId);
        if (adView != null) {
            adView.resume();
        }
    }

}
