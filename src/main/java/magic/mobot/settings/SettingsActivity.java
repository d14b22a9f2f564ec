/*
 * Hosts the settings screens in a layout that has either one frame or a left and right frame.
 * onCreate puts HeadersFragment on the left and, in the two-pane case, FlavourPrefsFragment on the
 * right with its title; HeaderSelectListener later swaps fragments into the same frames.
 * onBackPressed pops the back stack that single-pane navigation builds before leaving.
 */
package magic.mobot.settings;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ads.Permissions;
import magic.jumble.pro.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // In single-pane mode each header tap adds one back stack entry, so Back first returns to
        // the header list and only leaves the activity when the stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        HeadersFragment fragment = new HeadersFragment();

        FragmentTransaction transaction = null;
        FrameLayout right = (FrameLayout) findViewById(R.id.settings_frame_right);
        // An absent right frame marks the single-pane layout.
        if (right == null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_frame_left, fragment, "settings_fragment_headers");
            transaction.commit();
        } else {
            TextView frameTitle = (TextView) findViewById(R.id.settings_frame_title);
            frameTitle.setText(R.string.pref_flavour_summary);
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.settings_frame_left, fragment, "settings_fragment_headers");
            transaction.replace(R.id.settings_frame_right, new FlavourPrefsFragment(), "settings_fragment_another");
            transaction.commit();
        }

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setIcon(R.mipmap.ic_launcher);
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        // Results for request code 101 go to Permissions with this activity and the result arrays;
        // other codes get the default handling.
        if (requestCode == 101)
            Permissions.onPermissionsResult (this, permissions, grantResults);
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
