/*
 * Runs one of five unrelated jobs from a single Runnable, chosen by the integer a given at
 * construction, with b, c and d holding that job's arguments as untyped values that run() casts
 * back. Values 0 and 1 pass a web view request to static helpers on the web view client. Value 2
 * finishes a manual home-widget refresh, 3 loads emoji font metadata, and 4 turns an external
 * parser's output into metadata entries. Any other value starts a camera focus-and-metering
 * action. A caller must pass argument types that match its case, or the casts throw
 * ClassCastException when the job runs.
 */
package io.flutter.plugins.webviewflutter

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.util.Rational
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.concurrent.futures.CallbackToFutureAdapter
import camera2.CameraControlImpl
import camera2.FocusMeteringControl
import camera2.FocusResultListener
import camera2.FocusTimeoutTask
import camera2.TriggerCaptureCallback
import camera2.ZoomImpl
import camera2config.Camera2ImplConfig
import androidx.camera.core.CameraControl.OperationCanceledException
import cameracore.CaptureConfigBuilder
import cameracore.FocusMeteringAction
import cameraimpl.MutableOptionsBundle
import androidx.camera.core.impl.Config
import cameraimpl.OptionsBundle
import com.ralvevel.ralvevel_app.RalvevelEnergyHomeWidgetProvider
import emojifont.ExecutorLoaderCallback
import emojifont.FontRequestMetadataLoader
import androidx.emoji2.text.EmojiCompat
import emojiloader.BackgroundDefaultLoader
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import support.DefaultEmojiConfig
import app.core3.WorkManagerScheduler
import widgetrefresh.WorkPolicies
import androidx.work.ExistingWorkPolicy

/**
 * The unchecked-cast suppression covers the generic cast of c to a Completer in the focus branch.
 */
@Suppress("UNCHECKED_CAST")
class G_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val a: Int) : Runnable {

  /**
   * Builds the widget-refresh job. The provider argument is not stored; the other three fill b, c
   * and d, and a is fixed to 2 so that run() takes the widget branch.
   */
  constructor(
    provider: RalvevelEnergyHomeWidgetProvider,
    context: Context,
    appWidgetIds: IntArray,
    pendingResult: BroadcastReceiver.PendingResult,
  ) : this(context, appWidgetIds, pendingResult, 2)

  override fun run() {
    when (a) {
      0 -> WebViewClientProxyApi.WebViewClientImpl.s(
        b as WebViewClientProxyApi.WebViewClientImpl, c as WebView, d as WebResourceRequest
      )
      1 -> WebViewClientProxyApi.WebViewClientImpl.j(
        b as WebViewClientProxyApi.WebViewClientImpl, c as WebView, d as ClientCertRequest
      )
      // The pending result must be finished in the finally block so that the broadcast ends even
      // when the refresh animation throws.
      2 -> {
        val context = b as Context
        val appWidgetIds = c as IntArray
        val pendingResult = d as BroadcastReceiver.PendingResult
        // This is a shared set of widget ids that are marked in flight; the ids handled here are
        // removed at the end so they no longer count as refreshing.
        val refreshingWidgetIds = RalvevelEnergyHomeWidgetProvider.inFlightRalvevelWidgetIds
        // runCatching discards any failure to enqueue the background work, so the animation, the
        // update broadcast and finish() still run. The REPLACE policy is passed for existing work
        // with the same name.
        runCatching {
          WorkManagerScheduler.enqueue(
            context,
            "widgetEnergyManualRefresh",
            "energyFlowDataTaskOnBackground",
            null,
            null,
            false,
            ExistingWorkPolicy.REPLACE,
            0L,
            androidx.work.Constraints.NONE,
            WorkPolicies.outOfQuotaPolicy,
            null,
          )
        }
        try {
          RalvevelEnergyHomeWidgetProvider.animateRefresh(context, appWidgetIds)
        } finally {
          // Runs even if the refresh throws.
          val i = Intent(context, RalvevelEnergyHomeWidgetProvider::class.java)
          // An explicit update broadcast to the provider for the same ids asks it to redraw those
          // widgets after the animation.
          i.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
          i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
          context.sendBroadcast(i)
          // Only the ids in this batch are cleared from the in-flight set; other ids that are
          // refreshing stay in it.
          appWidgetIds.indices.forEach { idx -> refreshingWidgetIds.remove(appWidgetIds[idx]) }
          // finish() comes last so that the broadcast and the id cleanup happen while the receiver
          // is still kept alive.
          pendingResult.finish()
        }
      }
      // Loads emoji metadata on the given executor. On any Throwable the callback gets onFailed
      // and the executor is shut down, because no load will use it.
      3 -> {
        val loader = b as BackgroundDefaultLoader
        val callback = c as EmojiCompat.MetadataRepoLoaderCallback
        val executor = d as ThreadPoolExecutor
        try {
          // A null config means no font provider was found; the thrown exception takes the failure
          // path through the catch block.
          val config = DefaultEmojiConfig.create(loader.context)
            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
          val metadataLoader = config.metadataLoader as FontRequestMetadataLoader
          // The executor is set under the loader's own lock, so it is in place before load() is
          // called.
          synchronized(metadataLoader.lock) {
            metadataLoader.executor = executor
          }
          (config.metadataLoader as EmojiCompat.MetadataRepoLoader).load(ExecutorLoaderCallback(callback, executor))
        } catch (e: Throwable) {
          // The callback is told about the failure before the executor is shut down.
          callback.onFailed(e)
          executor.shutdown()
        }
      }
      4 -> {
        val parser = b as ExternalParser
        val stream = c as InputStream
        val metadata = d as Metadata
        // Each line of the stream that a pattern finds adds its groups as metadata; other lines go
        // to the parser's ignored-line consumer.
        try {
          // useLines closes the reader and the stream when it finishes or fails. An IOException
          // stops reading but keeps any entries already added to metadata.
          stream.bufferedReader().useLines { lines -> lines.forEach { line ->
            var matched = false
            // Every pattern is tried on every line, so one line can add several entries. With a
            // non-empty key, group 1 becomes that key's value; with a null or empty key, group 1
            // is the name and group 2 the value. Example: an empty key, the pattern (\w+)=(\w+)
            // and the line a=b add the entry a -> b.
            parser.metadataExtractionPatterns.forEach { (pattern, key) -> pattern.matcher(line).takeIf { it.find() }?.let {
              matched = true
              if (!key.isNullOrEmpty()) metadata.add(key, it.group(1)) else metadata.add(it.group(1), it.group(2))
            } }
            if (!matched) parser.ignoredLineConsumer.consume(line)
          } }
        } catch (e: java.io.IOException) {
        }
      }
      else -> {
        // The caller's future fails at once if the camera is inactive or if no metering point
        // produced a rectangle. Otherwise it is stored as runningActionCompleter.
        val focusControl = b as FocusMeteringControl
        val completer = c as CallbackToFutureAdapter.Completer<Any?>
        val action = d as FocusMeteringAction
        if (!focusControl.isActive) {
          completer.setException(OperationCanceledException("Camera is not active."))
        } else {
          val cropSensorRegion = (focusControl.cameraControl.zoomControl.zoomImpl as ZoomImpl).getCropSensorRegion()
          // Without a preview aspect ratio the crop region's ratio is used.
          val aspectRatio = focusControl.previewAspectRatio ?: run {
            val region = (focusControl.cameraControl.zoomControl.zoomImpl as ZoomImpl).getCropSensorRegion()
            Rational(region.width(), region.height())
          }

          val afPoints = action.afPoints // AF
          // A missing CONTROL_MAX_REGIONS value counts as 0 regions for that kind of metering.
          val maxAfRegions = focusControl.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) as Int?
          val afRects = focusControl.getMeteringRectangles(afPoints, maxAfRegions ?: 0, aspectRatio, cropSensorRegion, 1)

          val aePoints = action.aePoints // AE
          val maxAeRegions = focusControl.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) as Int?
          val aeRects = focusControl.getMeteringRectangles(aePoints, maxAeRegions ?: 0, aspectRatio, cropSensorRegion, 2)

          val awbPoints = action.awbPoints // AWB
          val maxAwbRegions = focusControl.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB) as Int?
          val awbRects = focusControl.getMeteringRectangles(awbPoints, maxAwbRegions ?: 0, aspectRatio, cropSensorRegion, 4)

          // The action goes ahead when at least one of the three lists has a rectangle. If all
          // three are empty, the future fails with IllegalArgumentException.
          if (!(afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty())) {
            // Resolve the previous request as cancelled.
            val previousListener = focusControl.sessionListenerForFocus
            (focusControl.cameraControl.sessionCallback.resultListeners as HashSet<Any?>).remove(previousListener)
            // An earlier action that is still pending fails with OperationCanceledException before
            // the new completer replaces it.
            focusControl.runningActionCompleter?.let {
              it.setException(OperationCanceledException("Cancelled by another startFocusAndMetering()"))
              focusControl.runningActionCompleter = null
            }
            (focusControl.cameraControl.sessionCallback.resultListeners as HashSet<Any?>).remove(null)
            focusControl.autoCancelHandle?.let {
              it.cancel(true)
              focusControl.autoCancelHandle = null
            }

            focusControl.runningActionCompleter = completer
            val emptyRectangles = FocusMeteringControl.EMPTY_RECTANGLES
            // toArray with the shared empty array gives typed arrays; an empty list gives an array
            // of length 0.
            val af = afRects.toArray(emptyRectangles)
            val ae = aeRects.toArray(emptyRectangles)
            val awb = awbRects.toArray(emptyRectangles)

            val cameraControl = focusControl.cameraControl
            (cameraControl.sessionCallback.resultListeners as HashSet<Any?>).remove(focusControl.sessionListenerForFocus)
            focusControl.autoCancelHandle?.let {
              it.cancel(true)
              focusControl.autoCancelHandle = null
            }
            focusControl.autoFocusTimeoutHandle?.let {
              it.cancel(true)
              focusControl.autoFocusTimeoutHandle = null
            }
            focusControl.afRects = af; focusControl.aeRects = ae; focusControl.awbRects = awb

            val sessionUpdateId: Long
            // With AF regions, AF auto mode is switched on and marked incomplete, the session
            // config is updated, and then one AF trigger-start capture is sent if the camera is
            // still active. Without AF regions, focus counts as already complete.
            if (af.isNotEmpty()) {
              focusControl.isInAfAutoMode = true; focusControl.isAutoFocusCompleted = false
              // The id returned by the session update is passed to the result listener created
              // below.
              sessionUpdateId = cameraControl.updateSessionConfigSynchronous()
              if (focusControl.isActive) {
                val builder = CaptureConfigBuilder().also { it.templateType = focusControl.template; it.useRepeatingSurface = true }
                val options = MutableOptionsBundle.create().also {
                  it.insertOption(
                    Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AF_TRIGGER),
                    CaptureRequest.CONTROL_AF_TRIGGER_START
                  )
                  // The AE mode is inserted as HIGH_PRIORITY_REQUIRED so that the trigger request
                  // carries it.
                  val aeMode = CameraControlImpl.getSupportedAeMode(focusControl.cameraControl.cameraCharacteristics, 1)
                  it.insertOptionWithPriority(
                    Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE),
                    Config.OptionPriority.HIGH_PRIORITY_REQUIRED,
                    aeMode
                  )
                }
                builder.addImplementationOptions(Camera2ImplConfig(OptionsBundle.from(options), 20))
                builder.addCameraCaptureCallback(TriggerCaptureCallback())
                focusControl.cameraControl.submitCaptureRequestsInternal(
                  Collections.singletonList(builder.build())
                )
              }
            } else { focusControl.isInAfAutoMode = false; focusControl.isAutoFocusCompleted = true; sessionUpdateId = cameraControl.updateSessionConfigSynchronous() }
            // currentAfState is reset before the new listener starts reading capture results.
            focusControl.currentAfState = 0
            // The listener is told whether the camera reports the requested AF mode 1 back
            // unchanged.
            val isAfAutoSupported = cameraControl.getSupportedAfMode(1) == 1
            cameraControl.addCaptureResultListener(
              FocusResultListener(focusControl, isAfAutoSupported, sessionUpdateId).also { focusControl.sessionListenerForFocus = it }
            )
            // Each action takes a new id from the counter, and both timeout tasks carry it.
            // Example: a counter of 4 becomes 5.
            val timeoutId = focusControl.focusTimeoutCounter + 1L
            focusControl.focusTimeoutCounter = timeoutId
            val timeoutTask = FocusTimeoutTask(focusControl, timeoutId, 0)
            val scheduler = focusControl.scheduler
            // The 5000 ms auto-focus timeout is always scheduled, and its handle is kept so that
            // the next action can cancel it.
            focusControl.autoFocusTimeoutHandle = scheduler.schedule(timeoutTask, 5000L, TimeUnit.MILLISECONDS)

            // An auto-cancel duration adds a second callback for when it elapses.
            val autoCancelDuration = action.autoCancelDurationMillis
            // With a zero or negative duration, no auto-cancel task is scheduled.
            if (autoCancelDuration > 0L) {
              focusControl.autoCancelHandle = scheduler.schedule(
                FocusTimeoutTask(focusControl, timeoutId, 1), autoCancelDuration, TimeUnit.MILLISECONDS
              )
            }
          } else completer.setException(IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."))
        }
      }
    }
  }
}
