/*
 * Pager adapter for three tabs, embrace, gallery and tuition, that creates a new fragment for each
 * page. It also exposes an icon id and a title string for each tab. Saved state is stripped of the
 * pages' fragment states.
 */
package app.tabs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import magic.jumble.pro.R;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must match tabTitles and getItem in length and order, because getCount uses this array's
     * length.
     */
    private final int[] tabIcons = {2131230901, 2131230876, 2131230902};
    private final int[] tabTitles = {R.string.navigation_embrace, R.string.navigation_gallery, R.string.navigation_tuition};

    public TabPagerAdapter(FragmentManager fm) {
        // Behavior 1 is the library's resume-only-current-fragment mode. Only the visible page
        // reaches onResume, which the fragments' menu logic and reloads depend on.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return this.tabIcons.length;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = (Bundle) super.saveState();
        // The library returns null when there is nothing to save.
        if (state == null) {
            return null;
        }
        // drop the saved fragment states so they are not restored
        state.putParcelableArray("states", null);
        return state;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new EmbraceFragment();
        }
        if (position == 1) {
            return new GalleryFragment();
        }
        if (position == 2) {
            return new TuitionFragment();
        }
        // Never reached through the pager, because getCount is 3 and pages run from 0 to 2.
        return null;
    }

    public int getTabIcon(int position) {
        // The position is clamped into the array, so -1 gives index 0 and 5 gives index 2 rather
        // than throwing.
        return this.tabIcons[Math.max(0, Math.min(this.tabIcons.length - 1, position))];
    }

    public int getTabTitle(int position) {
        return this.tabTitles[Math.max(0, Math.min(this.tabTitles.length - 1, position))];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
