/*
 * Package-private layer builder shared by the Secondary, Tertiary and Quaternary providers; it
 * overrides only the fillMap hook of LayerBuilderBase.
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

class SecondaryRenderer extends LayerBuilderBase {

    public SecondaryRenderer(RouteOptions options, GameContext settings, ThemeBase theme, Translator translator, PaintingAtlas paintingAtlas, AlphabetAtlas alphabetAtlas, ReusePools pools) {
        super(options, settings, theme, translator, paintingAtlas, alphabetAtlas, pools);
    }

    //
    // Layers
    //

    @Override
    protected void fillMap(ProbeGroup layer, String polyNames, HashMap<String, Placemark> spots) {
        // Passes the layer, names and placemark map unchanged to populateSecondary, where
        // PrimaryRenderer calls populatePrimary.
        populateSecondary(layer, polyNames, spots);
    }

}
