/*
 * Accumulates elapsed nanoseconds from System.nanoTime: elapsed adds the time since lastStart and
 * moves lastStart forward. start folds in the time so far and sets paused, which stop requires.
 * stop then freezes the total so elapsed returns it unchanged, and resume or reset starts counting
 * again.
 */
package app.util;

public class Stopwatch {

	private boolean running;
	private boolean paused;
	private long elapsedNanos;
	private long lastStart;

	public Stopwatch() {
		reset();
	}

	private long now() {
		return System.nanoTime();
	}

	public void reset() {
		elapsedNanos = 0;
		lastStart = now();
		running = true;
		paused = false;
	}

	public void start() {
		elapsedNanos = elapsed();
		lastStart = now();
		paused = true;
	}

	public void resume() {
		lastStart = now();
		running = true;
		paused = false;
	}

	public long elapsed() {
		if (!running) {
			// already stopped
			return elapsedNanos;
		}
		long timeSnapshot = now();
		long diff = timeSnapshot - lastStart;
		// A negative gap is skipped so the total never shrinks.
		if (diff >= 0) {
			elapsedNanos += diff;
		}
		lastStart = timeSnapshot;
		return elapsedNanos;
	}

	public void stop() {
		// Acts only after start; otherwise the stopwatch keeps running.
		if (!paused) {
			return;
		}
		elapsedNanos = elapsed();
		lastStart = now();
		running = false;
		paused = false;
	}

	public void setElapsed(long ellapsed) {
		elapsedNanos = ellapsed;
		lastStart = now();
		running = true;
		paused = false;
	}
}
