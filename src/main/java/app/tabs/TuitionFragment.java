/*
 * Tab fragment showing the activity's shared tuition adapter in a vertical list. It reloads that
 * adapter on every resume so the list is current each time the tab comes back.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import magic.jumble.pro.R;

public class TuitionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuition, container, false);
        // The cast needs a BaseActivity host, and the adapter is the activity's own, not created
        // here.
        BaseActivity activity = (BaseActivity) getActivity();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(activity.tuitionAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity activity = (BaseActivity) getActivity();
        // Unlike the embrace tab, this tab offers no options menu.
        activity.tuitionAdapter.reload();
    }
}
