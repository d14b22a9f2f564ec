package app.scores;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread. Posted runnables run one at a time, in the order they were posted.
 */
public class ScoreWorker extends HandlerThread
{
    private static final String tag = ScoreWorker.class.getSimpleName();

    private Handler handler;

    public ScoreWorker()
    {
        super( tag );
    }

    /**
     * Runnables posted before prepare() are dropped silently.
     */
    public void post( Runnable runnable )
    {
        // If the handler was not set up
        if( handler == null )
        {
            // abort
            return;
        }

        handler.post( runnable );
    }

    /**
     * Call only after start(). getLooper waits for the started thread's looper.
     */
    public void prepare()
    {
        // Configure the background thread:
        handler = new Handler( getLooper() );
    }
} // class ScoreWorker
