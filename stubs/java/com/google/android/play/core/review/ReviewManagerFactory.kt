// Stand-in: Play's in-app review entry point (replaces the served class of the same name). The review sheet is
// Google Play's part, which this host doesn't have: the manager handed out is the library's own FakeReviewManager,
// and each review flow the app launches is recorded.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.testing.FakeReviewManager

object ReviewManagerFactory {

    /** How many review flows the app has launched in this process. */
    @JvmStatic
    var launchedFlows = 0
        private set

    @JvmStatic
    fun create(context: Context): ReviewManager {
        val fake = FakeReviewManager(context)
        return object : ReviewManager by fake {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                launchedFlows++
                return fake.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
