/*
 * Shares one WorkManager out-of-quota policy so that every request using it falls back the same
 * way.
 */
package widgetrefresh

import androidx.work.OutOfQuotaPolicy

object WorkPolicies {
    /** A manual refresh runs expedited, or as ordinary work once the expedited quota is spent. */
    val outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
}
