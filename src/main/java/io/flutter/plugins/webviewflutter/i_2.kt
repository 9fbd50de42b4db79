/*
 * Runs one of many small callbacks, chosen by the integer a given at construction, with b and c as
 * its two untyped arguments. The cases forward a JavaScript channel message, deliver
 * method-channel results and event-sink messages, update video player state, advance a serial task
 * queue, copy a stream into a process, wait on a total count, remove a permission listener and
 * finish a scheduled job. Other cases update camera session listeners, use-case state and the
 * camera list, and release surfaces and image readers. The argument types must match the chosen
 * case, or the casts throw at run time.
 */
package io.flutter.plugins.webviewflutter

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.util.Log
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera2.CameraImpl
import androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import camera2compat.CameraControlSessionCallback
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import cameracore.CameraIdentifier
import cameracore.CameraPresenceSource
import androidx.camera.core.impl.CameraUpdateException
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.impl.SessionConfig
import cameraimpl.UseCaseAttachInfo
import channelresult.MainThreadResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import dispatch.EventDispatcher
import es.antonborri.home_widget.HomeWidgetBackgroundService
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.MethodChannel
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import androidx.media3.common.Format
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import org.apache.tika.pipes.async.AsyncProcessor
import org.apache.tika.pipes.pipesiterator.TotalCounter
import permission.PermissionResultListener
import player.ComponentListener
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import player.VideoSizeChangedEvent
import scanner.AlreadyStarted
import scanner.BarcodeHandler
import scanner.CameraError
import scanner.DeviceOrientationListener
import scanner.MobileScannerHandler
import scanner.NoCamera
import scannerobjects.MobileScannerStartParameters
import scannerutil.DeviceOrientationSerializer
import serial.SerialQueue

@Suppress("UNCHECKED_CAST")
class i_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) : Runnable {

  /**
   * The evaluation argument is not kept; only the dispatcher and the format are stored, with a set
   * to 3.
   */
  constructor(dispatcher: EventDispatcher, format: Format, evaluation: DecoderReuseEvaluation) : this(dispatcher, format, 3)

  override fun run() {
    when (a) {
      0 -> {
        JavaScriptChannel.a(b as JavaScriptChannel, c as String)
      }
      1 -> {
        (b as MainThreadResult).result.success(c)
      }
      2 -> {
        val dispatcher = b as EventDispatcher
        Util.SDK_INT
        val player = (dispatcher.listener as ComponentListener).player
        val videoSize = c as VideoSize
        player.videoSize = videoSize
        // The new size is stored on the player before listeners receive event 25 with it.
        player.listeners.sendEvent(25, VideoSizeChangedEvent(videoSize))
      }
      3 -> {
        val dispatcher = b as EventDispatcher
        Util.SDK_INT
        val listener = dispatcher.listener as ComponentListener
        val format = c as Format
        val player = listener.player
        // The format is stored on the player before analytics are told; the second argument to
        // analytics is passed as null.
        player.videoFormat = format
        val analytics = player.analyticsCollector
        analytics.onVideoInputFormatChanged(format, null)
      }
      4 -> {
        val dispatcher = b as EventDispatcher
        val counters = c as DecoderCounters
        // Takes the counters' lock so their latest values are visible.
        synchronized(counters) {}
        val listener = dispatcher.listener as ComponentListener
        Util.SDK_INT
        val player = listener.player
        val analytics = player.analyticsCollector
        analytics.onVideoDisabled(counters)
        // Analytics receive the counters before the player's video format is cleared.
        player.videoFormat = null
      }
      5 -> {
        val task = c as Runnable
        val executor = b as SerialQueue
        // scheduleNext runs in finally, so the queue moves on even if the task throws.
        try {
          task.run()
        } finally {
          executor.scheduleNext()
        }
      }
      6 -> {
        val process = b as Process
        val stream = c as InputStream
        // Copies the whole stream into the process's standard input. An IOException ends the copy
        // without raising an error.
        try { stream.copyTo(process.outputStream) } catch (e: java.io.IOException) {}
      }
      7 -> {
        val processor = b as AsyncProcessor
        val counter = c as TotalCounter
        counter.startTotalCount()
        // Checks the status every 500 ms until it leaves NOT_COMPLETED. An interrupt ends the wait
        // early.
        while (counter.totalCount.status == org.apache.tika.pipes.pipesiterator.TotalCountResult.STATUS.NOT_COMPLETED) {
          try { Thread.sleep(500) } catch (e: InterruptedException) { break }
        }
      }
      8 -> {
        val binding = b as ActivityPluginBinding
        val listener = c as PermissionResultListener
        binding.removeRequestPermissionsResultListener(listener)
      }
      9 -> {
        val service = b as JobInfoSchedulerService
        val params = c as JobParameters
        // Passing false reports the job as done without asking for it to be rescheduled.
        service.jobFinished(params, false)
      }
    10 -> {
      val handler = b as BarcodeHandler
      // If the event sink is null, the barcode event is dropped.
      handler.eventSink?.success(c)
    }
    11 -> {
      val handler = b as BarcodeHandler
      handler.eventSink?.error("MOBILE_SCANNER_BARCODE_ERROR", c as String, null)
    }
    12 -> {
      val listener = b as DeviceOrientationListener
      listener.eventSink?.success(DeviceOrientationSerializer.serialize(c as PlatformChannel.DeviceOrientation))
    }
    13 -> {
      val handler = b as MobileScannerHandler
      // The analyzer result is answered once and then cleared, so a later callback finds null and
      // sends nothing.
      handler.analyzerResult?.success(mapOf("name" to "barcode", "data" to (c as List<*>)))
      handler.analyzerResult = null
    }
    14 -> {
      val exception = b as Exception
      val result = c as MethodChannel.Result
      // Each known exception type maps to its own error code; any other exception gets the generic
      // code.
      if (exception is AlreadyStarted) {
        result.error(
          "MOBILE_SCANNER_ALREADY_STARTED_ERROR",
          "The scanner was already started.",
          null
        )
      } else if (exception is CameraError) {
        result.error(
          "MOBILE_SCANNER_CAMERA_ERROR",
          "An error occurred when opening the camera.",
          null
        )
      } else if (exception is NoCamera) {
        result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null)
      } else {
        result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
      }
    }
    15 -> {
      val handler = b as MobileScannerHandler
      handler.analyzerResult?.error("MOBILE_SCANNER_BARCODE_ERROR", c as String, null)
      handler.analyzerResult = null
    }
    16 -> {
      val parameters = c as MobileScannerStartParameters
      val result = b as MethodChannel.Result
      // The nested size map and the flat keys make up the start reply that the channel's caller
      // reads.
      result.success(mapOf(
        "textureId" to parameters.textureId,
        "size" to mapOf("width" to parameters.width, "height" to parameters.height),
        "naturalDeviceOrientation" to parameters.naturalDeviceOrientation,
        "handlesCropAndRotation" to parameters.handlesCropAndRotation,
        "sensorOrientation" to parameters.sensorOrientation,
        "currentTorchState" to parameters.currentTorchState,
        "numberOfCameras" to parameters.numberOfCameras,
        "cameraDirection" to parameters.cameraDirection,
      ))
    }
    17 -> {
      val callback = b as CameraControlSessionCallback
      // Listeners that return true are collected and removed after the loop, because removing them
      // from the set while iterating would throw ConcurrentModificationException.
      val finished = HashSet<CaptureResultListener>()
      val listeners = callback.resultListeners as HashSet<CaptureResultListener>
      for (listener in listeners) {
        if (listener.onCaptureResult(c as TotalCaptureResult)) {
          finished.add(listener)
        }
      }
      if (!finished.isEmpty()) {
        listeners.removeAll(finished)
      }
    }
    18 -> {
      val listener = b as SessionConfig.ErrorListener
      val sessionConfig = c as SessionConfig
      // The error listener is always called with the surface-needs-reset error for the given
      // session config.
      listener.onError(sessionConfig, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
    }
    19 -> {
      val surface = b as Surface
      val surfaceTexture = c as SurfaceTexture
      // The surface is released before the texture it was created over.
      surface.release()
      surfaceTexture.release()
    }
    20 -> {
      val camera = b as CameraImpl
      val id = c as String
      camera.debugLog("Use case $id INACTIVE", null)
      // An inactive use case that is no longer attached is removed from the map. One that is still
      // attached keeps its entry with active set to false, and the session config is refreshed in
      // both cases.
      val attachInfos = camera.useCaseAttachState.attachedUseCasesToInfoMap as LinkedHashMap<String, UseCaseAttachInfo?>
      if (attachInfos.containsKey(id)) {
        val attachInfo = attachInfos[id] as UseCaseAttachInfo
        attachInfo.active = false
        if (!attachInfo.attached) {
          attachInfos.remove(id)
        }
      }
      camera.updateCaptureSessionConfig()
    }
    21 -> {
      val presenceSource = b as CameraPresenceSource
      val future = c as CallbackToFutureAdapter.Completer<Any?>
      try {
        val cameraIds = (presenceSource.cameraManager as CameraManagerCompat).getCameraIdList()
        val cameras = ArrayList<CameraIdentifier>(cameraIds.size)
        for (id in cameraIds) {
          // Each camera id becomes an identifier built from a one-element list.
          val ids = arrayListOf(id)
          cameras.add(CameraIdentifier(ids, null))
        }
        Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + cameras.joinToString())

        // The presence data and the future receive either the same list or the same
        // CameraUpdateException.
        presenceSource.updateData(cameras, null)
        future.set(cameras)
      } catch (e: CameraAccessExceptionCompat) {
        Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
        val error = CameraUpdateException(e)
        presenceSource.updateData(null, error)
        future.setException(error)
      }
    }
    22 -> {
      (b as SafeCloseImageReaderProxy).safeClose()
      val dispatcher = c as EventDispatcher
      (dispatcher.listener as AtomicBoolean).set(false)
      (dispatcher.handler as ImageWriter?)?.close()
    }
      else -> {
        (b as HomeWidgetBackgroundService).channel.invokeMethod("", c as List<*>)
      }
    }
  }
}
