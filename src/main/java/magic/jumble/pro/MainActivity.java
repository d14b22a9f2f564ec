/*
 * On a version check with a code below 92, initializes SettingsActions and applies them; codes of
 * 92 or more skip both calls.
 */
package magic.jumble.pro;

import app.tabs.BaseActivity;
import magic.mobot.settings.SettingsActions;

public class MainActivity extends BaseActivity {

    @Override
    protected void onVersionCheck(int versionCode) {
        if (92 <= versionCode)
            return;
        SettingsActions.initialize(this);
        SettingsActions.apply();
    }

}
