/*
 * Each instance creates its own executors: one that runs tasks one at a time in submission order,
 * and one that runs up to three tasks at once.
 */
package app.help.html;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools
{
    public final Executor singleThread = Executors.newSingleThreadExecutor();
    public final Executor threadPool = Executors.newFixedThreadPool(3);
}
