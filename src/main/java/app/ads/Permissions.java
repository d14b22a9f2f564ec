/*
 * Asks Android for runtime permissions, showing a combined rationale dialog first.
 * requestPermissions turns tokens into PermissionItems, requestMissingPermissions filters out
 * granted ones and, after the user taps Continue, calls requestSystemPermissions with request code
 * 101; onPermissionsResult inspects the grant results and shows a toast on any denial. Below API
 * 23 every permission counts as granted and no request is sent.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import magic.jumble.pro.R;

public class Permissions {
    /**
     * Returns true only when nothing is missing; false means the activity is finishing or
     * destroyed, or a request was started whose outcome comes back later.
     */
    public static boolean requestMissingPermissions(Activity activity, ArrayList<PermissionItem> permissions) {
        boolean isFinishing = activity.isFinishing();
        if (isFinishing) {
            return false;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return false;
        }

        int count = permissions.size();
        ArrayList<String> permissionList = new ArrayList<> (count);
        ArrayList<String> rationaleList = new ArrayList<> (count);
        // Both lists grow together, so each missing permission keeps its rationale at the same
        // index.
        for (PermissionItem item : permissions) {
            boolean isGranted = isPermissionGranted(activity, item.permission);
            if (isGranted) {
                continue;
            }

            permissionList.add(item.permission);
            rationaleList.add(item.rationale);
        }

        count = permissionList.size();
        if (count <= 0) {
            return true;
        }

        int rationaleCount = rationaleList.size();
        if (rationaleCount <= 0) {
            requestSystemPermissions(activity, permissionList.toArray(new String[count]));
        } else {
            final ArrayList<String> permissionListFinal = permissionList;
            final int countFinal = count;

            StringBuilder result = new StringBuilder();
            // Joins rationales with newlines, none after the last; two two-line rationales give a
            // four-line message.
            for (int i = 0 ; i < rationaleCount; i++) {
                result.append(rationaleList.get(i));
                if (i < (rationaleCount - 1)) {
                    result.append("\n");
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(result.toString());
            // Neither back nor an outside tap closes the dialog, so Continue is the only way out
            // and it always leads to the system request.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.dialog_button_continue, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    requestSystemPermissions(activity, permissionListFinal.toArray(new String[countFinal]));
                }
            });
            AlertDialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            //noinspection ConstantConditions
            TextView text = (TextView) dialog.findViewById(android.R.id.message);
            text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        }

        return false;
    }

    public static void requestSystemPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        // 101 is the request code the activity gets back in onRequestPermissionsResult.
        activity.requestPermissions(permissions, 101);
    }

    public static boolean isPermissionGranted(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        int result = activity.checkSelfPermission(permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean requestPermissions(Activity activity, String[] permissions) {
        boolean isFinishing = activity.isFinishing();
        if (isFinishing) {
            return false;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return false;
        }

        ArrayList<PermissionItem> rationales = PermissionRationales.buildRationales(permissions);
        return requestMissingPermissions(activity, rationales);
    }

    public static void onPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        boolean isFinishing = activity.isFinishing();
        if (isFinishing) {
            return;
        }
        boolean isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return;
        }

        int count = permissions.length;
        // Arrays of different lengths are ignored and show no toast.
        if (grantResults.length != count) {
            return;
        }

        boolean allow = true;
        for (int i = 0; i < count; i++) {
            // Any non-zero result, that is not PERMISSION_GRANTED (0), counts as denied; empty
            // arrays leave allow true and show nothing.
            if (grantResults[i] != 0) {
                allow = false;
            }
        }
        if (allow == true) {
            return;
        }

        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_LONG).show();
    }
}
