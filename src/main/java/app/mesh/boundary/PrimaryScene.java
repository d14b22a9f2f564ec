/*
 * Layer builder whose one override is fillMap, which hands the group, side and face map to the
 * inherited populatePrimary. Construction and all other behaviour pass through unchanged to
 * LayerBuilderBase, so this class only chooses which inherited fill routine is used.
 */
package app.mesh.boundary;

import app.control.RouteOptions;
import app.control.Translator;
import app.model.ProbeGroup;
import app.model2.Placemark;
import app.pool.ReusePools;
import app.puzzle.GameContext;
import app.puzzle.LayerBuilderBase;
import app.puzzle.ThemeBase;
import atlas.model.AlphabetAtlas;
import atlas.model.PaintingAtlas;

import java.util.HashMap;

public class PrimaryScene extends LayerBuilderBase
{
	public PrimaryScene ( RouteOptions rt, GameContext ge, ThemeBase pt, Translator tn, PaintingAtlas pa, AlphabetAtlas at, ReusePools pools )
	{
		super( rt, ge, pt, tn, pa, at, pools );
	}



	@Override
	protected void fillMap ( ProbeGroup group, String side, HashMap<String, Placemark> faces )
	{
		populatePrimary( group, side, faces );
	}



}
