/*
 * Maps string ids to slots that record a start position and a length; subclasses fill the map
 * through register.
 */
package app.element;

import app.util.ErrorReporter;

import java.util.HashMap;

public abstract class Registry {

	public static class Slot {

		public final int start;
		public final int length;

		public Slot(int start, int length) {
			this.start = start;
			this.length = length;
		}
	}

	public final HashMap<String, Slot> entries;

	protected Registry() {
		entries = new HashMap<String, Slot>();
	}

	/**
	 * A duplicate id goes to ErrorReporter.fail before the put; if the handler returns, the new
	 * slot replaces the old one.
	 */
	protected void register(String id, int startPosition, int length) {
		if (entries.containsKey(id)) {
			ErrorReporter.fail();
		}
		entries.put(id, new Slot(startPosition, length));
	}

}
