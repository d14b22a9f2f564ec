/*
 * Describes the prism puzzle, a square footprint two layers deep, and derives its rules count and
 * size text from size.
 */
package app.puzzle2;

import android.content.res.Resources;

import java.util.Locale;

import magic.jumble.pro.R;

public class PrismPuzzle extends SizedPuzzle
{
public PrismPuzzle(String typeName, int size, int labelRes, int onIconRes, int offIconRes)
	{
	super(typeName, size, labelRes, onIconRes, offIconRes);
		}

//----------------------------------------------------------------------------------------------------------------------
@Override
//----------------------------------------------------------------------------------------------------------------------
public String getRulesText(Resources resources)
	{
	// Counts size × size × 2 cells less one. Size 3 gives 18 − 1 = 17 and size 4 gives 32 − 1 =
	// 31; the 3D complexity string is reused.
	int complexity = size * 2 * size - 1;
	return resources.getString(R.string.tutorial_rules_info_complexity_3d, complexity);
	}

	@Override
	public String getSizeText()
	{
	// The depth is fixed at 2, so size 3 renders as 3×3×2.
	return String.format(Locale.US, "%d\u00d7%d\u00d72", size, size);
	}

}
//----------------------------------------------------------------------------------------------------------------------
