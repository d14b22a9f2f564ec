/*
 * Builds the main screen. onCreate loads the puzzle catalog, restores the saved favorites
 * selection, creates the native-ad cache and the three list adapters, then wires a ViewPager to a
 * TabLayout. The catalog and selection are public final fields that the adapters and
 * SettingsActions read and change directly, so every tab shares one model. Card taps come back
 * here through toggleFavorite and removeGroup, which start the game and palette screens. refresh
 * and onAdsLoaded push model changes into the adapters.
 */
package app.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ads.tutorial.AdCatalog;
import ads.tutorial.AdGroup;
import ads.tutorial.AdSelection;
import ads.tutorial.AdSelectionHelper;
import ads.tutorial.DetailedAdItem;
import ads.tutorial.NativeAdCache;
import ads.tutorial.TuitionAdapter;
import ads.tutorial.TuitionManager;
import app.help.html.VersionStore;
import app.scores.TargetKey;
import magic.jumble.pro.R;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.pick.PaletteActivity;
import magic.mobot.resources.TutorialCatalog;
import magic.mobot.settings.SettingsActivity;

/**
 * The main screen: three tabs, favorites, gallery and tutorials, over the puzzle catalog and the
 * user's selection of favorites.
 */
public class BaseActivity extends AppCompatActivity {
    public final AdCatalog catalog = new AdCatalog();
    public final AdSelection selection = new AdSelection();
    public NativeAdCache nativeAds;
    public EmbraceAdapter embraceAdapter;
    public GalleryAdapter galleryAdapter;
    public TuitionAdapter tuitionAdapter;
    // Whether the last change came from opening a kind in the gallery rather than from a star.
    private boolean changed;
    // Whether native ads are being fetched.
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs first, before the catalog or selection is read, so a subclass that reacts
        // to the returned version acts ahead of all loading.
        onVersionCheck(VersionStore.updateVersion(this));

        // The catalog is loaded before the selection because loadSelection takes the catalog as an
        // argument.
        catalog.loadAll(this);
        AdSelectionHelper.loadSelection(this, catalog, selection);
        // Only a selection that was never saved takes the chooser's items; one the user emptied
        // stays empty.
        if (!PreferenceManager.getDefaultSharedPreferences(this).contains("embrace_status")) {
            TutorialCatalog.showChooser(this, catalog, selection);
        }

        boolean showAds = App.getInstance().getAdSettings().showAds();
        // nativeAds has to exist before the adapters are built. The GalleryAdapter constructor
        // calls build, which asks nativeAds.isEmpty() whether to add ad rows. The same showAds
        // flag also goes to the consent check below.
        nativeAds = new NativeAdCache(new String[] { "ca-app-pub-0000000000000000/0000000002" }, showAds);
        embraceAdapter = new EmbraceAdapter(this);
        galleryAdapter = new GalleryAdapter(this);
        tuitionAdapter = new TuitionAdapter(this, App.getInstance().getTuitionManager());

        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.container);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per pager page, so the loop below can fetch each tab
        // by position and give it the adapter's icon and title.
        tabs.setupWithViewPager(viewPager);
        for (int position = 0; position < pagerAdapter.getCount(); position++) {
            tabs.getTabAt(position).setIcon(pagerAdapter.getTabIcon(position)).setText(pagerAdapter.getTabTitle(position));
        }

        // Consent is asked for before the first ad request a few lines down.
        App.getInstance().getConsent().ensureConsent(this, showAds);
        // The flag is raised before loadAds starts the fetch.
        setRefreshing(true);
        nativeAds.loadAds(this);
        TuitionManager.startNextTutorial(this);
    }

    /**
     * Called at every start with the version the app had before.
     */
    protected void onVersionCheck(int versionCode) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the settings item as handled; every other item goes to the
        // superclass.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws the three lists.
     */
    public void refresh() {
        // notifyDataSetChanged redraws the favorites from the in-memory selection without reading
        // the saved one, which only EmbraceAdapter.reload does. galleryAdapter.refresh keeps the
        // current rows, so a newly opened kind or a new ad needs build first.
        embraceAdapter.notifyDataSetChanged();
        galleryAdapter.refresh();
        tuitionAdapter.reload();
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * A native ad arrived: the gallery makes room for it between the kinds.
     */
    public void onAdsLoaded() {
        // build recomputes the rows, adding an ad row after every kind but the last once the cache
        // holds ads, and refresh then tells the view. Example: with three kinds all closed, the
        // rows go from three headers to header, ad, header, ad, header.
        galleryAdapter.build();
        galleryAdapter.refresh();
    }

    /**
     * A size card's tap: plays that puzzle.
     */
    public void toggleFavorite(DetailedAdItem item) {
        Intent intent = new Intent(this, EntityGlesActivity.class);
        // TargetKey.toIntent writes the item's key into the intent that starts EntityGlesActivity.
        TargetKey.toIntent(intent, item);
        startActivity(intent);
    }

    /**
     * A palette card's tap: opens the palette of that kind.
     */
    public void removeGroup(AdGroup group) {
        Intent intent = new Intent(this, PaletteActivity.class);
        // The kind's targetType travels to the palette screen as the "PALETTE_GENUS" extra.
        intent.putExtra("PALETTE_GENUS", group.targetType);
        startActivity(intent);
    }
}
