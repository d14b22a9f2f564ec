/*
 * Activity that shows high scores as HTML in a WebView. onCreate reads the target, chooses a
 * layout from the ad settings, renders a waiting card and calls requestScores. HighScoreCallback
 * hands the results to the UI thread through HighResultRunnable, which stores them as a ScoreTable
 * and renders again. The menu can open the leaderboard activity with request code 1001, and this
 * activity finishes when that one returns. The menu can also open the nickname dialog.
 */
package magic.mobot.html;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.puzzle2.PuzzleFactory;
import app.puzzle2.PuzzleType;
import app.scores.TargetKey;
import app.tabs.App;
import app.ranking.LeaderboardUtil;
import app.ranking.ScoreData;
import app.ranking.ScoreTable;
import app.ranking.ScoreTask;
import app.util.ErrorReporter;
import magic.jumble.pro.R;
import magic.mobot.settings.LeaderboardNick;

public class EntityHighActivity
extends AppCompatActivity
{
    /**
     * Target read from the starting intent. It is passed on to the leaderboard and used for the
     * fetch.
     */
    private TargetKey launchParams;
    /**
     * Null until results arrive. It selects the waiting card in renderPage.
     */
    private ScoreTable scoreData;

    /**
     * Copies the same target into the intent so the leaderboard shows the same board. Code 1001 is
     * matched in onActivityResult.
     */
    private void openBestScores()
    {
        Intent intent = new Intent(this, EntityBestActivity.class);
        TargetKey.toIntent(intent, launchParams);
        startActivityForResult(intent, 1001);
    }

    private void openNicknameSettings()
    {
        LeaderboardNick.showNickDialog(this);
    }

    /**
     * Has two states only: the waiting card, or the refreshed table with the player's nick. The
     * page is rebuilt whole and loaded as base64 data.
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
        // The board built from the intent's type and size feeds both cards.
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

        if (scoreData == null)
        {
            String message = getResources().getString(R.string.highscores_wait_please);
            StatsTableWriter.writeMoveCard(html, board, getResources(), pixelW, pixelH, message);
        }
        else
        {
            // The table is refreshed on every render that has data, before it is written.
            LeaderboardUtil.refreshTable(scoreData);
            HighscoreTableWriter.writeHighscoreTable(html, board, getResources(), pixelW, pixelH, scoreData, nick);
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

    /**
     * Fetches results for the current target. Whenever the callback answers, the result replaces
     * scoreData and the page is rendered again.
     */
    public void requestScores()
    {
        App.getInstance().getScoreRepository().fetchResults(App.getInstance().getScoreDatabase(), launchParams, new HighScoreCallback(this));
    }

    /**
     * Any return with code 1001 finishes this activity as well, whatever the result code, so going
     * back from the leaderboard also leaves the high scores.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (isFinishing())
        {
            return;
        }

        if (isDestroyed())
        {
            return;
        }

        if (requestCode == 1001)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent startingIntent = getIntent();
        // Must be set before renderPage and requestScores, which both read it.
        launchParams = TargetKey.fromIntent(startingIntent);
        scoreData = null;

        // The two checks are independent: if both are true the second layout wins, and if neither
        // is true no layout is set here.
        if (App.getInstance().getAdSettings().showAds())
        {
            setContentView(R.layout.activity_high_show_ads);
        }
        if (App.getInstance().getAdSettings().adsDisabled())
        {
            setContentView(R.layout.activity_high_hide_ads);
        }

        // The first render shows the waiting card, because scoreData was just cleared.
        renderPage();

        ActionBar appBar = getSupportActionBar();
        if (appBar != null)
        {
            appBar.setDisplayShowHomeEnabled(false);
            String title = getResources().getString(R.string.highscores_highscores);
            appBar.setTitle(title);
        }

        // Called after the page and the bar are set up, so the answer re-renders a page that
        // already exists.
        requestScores();
    }

    /**
     * Icons are set only for items found in the inflated menu. An exception while inflating is
     * printed, and the menu still goes to super.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        try
        {
            inflater.inflate(R.menu.menu_high, menu);
            MenuItem leaderboard = menu.findItem(R.id.leaderboard);
            if (leaderboard != null)
            {
                leaderboard.setIcon(2131230877);
            }
            MenuItem nickname = menu.findItem(R.id.nickname);
            if (nickname != null)
            {
                nickname.setIcon(2131230854);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true without acting once the activity is finishing or destroyed. Each handled item
     * gives haptic feedback before acting.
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
        // Opens the leaderboard. This activity finishes when that one returns.
        if (id == R.id.leaderboard)
        {
            DisplayUtils.performHapticFeedback(this);
            openBestScores();
            return true;
        }
        // Shows the nickname dialog. A new nick takes effect on the next renderPage, which reads
        // it again.
        if (id == R.id.nickname)
        {
            DisplayUtils.performHapticFeedback(this);
            openNicknameSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Destroys the WebView only when the activity is finishing; an ordinary pause leaves the page
     * in place.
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
            super(R.id.adFragment, "ca-app-pub-0000000000000000/2222222222");
        }
    }

    /**
     * Runs on the UI thread. Liveness is checked again, because the activity may finish between
     * the post and the run.
     */
    public static class HighResultRunnable
    implements Runnable
    {
        private final EntityHighActivity activity;
        private final ScoreData result;

        public HighResultRunnable(EntityHighActivity activity, ScoreData result)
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

            // The new table replaces any earlier one, so a repeated fetch shows its latest answer.
            activity.scoreData = new ScoreTable(result);
            activity.renderPage();
        }
    }

    /**
     * Run by the score repository with the fetched scores. It only forwards them to the UI thread.
     */
    public static class HighScoreCallback
    extends ScoreTask
    {
        private final EntityHighActivity activity;

        public HighScoreCallback(EntityHighActivity activity)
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
            activity.runOnUiThread(new HighResultRunnable(activity, scores));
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
            EntityHighActivity activity = (EntityHighActivity) getActivity();
            WebView webView = new WebView(activity);
            DisplayUtils.setupWebView(webView);
            return webView;
        }
    }
}
