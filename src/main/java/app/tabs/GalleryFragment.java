/*
 * Tab fragment showing the activity's shared gallery adapter in a vertical list. It registers
 * itself with that adapter so the adapter can later call scrollToPosition. It keeps its layout
 * manager because scrolling needs it.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import magic.jumble.pro.R;

public class GalleryFragment extends Fragment {
    /**
     * Stays null until onCreateView runs; scrollToPosition checks for this.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Smoothly scrolls so the target row ends aligned to the top of the list. It returns without
     * scrolling when the fragment is detached (no activity) or has no view yet (no layout
     * manager).
     */
    public void scrollToPosition(int position) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        // SNAP_TO_START aligns the target's top edge with the list's top, not just far enough to
        // bring it into view.
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        if (this.layoutManager == null) {
            return;
        }
        this.layoutManager.startSmoothScroll(scroller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        BaseActivity activity = (BaseActivity) getActivity();
        // Registration happens before the adapter is attached, so the adapter can reach this
        // fragment from its first bind onward.
        activity.galleryAdapter.register(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(false);
        this.layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setAdapter(activity.galleryAdapter);
        return view;
    }
}
