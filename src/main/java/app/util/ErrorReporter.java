/*
 * Prints the current stack trace line by line, then calls the static handler; the default handle
 * throws a NullPointerException through throw null.
 */
package app.util;

public class ErrorReporter {

	public static class ErrorHandler {

		public void handle() {
			throw null;
		}
	}

	/**
	 * Null until assigned, and in that case fail also ends in a NullPointerException.
	 */
	public static ErrorHandler handler;

	public static void fail() {
		StackTraceElement[] elems = (new Throwable()).getStackTrace();
		for (StackTraceElement elem : elems) {
			System.out.println("ERROR_LOGGER => " + elem.toString());
		}
		handler.handle();
	}
}
