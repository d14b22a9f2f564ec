/*
 * Tab fragment showing the activity's embrace list, with drag reordering and a menu action that
 * clears all favorites after confirmation. The list adapter belongs to the activity and is shared,
 * not created here, and it is reloaded on every resume so the list follows changes made in other
 * tabs. The host activity must be a BaseActivity, because each callback casts getActivity() to
 * that type.
 */
package app.tabs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.help.html.DisplayUtils;
import app.swipe.ReorderTouchCallback;
import magic.mobot.settings.SettingsActions;

import magic.jumble.pro.R;

public class EmbraceFragment extends Fragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items other fragments added, so only this tab's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_main_embrace, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_embrace, container, false);
        BaseActivity activity = (BaseActivity) getActivity();
        // The touch callback wraps the same adapter the list displays, so drag moves act on the
        // shared data.
        ReorderTouchCallback callback = new ReorderTouchCallback(activity.embraceAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(activity.embraceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        helper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BaseActivity activity = (BaseActivity) getActivity();
        // The selection is consumed (true) even when the activity is unusable, so it is not passed
        // on.
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        if (activity.isDestroyed()) {
            return true;
        }
        if (item.getItemId() == R.id.clear_favorites) {
            DisplayUtils.performHapticFeedback(activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.confirm_certain));
            // With cancel disabled, the dialog closes only through Yes or No. No has a null
            // listener and just dismisses.
            builder.setCancelable(false);
            builder.setPositiveButton(activity.getResources().getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Favorites are cleared first, then the list is redrawn and the changed flag
                    // is reset.
                    SettingsActions.clearFavorites(activity);
                    activity.refresh();
                    activity.setChanged(false);
                }
            });
            builder.setNegativeButton(activity.getResources().getString(R.string.dialog_button_no), null);
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity activity = (BaseActivity) getActivity();
        activity.embraceAdapter.reload();
        // The menu is offered only while this fragment is visible, which keeps the embrace menu
        // off the other tabs.
        setHasOptionsMenu(isVisible());
    }
}
