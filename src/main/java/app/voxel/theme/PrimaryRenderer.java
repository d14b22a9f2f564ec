/*
 * Layer builder used by PrimaryProvider; everything except the fillMap hook comes from
 * LayerBuilderBase.
 */
package app.voxel.theme;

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

public class PrimaryRenderer extends LayerBuilderBase {

    public PrimaryRenderer(RouteOptions options, GameContext settings, ThemeBase theme, Translator translator, PaintingAtlas paintingAtlas, AlphabetAtlas alphabetAtlas, ReusePools pools) {
        super(options, settings, theme, translator, paintingAtlas, alphabetAtlas, pools);
    }

    //
    // Layers
    //

    @Override
    protected void fillMap(ProbeGroup layer, String polyNames, HashMap<String, Placemark> spots) {
        // Hands the layer, names and placemark map unchanged to the base class's populatePrimary;
        // SecondaryRenderer differs only in calling populateSecondary here.
        populatePrimary(layer, polyNames, spots);
    }

}
