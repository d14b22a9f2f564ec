/*
 * Fixed-size pool of reusable Matrix34 objects. The constructor builds one Matrix4dItem per slot,
 * each owning its own matrix, and passes them to ReusePool.init under the name ReuseMatrix4d.
 */
package app.pool;

import app.util.ErrorReporter;
import geometry.Matrix34;

public class Matrix4dPool extends ReusePool<Matrix34> {

	public static class Matrix4dItem extends PoolItem<Matrix34> {

		private final Matrix34 value;

		public Matrix4dItem(int index) {
			super(index);
			value = new Matrix34();
		}

		@Override
		public Matrix34 get() {
			return value;
		}

	}

	public Matrix4dPool(int poolSize) {
		if (poolSize <= 0) {
			ErrorReporter.fail();
		}
		int index;
		Matrix4dItem[] values;
		values = new Matrix4dItem[poolSize];
		for (index = 0; index < values.length; index++) {
			// The item's index equals its array position, which init checks.
			values[index] = new Matrix4dItem(index);
		}
		init(values, "ReuseMatrix4d");
	}
}
