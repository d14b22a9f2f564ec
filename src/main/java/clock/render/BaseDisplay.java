/*
 * Holds the shared drawing state for a text display: a glyph atlas, a strip with one quad per
 * slot, the mesh buffers built from that strip, and two glyph sequences. Subclasses write new text
 * into current, compare it with previous, and rebuild the mesh only when the two differ. The
 * origin is fixed at (0, 0) and the size at 1 by 1.
 */
package clock.render;

import atlas.model.AlphabetAtlas;

public class BaseDisplay {
  protected final AlphabetAtlas library;
  protected final QuadStrip quads;
  protected final MeshBuffers mesh;
  protected final GlyphSequence current;
  protected final GlyphSequence previous;
  public final double originX;
  public final double originY;
  public final double width;
  public final double height;

  public BaseDisplay (AlphabetAtlas library, int slotCount) {
    this.library = library;

    // The mesh sizes its buffers from the strip, so the strip must exist before the mesh is
    // created.
    this.quads = new QuadStrip(slotCount);
    this.mesh = new MeshBuffers(this.quads);
    this.current = new GlyphSequence(slotCount, this.library);
    this.previous = new GlyphSequence(slotCount, this.library);

    this.originX = 0d;
    this.originY = 0d; 
    this.width = 1d;
    this.height = 1d;

    // Fills the buffers at once, so they hold the empty strip before the first update.
    this.mesh.rebuild(this.originX, this.originY, this.width, this.height);
  }

  public void reset () {
    this.quads.reset();
    // Nothing is drawn now, so the next update draws even the text shown before.
    this.previous.clear();
    this.mesh.rebuild(this.originX, this.originY, this.width, this.height);
  }

  public double getProgress () {
    return this.quads.progress;
  }
  
  /**
   * Returns the pen position after the last glyph laid out, which is the strip's total width; it
   * is 0 after reset. Progress is 1 after reset or applyState and 0 before either.
   */
  public double getTotal () {
    return this.quads.accumulator;
  }

  public MeshBuffers getMesh () {
    return this.mesh;
  }
}
