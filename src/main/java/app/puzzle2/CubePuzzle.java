/*
 * Describes the cube-shaped puzzle by supplying a rules text built from a size-derived count and a
 * size text with three equal dimensions.
 */
package app.puzzle2;

import android.content.res.Resources;

import java.util.Locale;

import magic.jumble.pro.R;

public class CubePuzzle extends SizedPuzzle
{
public CubePuzzle(String typeName, int size, int labelRes, int onIconRes, int offIconRes)
	{
	super(typeName, size, labelRes, onIconRes, offIconRes);
		}

//----------------------------------------------------------------------------------------------------------------------
@Override
//----------------------------------------------------------------------------------------------------------------------
public String getRulesText(Resources resources)
	{
	// number of surface cubelets minus the empty slot
	int complexity = size * size * size - (size - 2) * (size - 2) * (size - 2) - 1;
	// For size 3 the count is 27 − 1 − 1 = 25, and for size 4 it is 64 − 8 − 1 = 55; the value
	// fills the 3D complexity string.
	return resources.getString(R.string.tutorial_rules_info_complexity_3d, complexity);
	}

	@Override
	public String getSizeText()
	{
	// Locale.US fixes the digit format, so size 3 renders as 3×3×3 whatever the device locale.
	return String.format(Locale.US, "%d\u00d7%d\u00d7%d", size, size, size);
	}

}
//----------------------------------------------------------------------------------------------------------------------
