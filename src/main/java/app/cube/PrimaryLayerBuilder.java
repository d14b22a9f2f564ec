/*
 * Layer builder that fills each side's placemark map through the inherited populatePrimary. It
 * only forwards its constructor arguments to LayerBuilderBase and overrides fillMap, so any
 * difference from SecondaryLayerBuilder lies in populatePrimary versus populateSecondary.
 */
package app.cube;

import atlas.model.AlphabetAtlas;
import atlas.model.PaintingAtlas;
import app.control.RouteOptions;
import app.control.Translator;
import app.model.ProbeGroup;
import app.model2.Placemark;
import app.pool.ReusePools;
import app.puzzle.GameContext;
import app.puzzle.LayerBuilderBase;
import app.puzzle.ThemeBase;

import java.util.HashMap;

public class PrimaryLayerBuilder extends LayerBuilderBase
{
public PrimaryLayerBuilder(final RouteOptions options, final GameContext context,
   final ThemeBase theme, final Translator translator, final PaintingAtlas paintingAtlas,
   final AlphabetAtlas alphabetAtlas, final ReusePools pools)
{
super(options, context, theme, translator, paintingAtlas, alphabetAtlas, pools);
}

@Override
protected void fillMap(final ProbeGroup group, final String side,
   final HashMap<String, Placemark> map)
{
populatePrimary(group, side, map);
}
}
