/*
 * Holds one native ad row of the recycler view. The constructor registers each sub-view of the
 * UnifiedNativeAdView, so the ads SDK knows which view shows which asset. bind then fills the
 * headline, body, call-to-action, price and store text from a UnifiedNativeAd and attaches that ad
 * to the view.
 */
package ads.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tabs.TypedViewHolder;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import magic.jumble.pro.R;

/**
 * View of a single item in the recycler view.
 *
 */
public class NativeAdViewHolder extends TypedViewHolder {

    public final UnifiedNativeAdView nativeAdView;

    public NativeAdViewHolder(@NonNull View itemView) {

        // Type number 6 is the same one NativeAdItem passes to CategoryItem.
        super(itemView, 6);

        nativeAdView = itemView.findViewById(R.id.native_ad_view);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.native_ad_media));

        // Registering the view components with the native ad view.

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.native_ad_headline));
        // bind later fetches these views back through the matching getters and casts them to
        // TextView or Button, so the layout's views must be of those kinds.
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.native_ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.native_ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.native_ad_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.native_ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.native_ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.native_ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.native_ad_advertiser));
    }

    public void bind(@Nullable UnifiedNativeAd item) {

        // A null ad leaves whatever the recycled view showed before.
        if (item == null) {
            return;
        }

        ((TextView)nativeAdView.getHeadlineView()).setText(item.getHeadline());
        ((TextView)nativeAdView.getBodyView()).setText(item.getBody());
        ((Button)nativeAdView.getCallToActionView()).setText(item.getCallToAction());

        if (item.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the row's layout space when the ad has no price;
            // the store view below is handled the same way.
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getPriceView()).setText(item.getPrice());
        }

        if (item.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getStoreView()).setText(item.getStore());
        }

        // The ad is attached after its text is filled in. The icon, star rating and advertiser
        // views are registered but not filled by this method.
        nativeAdView.setNativeAd(item);
    }
}
