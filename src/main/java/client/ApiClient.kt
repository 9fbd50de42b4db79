/*
 * Holds the flow's API setup, but only the settings reach the repositories it makes.
 */
package client

import android.content.Context
import config.PaymentConfig
import logging.Logger
import repository.ApiRepository
import java.util.Locale

/**
 * The API client of a flow: where the API is (its settings), the API version its requests ask for,
 * the locale they are made in and the logger. Each repository it makes calls that API with a key.
 */
class ApiClient(
    @JvmField val settings: PaymentConfig,
    @JvmField val apiVersion: String,
    @JvmField val locale: Locale?,
    @JvmField val logger: Logger,
) {
    /**
     * Makes a new repository on each call from the given context and key plus the settings' base
     * and analytics URLs.
     */
    fun repository(context: Context, publishableKey: String) =
        ApiRepository(context, publishableKey, settings.apiBaseUrl, settings.analyticsUrl)
}
