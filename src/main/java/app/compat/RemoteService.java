/*
 * Declares the calls the client makes across the binder. Each can throw RemoteException, which
 * ServiceClient catches and logs when clearing a conditional property.
 */
package app.compat;

import android.os.RemoteException;

/** The measurement service of the device's Play services, as its binder is handed to the client. */
public interface RemoteService {
    void resetData(AppInfo info) throws RemoteException;

    void setCurrentScreen(String screenName, long screenId, String className, String packageName) throws RemoteException;

    void clearConditionalProperty(ConditionalProperty property, AppInfo info) throws RemoteException;

    String getAppInstanceId(AppInfo info) throws RemoteException;
}
