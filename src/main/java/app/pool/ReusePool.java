/*
 * Hands out preallocated items from a fixed array: acquire takes the lowest free slot and release
 * marks it free again. init must run before either, because it sets up the free flags, trace
 * strings and counters. activeCount and maxUsage track peak demand, which is printed at debug
 * level 1; at level 2, acquire records the caller's stack trace for each slot, and toString dumps
 * the traces of slots in use.
 */
package app.pool;

import app.util.ErrorReporter;

public abstract class ReusePool<T> {

	private PoolItem<T>[] items;
	// true where the slot is free to hand out
	private boolean[] free;
	private String[] traces;
	private int size;
	// 0/1/2
	private int debugLevel;
	private int activeCount;
	private int maxUsage;
	private String name;

	public PoolItem<T> acquire() {
		int index;
		// Counted before the search, so an acquire that returns null still raises activeCount and
		// maxUsage.
		activeCount++;
		int previousMax = maxUsage;
		maxUsage = Math.max(maxUsage, activeCount);
		if (debugLevel >= 1) {
			if (maxUsage > previousMax) {
				System.out.println("MaxUsage[" + name + "] = " + maxUsage);
			}
		}
		// Linear scan from slot 0; if slots 0 and 2 are free, slot 0 is taken.
		for (index = 0; index < size; index++) {
			if (free[index]) {
				free[index] = false;
				if (debugLevel >= 2) {
					// StackTrace
					StackTraceElement[] elems = (new Throwable()).getStackTrace();
					StringBuilder buffer = new StringBuilder();
					for (StackTraceElement elem : elems) {
						buffer.append(elem.toString());
						buffer.append("\n");
					}
					traces[index] = buffer.toString();
				}
				return items[index];
			}
		}
		if (debugLevel >= 2) {
			System.out.println(this.toString());
		}
		// Null means every slot is in use, and callers must check for it.
		return null;
	}

	public void release(PoolItem<T> item) {
		int index;
		// Decremented before the null check, so releasing null still lowers the count.
		activeCount--;
		if (item == null) {
			return;
		}
		try {
			index = item.getIndex();
			if (index < 0) {
				ErrorReporter.fail();
			}
			if (index >= size) {
				ErrorReporter.fail();
			}
			// A slot that is already free means a double release, which is reported through
			// ErrorReporter.fail.
			if (free[index]) {
				ErrorReporter.fail();
			}
			free[index] = true;
			traces[index] = "";
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void init(PoolItem<T>[] values, String poolName) {
		int index;
		size = values.length;
		if (size <= 0) {
			ErrorReporter.fail();
		}
		items = values;
		free = new boolean[size];
		traces = new String[size];
		for (index = 0; index < size; index++) {
			// Each item's index must match its array position, because release finds the slot
			// through getIndex.
			if (items[index].getIndex() != index) {
				ErrorReporter.fail();
			}
			free[index] = true;
			traces[index] = "";
		}
		debugLevel = 0;
		activeCount = 0;
		maxUsage = 0;
		name = poolName;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		int index;
		for (index = 0; index < size; index++) {
			if (free[index]) {
				continue;
			}
			sb.append("-----------------");
			sb.append("\n");
			sb.append(traces[index]);
			sb.append("\n");
		}
		return sb.toString();
	}

}
