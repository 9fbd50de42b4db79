/*
 * A single-method interface, so Java callers may pass a lambda.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Receives the bundle that a measurement call answers with. */
public interface H_2 {
    void a(Bundle result);
}
