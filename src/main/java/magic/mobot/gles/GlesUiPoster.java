/*
 * Runnable that builds an entity manager from route options on whatever thread runs it, then posts
 * that manager to the activity's UI thread to be applied. It does nothing if the activity is
 * missing, finishing or destroyed, or if the options are null.
 */
package magic.mobot.gles;

import app.control.RouteOptions;
import app.control.EntityManager;

public class GlesUiPoster
implements Runnable
{
    private final EntityGlesActivity activity;
    private final RouteOptions options;

    public GlesUiPoster(EntityGlesActivity activity, RouteOptions options)
    {
        super();
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void run()
    {
        if (activity == null)
        {
            return;
        }

        if (activity.isFinishing())
        {
            return;
        }

        if (activity.isDestroyed())
        {
            return;
        }

        if (options == null)
        {
            return;
        }

        // The manager is built on the running thread. Only the apply step moves to the UI thread,
        // so the activity's views are touched only there.
        final EntityManager manager = activity.createEntityManager(options);

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.applyEntityManager(manager);
            }
        });
    }
}
