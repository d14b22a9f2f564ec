/*
 * Shows the end-of-game dialog in hops: PostWinRunnable posts WinDialogRunnable to the UI thread,
 * which calls the activity's showWinDialog, which calls show. Every hop returns early for a
 * finishing or destroyed activity. The dialog offers a new game or the high-scores screen, and
 * cancelling it either asks for a review or shows an interstitial.
 */
package magic.mobot.gles;

import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import ads.ui.InterstitialRotator;
import app.ads.ReviewPrompter;
import magic.jumble.pro.R;

public class WinDialog {

    public static class PostWinRunnable implements Runnable {
        private final EntityGlesActivity activity;

        public PostWinRunnable(EntityGlesActivity activity) {
            this.activity = activity;
        }

        public void run() {
            // Checked before posting, and WinDialogRunnable checks again, because the activity can
            // begin finishing between the post and the run on the UI thread.
            if (null == this.activity)
                return;
            if (this.activity.isFinishing())
                return;
            if (this.activity.isDestroyed())
                return;

            this.activity.runOnUiThread(new WinDialogRunnable(this.activity));
        }
    }

    public static class WinDialogRunnable implements Runnable {
        private final EntityGlesActivity activity;

        public WinDialogRunnable(EntityGlesActivity activity) {
            this.activity = activity;
        }

        @Override // java.lang.Runnable
        public void run() {
            if (null == this.activity)
                return;
            if (this.activity.isFinishing())
                return;
            if (this.activity.isDestroyed())
                return;

            this.activity.showWinDialog();
        }
    }

    public static void show(
            final EntityGlesActivity activity,
            final InterstitialRotator adManager) {
        if (null == activity) {
            // no activity to show a dialog on
        } else if (activity.isFinishing()) {
            // don't start other dialogs if finishing
        } else if (activity.isDestroyed()) {
            // don't start other dialogs if destroyed
        } else {
            ReviewPrompter.initReviewDate(activity);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

            String message = activity.getResources().getString(R.string.prompt_congratulations);
            message += "\n";
            message += activity.getResources().getString(
                    R.string.prompt_you_won_the_game);

            builder.setMessage(message);

            // Runs when the dialog is cancelled rather than answered with a button: a due review
            // prompt is requested, otherwise an interstitial is shown.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    if (ReviewPrompter.shouldPromptReview(activity))
                        ReviewPrompter.requestReview(activity);
                    else
                        adManager.showRandomInterstitial();
                }
            });

            // A new game goes through startNewGame, which queues the randomize-and-relaunch task.
            builder.setPositiveButton(
                    activity.getResources().getString(R.string.prompt_start_a_new_game),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startNewGame(activity);
                        }
                    });

            builder.setNegativeButton(
                    activity.getResources().getString(R.string.prompt_highscores),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.openHighscores();
                        }
                    });

            // The message view can only be looked up after show has created the dialog's views;
            // its text is then centered both ways.
            final androidx.appcompat.app.AlertDialog dialog = builder.show();
            TextView textView = (TextView) (dialog.findViewById(android.R.id.message));
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
    }

}
