/*
 * A Runnable that asks the remote measurement service for the app instance id and always hands the
 * receiver a Bundle, which is empty when the id could not be read.
 */
package dispatch;

import android.os.Bundle;
import android.os.RemoteException;

import app.compat.AppInfo;
import app.compat.MeasurementService;
import app.compat.RemoteService;
import app.compat.ServiceClient;

import com.google.android.gms.internal.measurement.H_2;

/** A call on the remote measurement service; kind 11 asks for the app instance id and hands it on under "r". */
public final class ServiceCall implements Runnable {
    private final int kind;
    private final ServiceClient client;
    private final AppInfo info;
    private final H_2 receiver;

    public ServiceCall(int kind, ServiceClient client, AppInfo info, H_2 receiver, boolean flag) {
        this.kind = kind;
        this.client = client;
        this.info = info;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Bundle result = new Bundle();
        RemoteService service = client.service;
        try {
            // When the client is not connected, nothing is asked of the service; only the error is
            // logged.
            if (service == null) {
                ((MeasurementService) client.host).logger.error.log("Failed to get app instance id: not connected to service");
            } else {
                // Only a successful call stores the id and resets the client's idle timer.
                result.putString("r", service.getAppInstanceId(info));
                client.resetIdleTimer();
            }
        } catch (RemoteException e) {
            ((MeasurementService) client.host).logger.error.logValue(e, "Failed to get app instance id");
        } finally {
            // Because this is in finally, it also runs when an unchecked exception escapes; that
            // exception then propagates after the receiver has been told.
            receiver.a(result);
        }
    }
}
