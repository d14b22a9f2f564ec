/*
 * Base fragment whose view is a WebView showing an HTML page that a subclass writes into an
 * HtmlBuilder through writeContent. The page is rebuilt each time the view is created, using the
 * current display metrics for image sizing. It is then encoded as base64 and loaded as data. The
 * WebView is torn down in onPause only once the host activity is finishing.
 */
package app.help.html;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.util.ErrorReporter;

public abstract class HtmlFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        WebView html = new WebView(getActivity());
        DisplayUtils.setupWebView(html);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        HtmlBuilder buffer = new HtmlBuilder(getActivity(), width, height);
        writeContent(buffer);
        String base64 = HtmlUtils.encodeBase64(buffer.toString());
        if (base64 == null)
            ErrorReporter.fail();

        html.loadData(base64, "text/html; charset=UTF-8", "base64");
        return html;
    }

    protected abstract void writeContent(HtmlBuilder html);

    @Override
    public void onPause()
    {
        super.onPause();

        Activity activity = getActivity();
        // While the activity is only pausing, the WebView is kept so the page is still there on
        // resume.
        if (!activity.isFinishing())
            return;

        // The cast relies on onCreateView having returned the WebView itself as the fragment's
        // root view.
        WebView webView = (WebView) getView();
        if (webView == null)
            return;

        webView.setVisibility(View.GONE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.destroy();
    }
}
