/*
 * Pool slot wrapper: a non-negative index fixed at construction, plus get, which returns the
 * pooled object.
 */
package app.pool;

import app.util.ErrorReporter;

public abstract class PoolItem<T> {

	private final int index;

	public int getIndex() {
		return index;
	}

	public PoolItem(int index) {
		if (index < 0) {
			ErrorReporter.fail();
		}
		this.index = index;
	}

	public abstract T get();
}
