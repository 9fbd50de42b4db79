/*
 * Wraps a binder in a Messenger after checking that the binder implements the Messenger interface,
 * then forwards messages to it.
 */
package app.core;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/** A messenger to the bound service; its binder must be a messenger's. */
public final class VariantHolder {
    private final Messenger messenger;

    public VariantHolder(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        // The constant is compared first, so a null descriptor fails with a RemoteException rather
        // than a NullPointerException.
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
