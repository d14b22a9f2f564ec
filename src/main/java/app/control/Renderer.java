/*
 * Shared state for renderers: the grid size and cell size from the options, the painting and
 * alphabet atlases, the reuse pools, a near-white opaque background colour, and a unit box
 * spanning 0 to 1 on both axes. getPlane looks up the bounds stored under "plane" in the painting
 * atlas.
 */
package app.control;

import app.pool.ReusePools;
import atlas.model.AlphabetAtlas;
import atlas.model.BoundingBox;
import atlas.model.PaintingAtlas;
import geometry.Color2;

/**
 * Base class for renderers.
 */
public abstract class Renderer {
    protected final Color2 background = new Color2(0.995f, 0.995f, 0.995f, 1.0f);

    protected final AlphabetAtlas alphabetAtlas;
    protected final PaintingAtlas paintingAtlas;
    protected final ReusePools pools;
    protected final BoundingBox origin;
    protected final double cellSize;
    protected final int size;

    protected Renderer(RouteOptions options, PaintingAtlas paintingAtlas,
    AlphabetAtlas alphabetAtlas, ReusePools pools) {
        size = options.size;
        cellSize = options.cellSize;
        this.paintingAtlas = paintingAtlas;
        this.alphabetAtlas = alphabetAtlas;
        this.pools = pools;
        origin = new BoundingBox();
        origin.minX = 0.0;
        origin.maxX = 1.0;
        origin.maxY = 1.0;
        origin.minY = 0.0;
    }

    protected BoundingBox getOrigin() {
        return origin;
    }

    protected BoundingBox getPlane() {
        return paintingAtlas.bounds.get("plane");
    }
}
