package ze

import android.content.Context
import app.widget.WidgetIntents

object a_2 {
    @JvmStatic
    fun a(context: Context) = WidgetIntents.openAppIntent(context)
}
