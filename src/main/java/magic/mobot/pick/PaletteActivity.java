/*
 * Lists the color, theme and paint settings of one puzzle genus, named by the PALETTE_GENUS extra,
 * and refreshes that list when a picker may have changed them. onCreate builds a PaletteData and a
 * PaletteAdapter and keeps both in public fields. PhFragment reads these fields through its host
 * activity to fill the header and the RecyclerView, so they must exist before the fragment view is
 * created. Activity results and every resume only notify the adapter, which rebinds rows from the
 * app's graph. When the activity finishes, onPause shows one interstitial through the rotator and
 * then drops the rotator.
 */
package magic.mobot.pick;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ui.BannerAdFragment;
import ads.ui.InterstitialRotator;
import app.help.html.DisplayUtils;
import app.ads.Permissions;
import app.tabs.App;
import magic.jumble.pro.R;

public class PaletteActivity extends AppCompatActivity {
	
	/**
	 * Created at the end of onCreate and set to null after its single use in onPause, so a
	 * finishing activity shows at most one interstitial.
	 */
	private InterstitialRotator adManager;
	
	public PaletteData palette;
	
	public PaletteAdapter adapter;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		// Load color palette.
		final String genus = getIntent().getStringExtra( "PALETTE_GENUS" );
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( this );
		// With no stored value this defaults to true, so PaletteData.load leaves out the entries
		// whose index is 1.
		boolean hideThemeSelect = settings.getBoolean( "random_themes", true );
		this.palette = PaletteData.load( genus, hideThemeSelect, getResources() );
		
		// Present the color palette in a list view.
		this.adapter = new PaletteAdapter( this, this.palette );
		
		// PhFragment reads this.palette and this.adapter in onCreateView, which is why both are
		// assigned above before any layout is set.
		if ( App.getInstance().getAdSettings().showAds() )
			setContentView( R.layout.activity_palette_show_ads );
		if ( App.getInstance().getAdSettings().adsDisabled() )
			setContentView( R.layout.activity_palette_hide_ads );
		
		// Configure the app bar.
		ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null ) {
			actionBar.getThemedContext();
			// The app bar shows no title because PhFragment puts the palette title in its own
			// header text.
			actionBar.setTitle( null );
		}
		// Configure the ad rotator.
		final String[] adUnitIds = new String[] { "ca-app-pub-0000000000000000/0000000001" };
		// Gets the same showAds flag that chose the layout, so the rotator follows that ad
		// setting.
		this.adManager = new InterstitialRotator( this, adUnitIds, App.getInstance().getAdSettings().showAds(), null );
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		
		// A result can arrive while the activity is finishing or destroyed; these returns skip the
		// refresh and also the super call.
		if ( isFinishing() )
			return;
		if ( isDestroyed() )
			return;
		
		// Request codes 101, 102 and 103 all lead to the same refresh; any other code reaches only
		// the super call.
		if ( requestCode == 102 ) {
			refreshAdapter();
		}
		
		if ( requestCode == 101 ) {
			refreshAdapter();
		}
		
		if ( requestCode == 103 ) {
			refreshAdapter();
		}
		
		super.onActivityResult( requestCode, resultCode, data );
	}
	
	/**
	 * Tells RecyclerView that every row may have changed, so visible rows are bound again and
	 * PaletteViewHolder.bind reads fresh values from the app graph. The null check covers a call
	 * made before onCreate has built the adapter.
	 */
	public void refreshAdapter() {
		
		if ( this.adapter != null )
			this.adapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		
		if ( isFinishing() )
			return  true;
		if ( isDestroyed() )
			return  true;
		
		// The up button gives a haptic tick and finishes without setting a result.
		if ( item.getItemId() == android.R.id.home ) {
			DisplayUtils.performHapticFeedback( this );
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		// Only a real finish shows an ad. A pause that leaves the activity alive, such as opening
		// a picker, returns here.
		if ( !isFinishing() )
			return;
		
		if ( this.adManager != null )
			this.adManager.showRandomInterstitial();
		
		this.adManager = null;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		refreshAdapter();
		
	}
	
	@Override
	public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults ) {
		// Code 101 goes to Permissions; every other code goes to the framework.
		if ( requestCode == 101 ) {
			Permissions.onPermissionsResult( this, permissions, grantResults );
		} else {
			super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		}
	}
	
	public static class PhFragment extends Fragment {
		
		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
			
			View view = inflater.inflate( R.layout.fragment_palette, container, false );
			
			// The cast requires this fragment to be hosted by PaletteActivity, and the fields it
			// reads were set in onCreate.
			PaletteActivity activity = (PaletteActivity) getActivity();
			
			TextView titleText = view.findViewById( R.id.palette_text_title );
			ImageView perfectIcon = view.findViewById( R.id.palette_icon_perfect );
			ImageView clutterIcon = view.findViewById( R.id.palette_icon_clutter );
			
			titleText.setText( activity.palette.title );
			DisplayUtils.setImageOrClear( perfectIcon, activity.palette.perfectIconRes );
			DisplayUtils.setImageOrClear( clutterIcon, activity.palette.clutterIconRes );
			
			RecyclerView listView = view.findViewById( R.id.recycler_view );
			listView.setHasFixedSize( false );
			listView.setLayoutManager( new LinearLayoutManager( activity, LinearLayoutManager.VERTICAL, false ) );
			// Shares the activity's adapter, so refreshAdapter updates this list.
			listView.setAdapter( activity.adapter );
			
			return view;
		}
	}
	
	public static class AdFragment extends BannerAdFragment {
		
		public AdFragment() {
			super( R.id.adFragment, "ca-app-pub-0000000000000000/0000000002" );
		}
	}
}
