/*
 * Edits one stored color, named by the PALETTE_GENUS and PALETTE_ASSET extras, with a
 * ColorPickerView. onCreate copies the stored value into the color field. PhFragment then creates
 * the picker, hands it back through the colorView field and loads that color into it. Undo reloads
 * the field into the picker. Accept reads the picker into the field, stores and saves the graph,
 * and finishes with RESULT_OK. Confirming the back dialog finishes with RESULT_CANCELED and saves
 * nothing.
 */
package magic.mobot.pick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.control.Graph;
import geometry.Color2;
import ads.ui.BannerAdFragment;
import app.help.html.DisplayUtils;
import app.tabs.App;
import magic.jumble.pro.R;

public class PickColorActivity extends AppCompatActivity {
	
	private String genus;
	
	private String asset;
	
	/**
	 * Keeps the value read in onCreate until acceptChanges overwrites it; undoChanges depends on
	 * that.
	 */
	private final Color2 color = new Color2();
	
	// Widgets
	
	private ColorPickerView colorView;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		
		super.onCreate( savedInstanceState );
		
		// Load asset information.
		
		Intent intent = getIntent();
		this.genus = intent.getStringExtra( "PALETTE_GENUS" );
		this.asset = intent.getStringExtra( "PALETTE_ASSET" );
		
		// Read properties.
		
		App.getInstance().getGraph( this.genus ).colors.getInto( this.asset, this.color );
		
		// The color is loaded in onCreateView.
		
		if ( App.getInstance().getAdSettings().showAds() )
			setContentView( R.layout.activity_pick_color_show_ads );
		if ( App.getInstance().getAdSettings().adsDisabled() )
			setContentView( R.layout.activity_pick_color_hide_ads );
		
		// Configure the app bar.
		ActionBar actionBar = getSupportActionBar();
		if ( actionBar != null ) {
			actionBar.setHomeButtonEnabled( false );
			actionBar.setTitle( null );
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		
		int menuID = R.menu.menu_pick_color;
		MenuInflater menuInflater = getMenuInflater();
		
		// An inflation error is printed and the super result is still returned, so the activity
		// keeps running even if the menu could not be built.
		try {
			menuInflater.inflate( menuID, menu );
			// The undo icon is set in code after inflation; the null check allows a menu that has
			// no undo item.
			MenuItem undo = menu.findItem( R.id.undo );
			if ( undo != null )
				undo.setIcon( R.drawable.ic_action_undo_32dp_white );
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		
		return super.onCreateOptionsMenu( menu );
	}
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		
		if ( isFinishing() )
			return  true;
		if ( isDestroyed() )
			return  true;
		
		int id = item.getItemId();
		
		// Home finishes without setting a result, unlike acceptChanges and discardChanges.
		if ( id == android.R.id.home ) {
			DisplayUtils.performHapticFeedback( this );
			finish();
			return true;
		}
		
		if ( id == R.id.undo ) {
			DisplayUtils.performHapticFeedback( this );
			undoChanges();
			return true;
		}
		
		if ( id == R.id.palette_accept ) {
			DisplayUtils.performHapticFeedback( this );
			acceptChanges();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Back never finishes directly. It asks for confirmation: Discard calls discardChanges, while
	 * Cancel has a null listener and only dismisses the dialog. The dialog is cancelable, so
	 * dismissing it any other way also keeps the editor open.
	 */
	@Override
	public void onBackPressed() {
		
		DisplayUtils.performHapticFeedback( this );
		
		String title1 = getResources().getString( R.string.palette_discard_changes );
		String title2 = getResources().getString( R.string.dialog_button_discard );
		String title3 = getResources().getString( R.string.dialog_button_cancel );
		AlertDialog dialog = new AlertDialog.Builder( this )
			.setMessage(title1).setCancelable(true).setPositiveButton(title2, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					discardChanges();
				}
			}).setNegativeButton(title3, null).create();
		dialog.show();
		// The message view exists only after show(), so the centering has to come after that call.
		TextView message = dialog.findViewById( android.R.id.message );
		message.setGravity( Gravity.CENTER );
	}
	
	/**
	 * color is overwritten only in acceptChanges, so this puts the picker back to the value read
	 * in onCreate. It needs colorView, which PhFragment sets.
	 */
	private void undoChanges() {

		// Load original color values.
		this.colorView.setColor( this.color );
	}
	
	private void acceptChanges() {
		
		// Read properties.
		
		Graph table = App.getInstance().getGraph( this.genus );
		
		// The picker value goes into this.color first, then into the colors table, and the graph is
		// saved before RESULT_OK is returned.
		this.colorView.readColor( this.color );
		
		table.colors.store(
			this.asset, this.color
		);
		
		// Send the changes back to the caller.
		
		App.getInstance().saveGraph( this.genus, table );
		Intent returnIntent = new Intent();
		// With no parent the result goes to this activity; inside a parent activity it is set on
		// the parent instead, and finish then returns it to the caller.
		if ( getParent() == null ) {
			setResult( RESULT_OK, returnIntent );
		} else {
			getParent().setResult( RESULT_OK, returnIntent );
		}
		finish();
	}
	
	/**
	 * Follows the same parent rule as acceptChanges, but returns RESULT_CANCELED and stores
	 * nothing.
	 */
	private void discardChanges() {
		Intent returnIntent = new Intent();
		if ( getParent() == null ) {
			setResult( RESULT_CANCELED, returnIntent );
		} else {
			getParent().setResult( RESULT_CANCELED, returnIntent );
		}
		finish();
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		// The picker is released only on a real finish, so a pause that returns to this screen
		// keeps the picker.
		if ( !isFinishing() )
			return;
		
		if ( this.colorView != null )
			this.colorView.release();
	}
	
	public static class PhFragment extends Fragment {
		
		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
			
			PickColorActivity activity = (PickColorActivity) getActivity();
			
			ColorPickerView view = new ColorPickerView( activity );
			view.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
			
			// Storing the view on the activity lets undo and accept reach it; colorView is null
			// until this line runs.
			activity.colorView = view;
			activity.colorView.setColor( activity.color );
			
			return view;
		}
	}
	
	public static class AdFragment extends BannerAdFragment {
		
		public AdFragment() {
			super( R.id.adFragment, "ca-app-pub-0000000000000000/0000000003" );
		}
	}
}
