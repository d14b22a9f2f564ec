/*
 * Base screen for paged tutorials. A subclass supplies the page count and a fragment for each
 * page, and the activity shows them in a ViewPager with up to five dot indicators and skip, next
 * and done buttons. Page changes refresh the indicators and buttons. Skip and done mark the
 * tutorial class as done through the tuition manager and finish the activity. The title, and
 * whether an interstitial may show, come from intent extras; the interstitial is shown once when
 * the activity finishes.
 */
package app.help.html;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.tutorial.TuitionManager;
import ads.ui.InterstitialRotator;
import app.tabs.App;
import magic.jumble.pro.R;

public abstract class TutorialActivity extends AppCompatActivity
{
    private InterstitialRotator adManager;
    private ImageView[] indicators;
    private ViewPager viewPager;
    private PageAdapter pagerAdapter;
    private Button skipButton;
    private Button doneButton;
    private Button nextButton;

    /**
     * returns the number of pages required.
     */
    public abstract int getPageCount();
    /**
     * returns the fragment associated with the requested page
     * @param page page to obtain fragment for
     */

    public abstract Fragment getPage(int page);

    private static class PageAdapter extends FragmentStatePagerAdapter
    {
        private final TutorialActivity tutorial;

        public PageAdapter(FragmentManager fm, TutorialActivity tutorial)
        {
            // The 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
            // reaches the resumed state.
            super(fm, 1);
            this.tutorial = tutorial;
        }

        @Override
        public Fragment getItem(int position) {
            // getPage is asked again whenever the adapter holds no fragment for that position.
            return tutorial.getPage(position);
        }

        @Override
        public int getCount()
        {
            return tutorial.getPageCount();
        }

        // drops the saved fragment states from the saved bundle
        @Override
        public Parcelable saveState()
        {
            // Without the "states" array, any page rebuilt later through getItem starts without
            // saved fragment state.
            Bundle bundle = (Bundle) super.saveState();
            if (bundle == null)
                return null;
            // The bundle from super.saveState() is changed in place; a null result is passed through
            // unchanged.
            bundle.putParcelableArray("states", null);
            return bundle;
        }
    }

    /**
     * Set the active page indicator
     */
    private void updateIndicators(int position)
    {
        // Exactly one indicator, the one for position, is filled. Indicators are indexed by page,
        // so the page count must not exceed the five indicator views.
        for (int page = 0; page < this.getPageCount(); page++)
            indicators[page].setBackgroundResource(page == position ? R.drawable.badge_filled : R.drawable.badge_unfilled);
        // On the last page, skip and next are hidden and done is shown; e.g. with 3 pages this
        // happens at position 2.
        skipButton.setVisibility(position == this.getPageCount() - 1 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(position == this.getPageCount() - 1 ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(position == this.getPageCount() - 1 ? View.VISIBLE : View.GONE);
    }

    private static class SkipClickListener implements View.OnClickListener
    {
        private final TutorialActivity activity;

        public SkipClickListener(TutorialActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            // These checks stop a click that arrives after the activity is finishing or destroyed
            // from marking the tutorial done or calling finish a second time.
            if (activity == null)
                return;
            if (activity.isDestroyed())
                return;
            if (activity.isFinishing())
                return;
            TuitionManager tuitionManager = App.getInstance().getTuitionManager();
            // The activity's runtime class is recorded, so each TutorialActivity subclass is
            // tracked as a separate tutorial.
            tuitionManager.markDoneAndSave(activity, activity.getClass());
            activity.finish();
        }
    }

    private static class NextClickListener implements View.OnClickListener
    {
        private final TutorialActivity activity;

        public NextClickListener(TutorialActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            if (activity == null)
                return;
            if (activity.isDestroyed())
                return;
            if (activity.isFinishing())
                return;
            // The next index is clamped to the last page: with 3 pages on position 2, min(2, 3)
            // keeps it at 2. Passing true animates the scroll.
            int size = activity.pagerAdapter.getCount();
            activity
                    .viewPager
                    .setCurrentItem(
                            Math.min (
                                    size - 1,
                                    activity.viewPager.getCurrentItem() + 1),
                            true
                    );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // The layout must inflate before any of the view lookups below. If it throws, a
            // message is shown and the activity finishes without setting anything else up.
            setContentView(R.layout.tutorial_pager);
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.google_install_google, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        String tutorialTitle = getIntent().getStringExtra("tutorial_title");
        // Ads are considered only when the intent asks for them and the app's ad settings allow
        // them; a missing extra counts as false.
        boolean tutorialIsShowingAds = getIntent().getBooleanExtra("tutorial_is_show_ad", false);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setTitle(tutorialTitle);
        }

        // Stays null when no ads are to be shown; onPause checks for null.
        adManager = null;
        if (tutorialIsShowingAds && App.getInstance().getAdSettings().showAds())
        {
            String[] homeIds = new String[] { "ca-app-pub-0000000000000000/0000000000" };
            adManager = new InterstitialRotator(this, homeIds, App.getInstance().getAdSettings().showAds(), null);
        }

        pagerAdapter = new PageAdapter(getSupportFragmentManager(), this);
        // The layout provides five indicator views; those past getPageCount() are hidden.
        indicators = new ImageView[5];
        indicators[0] = findViewById(R.id.tutorial_indicator_a);
        indicators[1] = findViewById(R.id.tutorial_indicator_b);
        indicators[2] = findViewById(R.id.tutorial_indicator_c);
        indicators[3] = findViewById(R.id.tutorial_indicator_d);
        indicators[4] = findViewById(R.id.tutorial_indicator_e);
        for (int i = 0; i < indicators.length; i++)
        {
            if (i < getPageCount())
                indicators[i].setVisibility(View.VISIBLE);
            else
                indicators[i].setVisibility(View.GONE);
        }

        skipButton = findViewById(R.id.tutorial_pager_skip_button);
        nextButton = findViewById(R.id.tutorial_pager_next_button);
        doneButton = findViewById(R.id.tutorial_pager_done_button);
        skipButton.setOnClickListener(new SkipClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        // Done shares the skip listener, so both mark the tutorial done and finish.
        doneButton.setOnClickListener(new SkipClickListener(this));

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // Called once directly, because the page change listener fires only on later changes, not
        // for the initial page 0.
        updateIndicators(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                updateIndicators(position);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Only a real finish shows the ad; ordinary pauses, such as a rotation or switching apps,
        // return here.
        if (!isFinishing())
            return;

        if (adManager != null)
            adManager.showRandomInterstitial();
        // Cleared so that a later onPause cannot show a second interstitial.
        adManager = null;
    }
}
