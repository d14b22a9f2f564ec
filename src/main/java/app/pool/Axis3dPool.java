/*
 * Fixed-size pool of reusable SphericalAngles objects. The constructor builds one Axis3dItem per
 * slot, each owning its own angles object, and passes them to ReusePool.init under the name
 * ReuseAxis3d.
 */
package app.pool;

import app.util.ErrorReporter;
import geometry.SphericalAngles;

public class Axis3dPool extends ReusePool<SphericalAngles> {

	public static class Axis3dItem extends PoolItem<SphericalAngles> {

		private final SphericalAngles value;

		public Axis3dItem(int index) {
			super(index);
			value = new SphericalAngles();
		}

		@Override
		public SphericalAngles get() {
			return value;
		}

	}

	public Axis3dPool(int poolSize) {
		if (poolSize <= 0) {
			ErrorReporter.fail();
		}
		int index;
		Axis3dItem[] values;
		values = new Axis3dItem[poolSize];
		for (index = 0; index < values.length; index++) {
			// The item's index equals its array position, which init checks.
			values[index] = new Axis3dItem(index);
		}
		init(values, "ReuseAxis3d");
	}
}
