/*
 * Each get builds a new ApiClient from inputs 2, 1, 3 and 4. Inputs 0 and 5 are not read, and an
 * input of the wrong type throws ClassCastException.
 */
package client;

import config.PaymentConfig;

import inject.Part;

import java.util.Locale;

import logging.Logger;

/** The API client: its settings come from the state (third), its version (second), locale (fourth) and logger (fifth). */
public final class ClientFactory extends Part {
    public ClientFactory(Object requests, Object apiVersion, Object state, Object locale, Object logger, Object lifecycle) {
        super(0, requests, apiVersion, state, locale, logger, lifecycle);
    }

    @Override
    public Object get() {
        return new ApiClient((PaymentConfig) in(2), (String) in(1), (Locale) in(3), (Logger) in(4));
    }
}
