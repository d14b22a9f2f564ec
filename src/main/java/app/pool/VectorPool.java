/*
 * Fixed-size pool of reusable Vec3d objects. The constructor builds one VectorItem per slot, each
 * owning its own vector, and passes them to ReusePool.init under the name ReuseVector3d.
 */
package app.pool;

import app.util.ErrorReporter;
import geometry.Vec3d;

public class VectorPool extends ReusePool<Vec3d> {

	public static class VectorItem extends PoolItem<Vec3d> {

		private final Vec3d value;

		public VectorItem(int index) {
			super(index);
			value = new Vec3d();
		}

		@Override
		public Vec3d get() {
			return value;
		}

	}

	public VectorPool(int poolSize) {
		if (poolSize <= 0) {
			ErrorReporter.fail();
		}
		int index;
		VectorItem[] values;
		values = new VectorItem[poolSize];
		for (index = 0; index < values.length; index++) {
			// The item's index equals its array position, which init checks.
			values[index] = new VectorItem(index);
		}
		init(values, "ReuseVector3d");
	}
}
