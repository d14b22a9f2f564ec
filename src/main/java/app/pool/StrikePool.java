package app.pool;

import app.util.ErrorReporter;
import geometry.Intersection;

/**
 * Fixed-size pool of reusable Intersection objects. The constructor builds one StrikeItem per
 * slot, each owning its own intersection, and passes them to ReusePool.init under the name
 * ReuseStrike.
 */
public class StrikePool extends ReusePool<Intersection> {

	public static class StrikeItem extends PoolItem<Intersection> {

		private final Intersection value;

		public StrikeItem(int index) {
			super(index);
			value = new Intersection();
		}

		@Override
		public Intersection get() {
			return value;
		}

	}

	public StrikePool(int poolSize) {
		if (poolSize <= 0) {
			ErrorReporter.fail();
		}
		int index;
		StrikeItem[] values;
		values = new StrikeItem[poolSize];
		for (index = 0; index < values.length; index++) {
			// The item's index equals its array position, which init checks.
			values[index] = new StrikeItem(index);
		}
		init(values, "ReuseStrike");
	}
}
