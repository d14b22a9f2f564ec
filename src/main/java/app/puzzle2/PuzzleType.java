/*
 * Holds what is needed to present a puzzle variant: a label resource, two icon resources and a
 * size, with subclasses supplying the size and rules texts. getIconRes feeds getPreviewImage,
 * which uses the App singleton's resources, while getLabel takes its resources from the caller.
 */
package app.puzzle2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import magic.jumble.pro.R;

import app.storage.BitmapEncoder;
import app.tabs.App;

public abstract class PuzzleType
	{
	public final int labelRes;
	public final int onIconRes;
	public final int offIconRes;

	/**
	 * Read by subclasses to build their size and rules texts; it is kept as given, including -1.
	 */
	protected final int size;

	//----------------------------------------------------------------------------------------------------------------------
	protected PuzzleType(String typeName, int size, int labelRes, int onIconRes, int offIconRes)
	//----------------------------------------------------------------------------------------------------------------------
		{
		this.size = size;
		this.labelRes = labelRes;
		this.onIconRes = onIconRes;
		this.offIconRes = offIconRes;
		}

	public String getPreviewImage(boolean large)
		{
		Resources resources = App.getInstance().getResources();
		// Decodes the chosen icon into a Bitmap and hands it to BitmapEncoder.encode, returning
		// whatever string that produces.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, getIconRes(large));
		return BitmapEncoder.encode(bitmap);
		}

	public int getIconRes(boolean large)
		{
		// true picks onIconRes and false picks offIconRes.
		return large ? onIconRes : offIconRes;
		}

	public String getLabel(Resources resources)
		{
		return resources.getString(labelRes);
		}

	public String getLegacyLabel()
		{
		Resources resources = App.getInstance().getResources();
		// Formats highscores_legacy with a fixed integer argument that is the same for every type.
		return resources.getString(R.string.highscores_legacy, 180);
		}

	public abstract String getSizeText();
	public abstract String getRulesText(Resources resources);

	/**
	 * These defaults are true, and none of the subclasses here override them.
	 */
	public boolean isTimed() {return true;}
	public boolean isScorable() {return true;}
	public boolean isShareable() {return true;}
	}
