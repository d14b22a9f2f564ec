/*
 * Holds the header title, the two puzzle icons and the ordered setting rows for one genus. load
 * gets the title and icons from the puzzle type that PuzzleFactory creates. It then turns each
 * entry of the genus asset table, in table order, into a PaletteItem whose label and detail come
 * from string resources.
 */
package magic.mobot.pick;

import android.content.res.Resources;

import java.util.ArrayList;

import app.control.Table;
import app.util.ErrorReporter;
import app.puzzle2.PuzzleFactory;
import app.puzzle2.PuzzleType;
import app.tabs.App;

public class PaletteData {
	
	public final String title;

	public final int perfectIconRes;
	public final int clutterIconRes;
	
	private final ArrayList<PaletteItem> items;
	
	/**
	 * Starts with an empty list; rows are added only through getItems(), as load does.
	 */
	public PaletteData( String title, int perfectIconRes, int clutterIconRes ) {
		
		this.title = title;
		
		this.perfectIconRes = perfectIconRes;
		this.clutterIconRes = clutterIconRes;
		
		this.items = new ArrayList<PaletteItem>();
	}
	
	public static PaletteData load( String genus, boolean hideRandomThemes, Resources res ) {
		
		PuzzleType puzzle = PuzzleFactory.create( genus );
		if ( puzzle == null )
			ErrorReporter.fail();
		
		String title = puzzle.getLabel( res );
		int perfectIconRes = puzzle.getIconRes( true );
		int clutterIconRes = puzzle.getIconRes( false );
		
		PaletteData data = new PaletteData( title, perfectIconRes, clutterIconRes );
		ArrayList<PaletteItem> settings = data.getItems();
		
		for ( Table.Entry entry : App.getInstance().getAssetTable( genus ).entries ) {
			
			PaletteItem item = new PaletteItem( genus, entry );
			
			// Every entry needs a label resource id above 0; otherwise ErrorReporter.fail is
			// called.
			if ( entry.start <= 0 )
				ErrorReporter.fail();
			item.label = res.getString( entry.start );
			item.detail = entry.end <= 0 ? null : res.getString( entry.end );
			
			// Entries with index 1 are skipped when hideRandomThemes is true and kept when it is
			// false.
			if ( entry.index == 1 ) {
				if ( hideRandomThemes )
					continue;
			}
			
			settings.add( item );
		}
		
		return data;
	}

	public ArrayList<PaletteItem> getItems() {
		return items;
	}
}
