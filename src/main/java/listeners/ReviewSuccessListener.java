/*
 * Passes the ReviewInfo from a successful review request to MainActivityOld.setReviewInfo. Failed
 * requests never reach this class, because an OnSuccessListener is called only on success.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.rennoro.aethermodmcpe.ui.old.MainActivityOld;

/**
 * Keeps the review info that the review request returned.
 */
public class ReviewSuccessListener implements OnSuccessListener<ReviewInfo> {
    private final MainActivityOld activity;

    public ReviewSuccessListener(MainActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReviewInfo reviewInfo) {
        activity.setReviewInfo(reviewInfo);
    }
}
