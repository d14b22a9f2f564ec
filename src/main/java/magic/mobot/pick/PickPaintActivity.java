/*
 * Picks the file for one paints choice set, using the same flow as the image picker. onCreate
 * reads the current value, builds PickPaintAdapter and finds that value's index in the adapter's
 * items, ignoring case. PhFragment reuses the fragment_pick_image layout to show a two-column grid
 * scrolled to that index. selectPaint stores the picked entry, saves the graph and finishes with
 * RESULT_OK, while back finishes with RESULT_CANCELED and leaves the graph unchanged.
 */
package magic.mobot.pick;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.control.Graph;
import ads.ui.BannerAdFragment;
import app.help.html.DisplayUtils;
import app.tabs.App;
import magic.jumble.pro.R;

/**
 * Picks the paint file of one paints entry and saves it before returning RESULT_OK.
 */
public class PickPaintActivity extends AppCompatActivity {
	
	private String genus;
	
	private String asset;
	
	// Widgets
	
	public PickPaintAdapter adapter;
	
	/**
	 * Set once in onCreate from the current paint value and read by PhFragment only for the first
	 * scroll.
	 */
	public int scrollPosition;
	
	/**
	 * Assigned in PhFragment.onCreateView; it is null before the fragment view is created.
	 */
	public GridLayoutManager gridLayout;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		// Get information to access the content.
		
		Intent intent = getIntent();
		this.genus = intent.getStringExtra( "PALETTE_GENUS" );
		this.asset = intent.getStringExtra( "PALETTE_ASSET" );
		
		// Load the filename of the current paint entry.
		
		String text = App.getInstance().getGraph( this.genus ).paints.choiceSets.get( this.asset ).getValue();
		
		// Set up the list adapter.
		
		this.adapter = new PickPaintAdapter( this, this.genus, this.asset );
		
		// Set the list adapter to position the current selection in view.
		
		this.scrollPosition = ThemeAssets.indexOfIgnoreCase( text, this.adapter.items );
		
		if ( App.getInstance().getAdSettings().showAds() )
			setContentView( R.layout.activity_pick_paint_show_ads );
		if ( App.getInstance().getAdSettings().adsDisabled() )
			setContentView( R.layout.activity_pick_paint_hide_ads );
		
		// Configure the app bar.
		
		ActionBar actionBar = getSupportActionBar();
		
		if ( actionBar != null ) {
			actionBar.setHomeButtonEnabled( false );
			actionBar.setTitle( R.string.palette_select_paint );
		}
	}
	
	/**
	 * Positions outside adapter.items, for example -1 or one past the end, leave text null, and
	 * setCurrent receives that null. The graph is saved before the result is set, so the caller
	 * sees the stored choice.
	 */
	public void selectPaint( int position ) {
		
		// Load properties.
		
		Graph graph = App.getInstance().getGraph( this.genus );
		
		String text = null;
		
		if ( position >= 0 && position < this.adapter.items.size() ) {
			
			text = this.adapter.items.get( position );
		}
		
		graph.paints.choiceSets.get(
			this.asset
		).setCurrent( text );
		
		// Send the changes back to the caller.
		
		App.getInstance().saveGraph( this.genus, graph );
		Intent returnIntent = new Intent();
		// The result goes to the parent activity when one exists, otherwise to this activity.
		if ( getParent() == null ) {
			setResult( RESULT_OK, returnIntent );
		} else {
			getParent().setResult( RESULT_OK, returnIntent );
		}
		finish();
	}
	
	public void cancelSelection() {
		Intent returnIntent = new Intent();
		if ( getParent() == null ) {
			setResult( RESULT_CANCELED, returnIntent );
		} else {
			getParent().setResult( RESULT_CANCELED, returnIntent );
		}
		finish();
	}
	
	/**
	 * Back needs no confirmation because nothing is stored before selectPaint.
	 */
	@Override
	public void onBackPressed() {
		
		DisplayUtils.performHapticFeedback( this );
		
		cancelSelection();
	}
	
	public static class PhFragment extends Fragment {
		
		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
			
			View view = inflater.inflate( R.layout.fragment_pick_image, container, false );
			
			PickPaintActivity activity = (PickPaintActivity) getActivity();
			
			// Set the list adapter.
			
			RecyclerView listView = view.findViewById( R.id.recycler_view );
			listView.setHasFixedSize( false );
			activity.gridLayout = new GridLayoutManager( activity, 2 );
			listView.setLayoutManager( activity.gridLayout );
			listView.setAdapter( activity.adapter );
			// The offset is 18 dp turned into pixels, so the current paint sits a little below the
			// top of the grid.
			activity.gridLayout.scrollToPositionWithOffset(
				activity.scrollPosition, DisplayUtils.dpToPx( activity, 18 )
			);
			
			return view;
		}
	}
	
	public static class AdFragment extends BannerAdFragment {
		
		public AdFragment() {
			super( R.id.adFragment, "ca-app-pub-0000000000000000/0000000003" );
		}
	}
}
