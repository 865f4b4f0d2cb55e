/*
 * Generic over the task type so that one class can be attached to both the review request and the
 * update-info request. The branch is chosen by the runtime type of the result.
 */
package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.rennoro.aethermodmcpe.ui.old.MainActivityOld;

/**
 * Ends the review and update requests that the main screen starts: a review info launches the
 * review flow, and an available update starts the flexible update flow (request code 17326, which
 * onActivityResult handles).
 */
public class ReviewTaskListener<T> implements OnCompleteListener<T> {
    private final MainActivityOld activity;

    public ReviewTaskListener(MainActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<T> task) {
        // This check must come first. Calling getResult on a failed task throws, so failed tasks
        // are dropped here without a message.
        if (!task.isSuccessful()) {
            return;
        }
        Object result = task.getResult();
        // Any other result type does nothing. So does an update info whose availability is not
        // UPDATE_AVAILABLE, for example an update already in progress.
        if (result instanceof ReviewInfo) {
            activity.reviewManager.launchReviewFlow(activity, (ReviewInfo) result);
        } else if (result instanceof AppUpdateInfo
                && ((AppUpdateInfo) result).updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // Relies on the activity's appUpdateManager here, and its reviewManager above,
                // being set before the task completes.
                activity.appUpdateManager.startUpdateFlowForResult((AppUpdateInfo) result, AppUpdateType.FLEXIBLE, activity, 17326);
            } catch (android.content.IntentSender.SendIntentException e) {
                // A failed launch is only printed to the log, and the user sees nothing.
                e.printStackTrace();
            }
        }
    }
}
