/*
 * Hosts the OpenGL game screen. onCreate reads the launch target from the intent, derives an XML
 * save name and RouteOptions from shared preferences, picks a layout by ad settings, and hands the
 * options to GlesUiPoster on App's single background thread. createEntityManager builds a scene
 * and restores any saved snapshot, and applyEntityManager attaches a manager to the GameView that
 * PhFragment creates together with a centered start button. Menu items confirm and queue reset,
 * new game and undo, or open score screens. onPause saves on every pause and tears the view down
 * only when finishing.
 */
package magic.mobot.gles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.control.EntityManager;
import app.control.Graph;
import app.control.Job;
import app.control.NameFormat;
import app.control.RouteOptions;
import app.element.Element;
import app.element.Primitive;
import app.prefs.ViewSnapshot;
import app.puzzle.SceneFactory;
import ads.ui.BannerAdFragment;
import ads.ui.InterstitialRotator;
import app.help.html.DisplayUtils;
import app.scores.ScoreSaver;
import app.scores.TargetKey;
import app.storage.FileChecker;
import app.tabs.App;

import java.io.FileOutputStream;

import magic.jumble.pro.R;
import magic.mobot.html.EntityBestActivity;
import magic.mobot.html.EntityHighActivity;

public class EntityGlesActivity extends AppCompatActivity {

    public static class AdFragment extends BannerAdFragment {

        public AdFragment() {
            super(R.id.adFragment, "YOUR_BANNER_AD_UNIT_ID");
        }
    }

    /**
     * Builds the game screen: a GameView that starts hidden, with a start button centered over it.
     * Both are written back into the activity's fields, so those fields stay null until this view
     * is created.
     */
    public static class PhFragment extends Fragment {

        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            // The cast assumes the host is EntityGlesActivity; any other host would throw
            // ClassCastException.
            EntityGlesActivity activity = (EntityGlesActivity) this.getActivity();

            GameView gameView = new GameView(activity);
            // Stays hidden until applyEntityManager attaches a manager and shows it.
            gameView.setVisibility(View.GONE);
            activity.gameView = gameView;

            activity.hintButton = new Button(activity);
            activity.hintButton.setText(R.string.prompt_click_here_to_start);
            activity.hintButton.setPadding(32, 32, 32, 32);
            activity.hintButton.setBackgroundColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            activity.hintButton.setLayoutParams(layoutParams);
            activity.hintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View viewParam) {
                    activity.startGame();
                }
            });

            RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.addView(gameView);
            // Added after the game view, so the button is drawn on top of the surface.
            relativeLayout.addView(activity.hintButton);
            return relativeLayout;
        }
    }

    /**
     * Target type and size read from the launching intent in onCreate; forwarded to the score
     * screens and used to pick the graph and save name.
     */
    private TargetKey launchArgs;
    /**
     * Save file name, set in onCreate and used both by onPause to save and by the route options to
     * restore.
     */
    private String saveFileName;
    private InterstitialRotator adManager;

    /**
     * Both are assigned by PhFragment's view creation; gameView is set back to null when onPause
     * sees the activity finishing.
     */
    private GameView gameView;
    private Button hintButton;

    /**
     * The game view queues its ResetTask on the GL thread.
     */
    private void resetGame() {
        this.gameView.resetGame();
        // Hides the start button even if no game had started yet.
        this.hintButton.setVisibility(View.GONE);
    }

    private void startGame() {
        this.gameView.startGame();
        this.hintButton.setVisibility(View.GONE);
    }

    private void undoMove() {
        this.gameView.undoMove();
    }

    /**
     * Does nothing before PhFragment has built the view or after a finishing pause cleared it. Any
     * failure is printed and swallowed so the lifecycle callback goes on. MODE_PRIVATE replaces an
     * earlier file of the same name, and onDestroy is passed through to the renderer's saveState.
     */
    private void saveGame(String filePath, boolean onDestroy) {
        if (null == this.gameView)
            return;
        try (FileOutputStream stream = openFileOutput(filePath, Context.MODE_PRIVATE)) {
            this.gameView.renderer.saveState(stream, onDestroy);
            stream.flush();
        } catch (Exception cantSaveGame) {
            cantSaveGame.printStackTrace();
        }
    }

    /**
     * Returns null both when the file does not exist and when loading fails, so callers see no
     * snapshot in either case.
     */
    private ViewSnapshot loadGame(String filePath) {
        if (!FileChecker.exists(this, filePath))
            return null;
        ViewSnapshot snapshot = null;
        try {
            snapshot = EntityManager.load(openFileInput(filePath));
        } catch (Exception cantLoadGame) {
            cantLoadGame.printStackTrace();
        }
        return snapshot;
    }

    /**
     * Shows a rotating interstitial, then opens the leaderboard screen carrying the same launch
     * target.
     */
    private void openLeaderboard() {
        this.adManager.showRandomInterstitial();
        Intent intent = new Intent(this, EntityBestActivity.class);
        TargetKey.toIntent(intent, this.launchArgs);
        this.startActivity(intent);
    }

    /**
     * The argument goes to setClutter, which queues a ClutterTask that randomizes the renderer and
     * relaunches this activity; the start button is shown again meanwhile.
     */
    public void startNewGame(EntityGlesActivity activity) {
        this.gameView.setClutter(activity);
        this.hintButton.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as openLeaderboard but for the high-scores screen; the win dialog's negative
     * button also leads here.
     */
    public void openHighscores() {
        this.adManager.showRandomInterstitial();
        Intent intent = new Intent(this, EntityHighActivity.class);
        TargetKey.toIntent(intent, this.launchArgs);
        this.startActivity(intent);
    }

    public EntityManager createEntityManager(RouteOptions routeOptions) {
        // Select new game based on user options
        Primitive primitive = SceneFactory.findSceneInfo(routeOptions);

        // Load the color scheme
        String targetType = this.launchArgs.targetType;
        App app = App.getInstance();
        Graph graph = app.getGraph(targetType);
        // The merge is done before createScene, which receives this same primitive.
        primitive.getGraph().mergeFrom(graph);

        // PostWinRunnable, when run, posts showWinDialog to the UI thread as long as this activity
        // is still alive.
        Job job = new Job(new ScoreSaver(), new WinDialog.PostWinRunnable(this));
        Element element = SceneFactory.createScene(
                primitive,
                job,
                new StringLocator());

        EntityManager result = new EntityManager(primitive, element);
        // saveFileName is set in onCreate, so this restores what saveGame wrote.
        ViewSnapshot snapshot = this.loadGame(routeOptions.saveFileName);
        // A null snapshot from loadGame, meaning no file or a failed load, is passed through as
        // is.
        result.applySnapshot(snapshot);

        TextureAtlasDrawer.drawBitmaps(this, result);
        System.gc();

        return result;
    }

    /**
     * Ignored once the game view is gone; otherwise attaches the manager, shows the view, and
     * shows the start button only if the manager reports no game in progress.
     */
    public void applyEntityManager(EntityManager manager) {
        if (null == this.gameView)
            return;
        this.gameView.setEntityManager(manager);
        this.gameView.setVisibility(View.VISIBLE);
        if (manager.isPlaying())
            this.hintButton.setVisibility(View.GONE);
        else
            this.hintButton.setVisibility(View.VISIBLE);
    }

    public void showWinDialog() {
        // Checked again here because the call arrives through posted runnables, and the activity
        // may have begun finishing in between.
        if (this.isFinishing() || this.isDestroyed()) {
            // don't show dialog if finishing
        } else {
            // notify user if he won the game
            WinDialog.show(this, this.adManager);
        }
    }

    @Override // android.app.Activity
    public void onConfigurationChanged(Configuration configParam) {
        // Re-attaches the banner after a configuration change whenever ads are enabled.
        super.onConfigurationChanged(configParam);
        if (App.getInstance().getAdSettings().showAds())
            BannerAdFragment.attachBanner(this, R.id.adFragment);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent createIntent = this.getIntent();
        this.launchArgs = TargetKey.fromIntent(createIntent);
        // The save name is built from target type and size with an ".xml" suffix, so different
        // targets use different files as far as formatIndexed yields distinct names.
        this.saveFileName = NameFormat.formatIndexed(
                this.launchArgs.targetType, this.launchArgs.targetSize) + ".xml";

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // The list preference stores its value as a string, defaulting to "2"; a stored value that
        // is not numeric would make parseInt throw here.
        int animationSpeed = Integer.parseInt(sharedPreferences.getString("animate_speed_list", "2"));
        boolean showTimer = sharedPreferences.getBoolean("timer_show_checkbox", true);
        boolean navigateTwin = sharedPreferences.getBoolean("navigate_twin", false);
        boolean randomThemes = sharedPreferences.getBoolean("random_themes", true);

        RouteOptions options = new RouteOptions(this.launchArgs.targetType, this.launchArgs.targetSize);
        options.saveFileName = this.saveFileName;
        // Clamped to the range 0..4, so a stored "7" becomes 4 and "-1" becomes 0.
        options.level = Math.max(0, Math.min(4, animationSpeed));
        // One preference drives editSkip, playSkip and playRewind together.
        options.editSkip = showTimer;
        options.alternateMode = false;
        options.playSkip = showTimer;
        options.playRewind = showTimer;
        options.navigateTwin = navigateTwin;
        options.randomThemes = randomThemes;

        // The two checks are independent: if both were true, the no-ads layout set second would
        // replace the ads layout, and if neither were true, no layout is set here.
        if (App.getInstance().getAdSettings().showAds())
            this.setContentView(R.layout.activity_gles_show_ads);
        if (App.getInstance().getAdSettings().adsDisabled())
            this.setContentView(R.layout.activity_gles_hide_ads);

        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check; home
        // is shown as up and the title is left empty.
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("");
        }

        // Receives three interstitial unit ids and the current showAds flag.
        this.adManager = new InterstitialRotator(
                this,
                new String[]{"YOUR_INTERSTITIAL_AD_UNIT_ID_1",
                        "YOUR_INTERSTITIAL_AD_UNIT_ID_2",
                        "YOUR_INTERSTITIAL_AD_UNIT_ID_3"}, App.getInstance().getAdSettings().showAds(), null);

        // The options go to GlesUiPoster on App's single background thread, so that work runs off
        // the UI thread and after anything queued there before it.
        App.getInstance().background.singleThread.execute(new GlesUiPoster(this, options));
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menuParam) {
        MenuInflater inflater = this.getMenuInflater();
        // An inflation error is printed and the superclass result is still returned, so the menu
        // can show without these items; undo gets its icon only if the item exists.
        try {
            inflater.inflate(R.menu.menu_gles, menuParam);
            MenuItem undoItem = menuParam.findItem(R.id.undo);
            if (null != undoItem)
                undoItem.setIcon(R.drawable.ic_stat_name);
        } catch (Exception failed) {
            failed.printStackTrace();
        }
        return super.onCreateOptionsMenu(menuParam);
    }

    @Override // androidx.appcompat.app.AppCompatActivity over android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // While finishing or destroyed, every item is consumed with no action, so no dialog opens
        // on a closing window.
        if (this.isFinishing()) {
            // don't start other dialogs while finishing
            return true;
        }
        if (this.isDestroyed()) {
            // don't open dialog if destroyed
            return true;
        }

        int id = item.getItemId();

        // home:
        if (id == android.R.id.home) {
            DisplayUtils.performHapticFeedback(this);
            // A finishing activity makes onPause save with the finishing flag and then shut the
            // view down.
            finish();
            return true;
        }

        // perfect:
        if (id == R.id.perfect) {
            DisplayUtils.performHapticFeedback(this);
            // Not cancelable, so only Yes or No closes it. Yes queues a reset on the GL thread and
            // shows an interstitial, with any failure printed; No has no listener and just
            // dismisses.
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
            alertDialog.setMessage(this.getResources().getString(R.string.confirm_sandbox));
            alertDialog.setCancelable(false);

            alertDialog.setPositiveButton(
                    this.getResources().getString(R.string.dialog_button_yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                EntityGlesActivity.this.resetGame();
                                EntityGlesActivity.this.adManager.showRandomInterstitial();
                            } catch (Exception failure) {
                                failure.printStackTrace();
                            }
                        }
                    });

            alertDialog.setNegativeButton(
                    this.getResources().getString(R.string.dialog_button_no), null);
            alertDialog.show();
            return true;
        }

        // clutter:
        if (id == R.id.clutter) {
            DisplayUtils.performHapticFeedback(this);
            // Same non-cancelable Yes or No shape as the reset dialog; Yes starts a new randomized
            // game through startNewGame.
            new android.app.AlertDialog.Builder(this)
                    .setMessage(this.getResources().getString(R.string.confirm_newgame))
                    .setCancelable(false)
                    .setPositiveButton(
                            this.getResources().getString(R.string.dialog_button_yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        EntityGlesActivity.this.startNewGame(EntityGlesActivity.this);
                                    } catch (Exception failure) {
                                        failure.printStackTrace();
                                    }
                                }
                            })
                    .setNegativeButton(
                            this.getResources().getString(R.string.dialog_button_no), null)
                    .show();
            return true;
        }

        // undo:
        if (id == R.id.undo) {
            DisplayUtils.performHapticFeedback(this);
            this.undoMove();
            return true;
        }

        // highscores:
        if (id == R.id.highscores) {
            DisplayUtils.performHapticFeedback(this);
            this.openHighscores();
            return true;
        }

        // leaderboard:
        if (id == R.id.leaderboard) {
            DisplayUtils.performHapticFeedback(this);
            this.openLeaderboard();
            return true;
        }

        // Any other item falls through to AppCompat handling.
        return super.onOptionsItemSelected(item);
    }

    @Override // androidx.fragment.app.FragmentActivity over android.app.Activity
    protected void onPause() {
        // Pauses the GL thread and marks the renderer inactive before saving, then saves on every
        // pause with isFinishing as the onDestroy flag. Only a finishing pause goes on to shut the
        // view down, show an interstitial and null both references, which the later null checks in
        // saveGame, applyEntityManager and onResume rely on.
        super.onPause();

        if (null != this.gameView) {
            this.gameView.onPause();
            this.gameView.renderer.setActive(false);
        }

        this.saveGame(this.saveFileName, this.isFinishing());

        if (!this.isFinishing())
            return;

        if (null != this.gameView)
            this.gameView.shutdown();
        this.gameView = null;

        if (null != this.adManager)
            this.adManager.showRandomInterstitial();
        this.adManager = null;
    }

    @Override // androidx.fragment.app.FragmentActivity over android.app.Activity
    protected void onResume() {
        // Resumes the GL thread and queues an active-state task, then shows the start button only
        // while no game is in progress; with no game view the button is hidden.
        super.onResume();

        if (null != this.gameView) {
            this.gameView.onResume();
            this.gameView.setFocusChanged(true);
            if (null != this.hintButton) {
                if (this.gameView.getIsStarted())
                    this.hintButton.setVisibility(View.GONE);
                else
                    this.hintButton.setVisibility(View.VISIBLE);
            }
        } else if (null != this.hintButton) {
            this.hintButton.setVisibility(View.GONE);
        }
    }

}
