/*
 * Turns each PaletteItem of a PaletteData into a card with a label, an optional detail line, a
 * preview of the current value and a restore button. onBindViewHolder looks up the item by
 * position and lets the view holder fill the widgets from the genus graph held by App. It then
 * attaches PaletteLauncher listeners to the card and the restore icon. The item list is read on
 * every call, so notifyDataSetChanged from PaletteActivity rebinds rows with fresh graph values.
 */
package magic.mobot.pick;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.control.Table;
import app.control.Graph;
import geometry.Color2;
import geometry.ColorUtil;
import app.storage.AssetLoader;
import app.tabs.App;
import magic.jumble.pro.R;

public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder> {
	
	private final PaletteActivity activity;
	
	private final LayoutInflater inflater;
	
	/**
	 * Keeps a reference to the PaletteData, and getItemCount and onBindViewHolder read that
	 * object's list directly.
	 */
	private final PaletteData palettes;
	
	public PaletteAdapter( PaletteActivity act, PaletteData values ) {
		this.activity = act;
		this.inflater = LayoutInflater.from( this.activity );
		this.palettes = values;
	}
	
	@Override
	public void onBindViewHolder( PaletteViewHolder holder, int position ) {
		PaletteItem item = this.palettes.getItems().get( position );
		holder.bind( this.activity, item );
		// Listeners are set on every bind because holders are recycled; each new listener replaces
		// the one left by the item the holder showed before.
		holder.cardView.setOnClickListener( new PaletteLauncher.PickClickListener( this.activity, item ) );
		holder.restoreIcon.setOnClickListener( new PaletteLauncher.RestoreClickListener( this.activity, item ) );
	}
	
	@Override
	public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate( R.layout.card_palette_view, parent, false );
		return new PaletteViewHolder( view );
	}
	
	@Override
	public int getItemCount() {
		return this.palettes.getItems().size();
	}
	
	public static class PaletteViewHolder extends RecyclerView.ViewHolder {
		
		// Temporaries.
		
		private final Color2 tempColor = new Color2();
		
		// Widgets.

		public final CardView cardView;
		
		public final TextView majorText;
		public final TextView minorText;
		
		public final ImageView currentIcon;
		public final ImageView restoreIcon;
		
		public PaletteViewHolder( View view ) {
			
			super( view );
			
			this.cardView = view.findViewById( R.id.palette_card_view );
			
			this.majorText = view.findViewById( R.id.palette_text_major );
			this.minorText = view.findViewById( R.id.palette_text_minor );
			
			this.currentIcon = view.findViewById( R.id.palette_icon_current );
			this.restoreIcon = view.findViewById( R.id.palette_icon_restore );
		}
		
		/**
		 * Returns early while the activity is finishing or destroyed, leaving the recycled widgets
		 * as they were. Otherwise item.kind picks the graph table that supplies the preview. The
		 * colors table paints the icon background with the stored color, while the themes and
		 * paints tables load an asset bitmap and set the background to 0, which is fully
		 * transparent ARGB.
		 */
		public void bind( PaletteActivity act, PaletteItem item ) {
			
			if ( act.isFinishing() )
				return;
			if ( act.isDestroyed() )
				return;
			
			// Load properties.
			
			Graph graph = App.getInstance().getGraph( item.genus );
			
			// Set caption text.
			
			this.majorText.setText( item.label );
			this.minorText.setText( item.detail );
			
			// A null detail, produced when entry.end <= 0 in PaletteData.load, hides the second
			// line with GONE so it takes no space.
			if ( item.detail == null ) {
				this.minorText.setVisibility( View.GONE );
			} else {
				this.minorText.setVisibility( View.VISIBLE );
			}
			
			// Show current icon.
			
			boolean active = false;
			
			if ( Table.isZero( item.kind ) ) {
				// For colors, active means the asset has a stored entry. getInto fills the reused
				// tempColor, so no new Color2 is made per bind.
				active = graph.colors.has( item.asset );
				graph.colors.getInto( item.asset, this.tempColor );
				// Clears the bitmap so that a holder recycled from a theme or paint row shows only
				// the color.
				this.currentIcon.setImageBitmap( null );
				this.currentIcon.setBackgroundColor( ColorUtil.toArgb( this.tempColor ) ); 
			}
			
			if ( Table.isOne( item.kind ) ) {
				// active comes from hasCurrent of the choice set, and the icon path is built from
				// getValue of the same set.
				active = graph.themes.choiceSets.get( item.asset ).hasCurrent();
				String path = ThemeAssets.themeIconPath(
					graph.themes.choiceSets.get( item.asset ).getValue()
				);
				Bitmap bitmap = AssetLoader.loadBitmap( act, path );
				this.currentIcon.setImageBitmap( bitmap );
				this.currentIcon.setBackgroundColor( 0 ); 
			}
			
			if ( Table.isTwo( item.kind ) ) {
				active = graph.paints.choiceSets.get( item.asset ).hasCurrent();
				String path = ThemeAssets.paintIconPath(
					graph.paints.choiceSets.get( item.asset ).getValue()
				);
				Bitmap bitmap = AssetLoader.loadBitmap( act, path );
				this.currentIcon.setImageBitmap( bitmap );
				this.currentIcon.setBackgroundColor( 0 ); 
			}
			
			// Show restore action icon.
			
			this.restoreIcon.setImageResource( R.drawable.ic_action_restore_24dp_white );
			
			this.majorText.setText( item.label );
			this.minorText.setText( item.detail );
			
			// The restore icon is enabled and shown only for an active value. INVISIBLE keeps its
			// space so the row layout does not shift. If item.kind matches none of the three
			// branches, active stays false.
			if ( active ) {
				this.restoreIcon.setEnabled( true );
				this.restoreIcon.setVisibility( View.VISIBLE );
			} else {
				this.restoreIcon.setEnabled( false );
				this.restoreIcon.setVisibility( View.INVISIBLE );
			}
		}
	}
}
