/*
 * Provides two static helpers for broadcast receivers. One rejects nulls in the leading slots of
 * an array. The other runs a suspendable block in a fresh coroutine scope and hands it the
 * receiver's PendingResult from goAsync.
 */
package app.flutter.support;

import app.core3.CoroutineContexts;
import coroutines.CoroutineBuilders;
import coroutines.DispatcherProvider;
import kotlin.jvm.functions.Function2;
import helpers.ParcelUtils;
import receivers.ReceiverBlock;
import scopes.CoroutineJob;

import android.content.BroadcastReceiver;

/**
 * For BroadcastReceivers where goAsync() is allowed.
 */
public abstract class BroadcastHelper {
    /**
     * Only the first count slots are scanned, so later entries are ignored. The first null stops
     * the scan with an index-bearing message. A count larger than the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void checkNotNullElements(int count, Object[] elements) {
        for (int i = 0; i < count; ++i) {
            if (elements[i] != null) continue;
            throw new NullPointerException(ParcelUtils.appendNumber(i, "at index "));
        }
    }

    public static void launchAsync(BroadcastReceiver receiver, Function2<Object, Object, Object> block) {
        // The scope gets its own new job, combined with the shared dispatcher.
        CoroutineJob wrapper = CoroutineBuilders.createScope(CoroutineContexts.combine(CoroutineBuilders.newJob(), DispatcherProvider.dispatcher));
        // goAsync has to run while onReceive is still executing. The returned result travels with
        // the scope into the block wrapper.
        BroadcastReceiver.PendingResult result = receiver.goAsync();
        CoroutineBuilders.launchInScope(wrapper, null, null, new ReceiverBlock(block, wrapper, result, null), 3);
    }
}
