package app.browser

typealias EngagementSignalsProxy = androidx.browser.customtabs.EngagementSignalsCallback
