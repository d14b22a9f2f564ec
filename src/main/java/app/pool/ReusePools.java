/*
 * Bundles one pool per pooled type with fixed sizes: 8 matrices, 16 vectors, 4 axes and 8
 * intersections.
 */
package app.pool;

public class ReusePools {

	public final Matrix4dPool matrixPool;
	public final VectorPool vectorPool;
	public final Axis3dPool axisPool;
	public final StrikePool strikePool;

	public ReusePools() {
		matrixPool = new Matrix4dPool(8);
		vectorPool = new VectorPool(16);
		axisPool = new Axis3dPool(4);
		strikePool = new StrikePool(8);
	}


}
