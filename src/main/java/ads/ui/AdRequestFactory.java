package ads.ui;

import com.google.android.gms.ads.AdRequest;

/**
 * Specifies options to use for any ads that get created, used to retrieve the request for loading that type of ad.
 *
 */
public class AdRequestFactory {

    /**
     * Builds the request used to load an ad.
     */
    public AdRequest buildRequest() {

        // Every ad in the app loads with this plain request. No extras or targeting are added.
        return new AdRequest.Builder()
                .build();
    }
}
