/*
 * Activity that shows a leaderboard as HTML in a WebView. onCreate reads the target from the
 * intent, chooses a layout from the ad settings, renders a waiting card and then submits a query
 * with a BestScoreCallback. The callback hands the summary to the UI thread through
 * BestResultRunnable, which stores it as a BestTable and renders the page again. renderPage picks
 * among three states: no result yet, a result with no summary (shown as an internet error) and a
 * full table. Every asynchronous step first checks that the activity is still alive.
 */
package magic.mobot.html;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ads.ui.BannerAdFragment;
import app.help.html.DisplayUtils;
import app.help.html.HtmlBuilder;
import app.help.html.HtmlUtils;
import app.help.html.InstallationId;
import app.puzzle2.PuzzleFactory;
import app.puzzle2.PuzzleType;
import app.scores.TargetKey;
import app.tabs.App;
import app.ranking.BestBuilder;
import app.ranking.BestSummary;
import app.ranking.BestTable;
import app.ranking.MoveTask;
import app.util.ErrorReporter;
import magic.jumble.pro.R;
import magic.mobot.settings.LeaderboardNick;

public class EntityBestActivity
extends AppCompatActivity
{
    /**
     * Target type and size read from the starting intent. They are used to build the board and are
     * sent with the query.
     */
    private TargetKey launchParams;
    /**
     * Null until a result arrives. While it is null the page shows the waiting card.
     */
    private BestTable scoreData;

    /**
     * Rebuilds the whole page from the current state on every call and replaces the WebView
     * content. It does nothing once the activity is finishing or destroyed.
     */
    private void renderPage()
    {
        if (isFinishing())
        {
            return;
        }

        if (isDestroyed())
        {
            return;
        }

        WebView webView = (WebView) findViewById(R.id.phFragment);
        if (webView == null)
        {
            ErrorReporter.fail();
        }
        // The board built from the intent's type and size feeds every card written below.
        PuzzleType board = PuzzleFactory.createWithSize(launchParams.targetType, launchParams.targetSize);
        if (board == null)
        {
            ErrorReporter.fail();
        }
        String nick = LeaderboardNick.getLeaderboardNick();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int pixelW = dm.widthPixels;
        int pixelH = dm.heightPixels;
        HtmlBuilder html = new HtmlBuilder(this, pixelW, pixelH);

        // Null data means the query has not answered yet.
        if (scoreData == null)
        {
            String message = getResources().getString(R.string.highscores_wait_please);
            StatsTableWriter.writeMoveCard(html, board, getResources(), pixelW, pixelH, message);
        }
        else if (scoreData.summary == null)
        {
            // A result arrived but its summary is null, which is shown as an internet error on the
            // time card.
            String message = getResources().getString(R.string.highscores_error_with_internet);
            StatsTableWriter.writeTimeCard(html, board, getResources(), pixelW, pixelH, message);
        }
        else
        {
            // The table is filled on every render that has data, then written with the player's
            // nick.
            BestBuilder.fillTable(scoreData);
            LeagueTableWriter.writeLeagueTable(html, board, getResources(), pixelW, pixelH, scoreData, nick);
        }

        // The HTML goes in base64 so that characters such as # and % reach the WebView unchanged.
        String encode = HtmlUtils.encodeBase64(html.toString());
        if (encode == null)
        {
            ErrorReporter.fail();
        }
        String mime = "text/html; charset=UTF-8";
        webView.loadData(encode, mime, "base64");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent startingIntent = getIntent();
        // Must be set before renderPage, which reads the target type and size.
        launchParams = TargetKey.fromIntent(startingIntent);
        // The installation id is sent with the query as the token.
        String token = InstallationId.getInstallationId(this);
        scoreData = null;

        // The two checks are independent: if both are true the second layout replaces the first,
        // and if neither is true no layout is set here.
        if (App.getInstance().getAdSettings().showAds())
        {
            setContentView(R.layout.activity_best_show_ads);
        }
        if (App.getInstance().getAdSettings().adsDisabled())
        {
            setContentView(R.layout.activity_best_hide_ads);
        }

        // The first render always shows the waiting card, because scoreData was just cleared.
        renderPage();

        ActionBar appBar = getSupportActionBar();
        if (appBar != null)
        {
            appBar.setDisplayShowHomeEnabled(false);
            String title = getResources().getString(R.string.highscores_leaderboard);
            appBar.setTitle(title);
        }
        String nick = LeaderboardNick.getLeaderboardNick();
        // The query is submitted last, after the page and the bar are ready. The callback keeps
        // this activity so it can update it later.
        App.getInstance().getScoreRepository().submitQuery(App.getInstance().getScoreDatabase(), "MagicJumblePro", token, nick, launchParams, new BestScoreCallback(this));
    }

    /**
     * Returns true without acting once the activity is finishing or destroyed. The home item gives
     * haptic feedback and closes the page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (isFinishing())
        {
            return true;
        }
        if (isDestroyed())
        {
            return true;
        }

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            DisplayUtils.performHapticFeedback(this);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Tears down the WebView only when the activity is finishing; an ordinary pause keeps it and
     * its page.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (!isFinishing())
        {
            return;
        }
        WebView webView = (WebView) findViewById(R.id.phFragment);
        if (webView == null)
        {
            return;
        }
        webView.setVisibility(View.GONE);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.destroy();
    }

    /**
     * Banner ad fragment tied to the adFragment view id and its own ad unit id.
     */
    public static class AdFragment
    extends BannerAdFragment
    {
        public AdFragment()
        {
            super(R.id.adFragment, "ca-app-pub-0000000000000000/1111111111");
        }
    }

    /**
     * Runs on the UI thread. It checks liveness again, because the activity may finish between the
     * post and the run.
     */
    public static class BestResultRunnable
    implements Runnable
    {
        private final EntityBestActivity activity;
        private final BestSummary result;

        public BestResultRunnable(EntityBestActivity activity, BestSummary result)
        {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void run()
        {
            if (activity == null)
            {
                return;
            }

            if (activity.isFinishing())
            {
                return;
            }

            if (activity.isDestroyed())
            {
                return;
            }

            // Replacing scoreData moves renderPage out of the waiting state.
            activity.scoreData = new BestTable(result);
            activity.renderPage();
        }
    }

    /**
     * Run by the score repository with the query's summary. It forwards the summary to the UI
     * thread rather than touching the activity directly.
     */
    public static class BestScoreCallback
            extends MoveTask
    {
        private final EntityBestActivity activity;

        public BestScoreCallback(EntityBestActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void run()
        {
            if (activity == null)
            {
                return;
            }

            if (activity.isFinishing())
            {
                return;
            }

            if (activity.isDestroyed())
            {
                return;
            }

            // Posting keeps every change to scoreData and the WebView on the UI thread.
            activity.runOnUiThread(new BestResultRunnable(activity, summary));
        }
    }

    /**
     * Supplies the page's WebView, set up by DisplayUtils. The cast throws ClassCastException if
     * the fragment is hosted by another activity.
     */
    public static class PhFragment
    extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
        {
            EntityBestActivity activity = (EntityBestActivity) getActivity();
            WebView webView = new WebView(activity);
            DisplayUtils.setupWebView(webView);
            return webView;
        }
    }
}
