/*
 * Translates short permission tokens into Android permission names, each paired with a two-line
 * rationale built from string resources, for Permissions to show before asking the system.
 */
package app.ads;

import android.Manifest;
import android.content.res.Resources;

import java.util.ArrayList;

import app.tabs.App;
import magic.jumble.pro.R;

public class PermissionRationales {
    /**
     * Tokens match case-insensitively and the output follows input order; unknown tokens add
     * nothing and duplicates add duplicate items. Example: {"Audio", "camera"} yields one item,
     * for RECORD_AUDIO.
     */
    public static ArrayList<PermissionItem> buildRationales(String[] permissions) {
        ArrayList<PermissionItem> rationales = new ArrayList<> ();

        // Resources come from App.getInstance(), so no Context has to be passed in.
        Resources res = App.getInstance().getResources();
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase("storage_read")) {
                String rationale = res.getString(R.string.permission_read_rationale_1);
                rationale += "\n";
                rationale += res.getString(R.string.permission_read_rationale_2);
                rationales.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, rationale));
            }

            if (permission.equalsIgnoreCase("storage_write")) {
                String rationale = res.getString(R.string.permission_write_rationale_1);
                rationale += "\n";
                rationale += res.getString(R.string.permission_write_rationale_2);
                rationales.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, rationale));
            }

            if (permission.equalsIgnoreCase("billing")) {
                String rationale = res.getString(R.string.permission_billing_rationale_1);
                rationale += "\n";
                rationale += res.getString(R.string.permission_billing_rationale_2);
                // Billing is given as a plain string because Manifest.permission has no constant
                // for it.
                rationales.add(new PermissionItem("com.android.vending.BILLING", rationale));
            }

            if (permission.equalsIgnoreCase("audio")) {
                String rationale = res.getString(R.string.permission_audio_rationale_1);
                rationale += "\n";
                rationale += res.getString(R.string.permission_audio_rationale_2);
                rationales.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, rationale));
            }
        }

        return rationales;
    }
}
