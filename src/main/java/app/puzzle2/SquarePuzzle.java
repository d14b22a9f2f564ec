/*
 * Describes the flat square puzzle built for the CRACKER family, whose counts and size text come
 * from size × size cells.
 */
package app.puzzle2;

import android.content.res.Resources;

import java.util.Locale;

import magic.jumble.pro.R;

public class SquarePuzzle extends SizedPuzzle
{
public SquarePuzzle(String typeName, int size, int labelRes, int onIconRes, int offIconRes)
	{
	super(typeName, size, labelRes, onIconRes, offIconRes);
		}

//----------------------------------------------------------------------------------------------------------------------
@Override
public String getRulesText(Resources resources)
//----------------------------------------------------------------------------------------------------------------------
	{
	// Counts cells less one with the 2D complexity string; for example, size 4 gives 16 − 1 = 15.
	return resources.getString(R.string.tutorial_rules_info_complexity_2d, size * size - 1);
	}

@Override
public String getSizeText()
	{
	// Locale.US keeps the digit format fixed, so size 4 renders as 4×4.
	return String.format(Locale.US, "%d\u00d7%d", size, size);
	}

}
//----------------------------------------------------------------------------------------------------------------------
