/*
 * Delivers one callback with an integer code, again chosen by a kind fixed at construction,
 * through a single Runnable type. The code field carries the value each branch forwards as a
 * status, request code, scroll percentage, flag or torch mode, while target and payload are cast
 * to whatever that branch expects. Most branches hand the code on to one listener, registry or
 * dispatcher. The last branch changes torch state and keeps at most one pending completer on the
 * controller. Kinds outside 0 to 9 all run that torch branch.
 */
package app.task

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.base.ResultListenerHolder
import app.ble.GattEventHandler
import androidx.browser.customtabs.EngagementSignalsCallback
import app.camera.TorchController
import androidx.camera.core.CameraControl.OperationCanceledException
import app.capture.CaptureDispatcher
import app.capture.CaptureState
import app.data.EventData
import androidx.media3.common.util.ListenerSet
import app.events.ListenerHolder
import app.flutter.support.BluetoothMappers.toService
import app.results.CodeResultListener
import app.shared.CameraControlHandle
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchTask(
    val target: Any?,
    val code: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Same fields as the primary constructor, with payload taken before code; both orders produce
     * identical tasks.
     */
    constructor(target: Any?, payload: Any?, code: Int, kind: Int) : this(target, code, payload, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val callback = (target as CaptureCallbackWrapper).wrappedCallback
                (callback as CameraCaptureSession.CaptureCallback).onCaptureSequenceAborted(
                    payload as CameraCaptureSession,
                    code
                )
            }

            1 -> {
                val callback = (target as StateCallbackWrapper).wrappedCallback
                (callback as CameraDevice.StateCallback).onError(payload as CameraDevice, code)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = target as CopyOnWriteArraySet<ListenerHolder>
                // Iteration over the copy-on-write set walks a snapshot, so listeners added or
                // removed by an event are not seen in this pass.
                for (listener in listeners) {
                    if (!listener.released) {
                        val flags = listener.flagsBuilder
                        // A code of -1 means no flag is recorded, but the event is still
                        // delivered.
                        if (code != -1) flags.add(code)
                        listener.needsIterationFinishedEvent = true
                        (payload as ListenerSet.Event<Any?>).invoke(listener.listener)
                    }
                }
            }

            3 -> {
                val holder = target as ResultListenerHolder
                val channel = holder.listener
                (channel as CodeResultListener).onResult(code, payload as Serializable)
            }

            4 -> {
                val result = payload as ActivityResultContract.SynchronousResult<*>
                val registry = target as ActivityResultRegistry
                // Delivers the result, or keeps it pending while no callback is registered
                registry.dispatchResult(code, result.value)
            }

            5 -> {
                // The exception travels as an intent extra so the result receiver can read why the
                // request could not be sent.
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        payload as IntentSender.SendIntentException
                    )
                (target as ActivityResultRegistry).dispatchResult(code, 0, intent)
            }

            6 -> {
                (target as EngagementSignalsCallback).onGreatestScrollPercentageIncreased(
                    code,
                    payload as Bundle
                )
            }

            7 -> {
                val manager = (target as GattEventHandler).manager
                val gatt = payload as BluetoothGatt
                val address = gatt.device.address
                @Suppress("UNCHECKED_CAST")
                val completer = manager.pendingDiscoveries.remove(address) as ((Result<List<Any?>>) -> Unit)?
                if (completer != null) {
                    // Status 0 is BluetoothGatt.GATT_SUCCESS; any other value, for example 133,
                    // fails with "Discover GATT failed with status: 133".
                    if (code == 0) {
                        val services = gatt.services
                        // Services are cached before the completer runs, so code reacting to the
                        // result can already look them up by address.
                        for (service in services) manager.cacheService(address, service)
                        completer.invoke(Result.success(services.map { it.toService() }))
                    } else {
                        completer.invoke(
                            Result.failure(IllegalStateException("Discover GATT failed with status: $code"))
                        )
                    }
                }
            }

            8 -> {
                (target as CaptureDispatcher).dispatchEvent(code, payload as EventData)
            }

            9 -> {
                (target as CaptureDispatcher).dispatchState(code, payload as CaptureState)
            }

            else -> {
                val controller = target as TorchController
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Void?>?
                val mode = code
                // Without a flash unit the completer fails and torch state is left unchanged.
                if (!controller.hasFlashUnit) {
                    completer?.setException(IllegalStateException("No flash unit"))
                } else if (!controller.isActive) {
                    // An inactive camera resets torch state to 0 and cancels this request, and any
                    // earlier pending completer is left in place.
                    controller.setTorchState(0)
                    completer?.setException(OperationCanceledException("Camera is not active."))
                } else {
                    val control = controller.cameraControl as CameraControlHandle
                    // Any non-zero mode counts as enabled, so mode 1 or 2 sets the flag to true
                    // and 0 sets it to false.
                    controller.torchEnabled = mode != 0
                    control.setTorchMode(mode)
                    controller.setTorchState(mode)
                    @Suppress("UNCHECKED_CAST")
                    val previous = controller.pendingCompleter as CallbackToFutureAdapter.Completer<Void?>?
                    previous?.setException(OperationCanceledException("There is a new enableTorch being set"))
                    controller.pendingCompleter = completer
                }
            }
        }
    }
}
