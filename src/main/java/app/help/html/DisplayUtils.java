/*
 * Static helpers for screen and view work: deciding whether a device is a tablet from its
 * screen-size bucket and density, reading the default display's pixel size, converting dp to
 * pixels, setting up a WebView for zoomable fit-to-width pages, choosing a power-of-two bitmap
 * sample size, setting or clearing an ImageView image, and firing haptic feedback. The methods
 * share no state; each reads what it needs from the Context or Activity passed in.
 */
package app.help.html;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import magic.jumble.pro.R;

public class DisplayUtils
{
    // defines tablet as an extra-large screen with a density of 160, 240, 213 or 320 dpi
    public static boolean isTablet(Context context)
    {
        // Masking keeps only the size-bucket bits of screenLayout and drops the other layout flags
        // packed into the same int, so the value can be compared with the SCREENLAYOUT_SIZE_*
        // constants.
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // config size: small < normal < large < xlarge
        final boolean isExtraLarge = screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        if (!isExtraLarge)
            return false;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        // Density is checked only for extra-large screens; any other density, such as 480 dpi,
        // makes even an extra-large screen count as not a tablet.
        display.getMetrics(metrics);

        final boolean isDpi = metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT ||
                metrics.densityDpi == DisplayMetrics.DENSITY_HIGH  ||
                metrics.densityDpi == DisplayMetrics.DENSITY_TV  ||
                metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH   ;

        return isDpi;
    }

    public static int getScreenWidth(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // The size is in pixels and follows the current rotation, so width and height swap between
        // portrait and landscape.
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static int getMinScreenSize(Context context)
    {
        // The shorter side in pixels, e.g. 1080 for a 1080x1920 display.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    public static int dpToPx(Activity activity, int dp)
    {
        float density = activity.getResources().getDisplayMetrics().densityDpi;
        // Scales by densityDpi/160, since 160 dpi is the baseline where 1 dp equals 1 px: 48 dp at
        // 480 dpi gives 144 px. The cast truncates, so 10 dp at 213 dpi gives 13.3125 and returns
        // 13.
        float px = dp * (density / 160);
        return (int)px;
    }

    public static void setupWebView(WebView webView)
    {
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms out so the page first fits the
        // screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Returns the smallest power of two whose product with length reaches maxDimension, or 1 when
     * length is already at least maxDimension. Example: length 360 and maxDimension 512 give 2,
     * since 360 < 512 but 720 >= 512.
     */
    public static int sampleSizeFor(int length, int maxDimension)
    {
        int sampleSize = 1;
        // Double the sample size until length * sampleSize reaches the max dimension.
        while (maxDimension > length * sampleSize)
            sampleSize *= 2;
        return sampleSize;
    }

    public static void setImageOrClear(ImageView view, int resId)
    {
        if (view == null)
            return;

        // Ids of zero or less clear the image instead of loading a resource.
        if (resId > 0)
            view.setImageResource(resId);
        else
            view.setImageDrawable(null);
    }

    public static void performHapticFeedback(AppCompatActivity activity)
    {
        // Feedback is sent through the view with id container; if the current layout has no such
        // view, nothing happens.
        View container = activity.findViewById(R.id.container);
        if (container != null)
            container.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
