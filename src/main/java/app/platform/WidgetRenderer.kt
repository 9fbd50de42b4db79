/*
 * Renders a home-energy widget picture into a density-scaled ARGB bitmap from a JSON site config
 * and an optional JSON runtime state. renderScene reads the config flags and draws in painter's
 * order: the house background and scene overlays, then flow-line images, then device images, then
 * text labels, so later layers cover earlier ones. drawAsset fits an image into a layout box in a
 * 375-unit square and maps it to the 335×312 output space with scaleX/scaleY. drawWidgetLines
 * stretches line images over the full output width. isAboveThreshold decides which "active" lines
 * appear, and the two label helpers format powers as absolute kW values.
 */
package app.platform

import core.readBoolean
import core.readDouble
import core.readInt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import org.json.JSONObject

import kotlin.math.abs

/// 图层缺失/解码失败时静默跳过。
internal object WidgetRenderer {
    /**
     * Layout boxes in drawAsset are measured in this 375×375 space, and scaleX/scaleY map them
     * into output units.
     */
    const val SOURCE_WIDTH = 375f
    const val SOURCE_HEIGHT = 375f
    /**
     * These are canvas units after the density scale. Line images are stretched to OUTPUT_WIDTH,
     * while the bitmap itself is 352 units tall so that the 352-tall "_data_static" lines fit.
     */
    const val OUTPUT_WIDTH = 335f
    const val OUTPUT_HEIGHT = 312f
    /**
     * These are minimum absolute powers that isAboveThreshold needs before an "active" line is
     * drawn. The smaller guard is used only for the PV and third-source lines when isMicroStorage
     * is set.
     */
    const val SERVER_TRANSFORM_GUARD = 0.01
    const val SERVER_TRANSFORM_GUARD_3KW = 0.001

    /**
     * Both axes scale by a different ratio, so square source boxes come out non-square. For
     * example, scaleX(39) = 39·335/375 = 34.84 and scaleY(151) = 151·312/375 = 125.632.
     */
    fun scaleX(x: Float): Float = x * OUTPUT_WIDTH / SOURCE_WIDTH
    fun scaleY(y: Float): Float = y * OUTPUT_HEIGHT / SOURCE_HEIGHT

    /**
     * Returns a new bitmap on every call. Ground plants take an early return with their own
     * layout; every other config goes through the long path, whose groups are keyed by the show*
     * flags in config.
     */
    fun renderScene(
        context: Context,
        config: JSONObject,
        state: JSONObject?,
        isLight: Boolean,
        labels: WidgetEnergyLabels,
    ): Bitmap {
        // A state flagged as disconnected is treated like no state, so every label shows "--" and
        // no active or center flow line is drawn.
        val runtimeState = state?.takeUnless {
            readBoolean("disconnected", it, false)
        }
        val hasThirdSource = readBoolean("hasThirdSource", config, false)
        val displayMetrics = context.resources.displayMetrics
        // Density is floored at 1, so low-density screens still get at least one pixel per unit.
        val density = displayMetrics.density.coerceAtLeast(1f)
        // At density 2.75 the size is 921×968 pixels: 335·2.75 = 921.25 and 352·2.75 = 968, both
        // truncated by toInt.
        val bitmap = Bitmap.createBitmap(
            (OUTPUT_WIDTH * density).toInt(),
            (352f * density).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        bitmap.density = displayMetrics.densityDpi
        val canvas = Canvas(bitmap)
        // From here on, every coordinate passed to the canvas is in output units, not pixels.
        canvas.scale(density, density)

        val displayType = config.readInt("displayType", -1)
        val sceneKind = config.optString("sceneKind", "standard")
        val displayTypeName = config.optString("displayTypeName", "villa")

        // The house image is drawn first so everything else sits on top of it. A missing
        // "houseAsset" gives a blank name, and drawAsset skips it.
        drawAsset(context, canvas, config.optString("houseAsset"), isLight)
        // Only these scene kinds add an overlay. "standard" and any other value draw nothing
        // extra.
        when (sceneKind) {
            "microMixAio" -> {
                drawAsset(context, canvas, "bg_${displayTypeName}_micro_inv", isLight)
            }

            "microWithoutMeter",
            "micro",
            -> {
                drawAsset(context, canvas, "bg_${displayTypeName}_micro", isLight)
            }
        }
        // Ground plants use a fixed set of layers and labels and return before any of the
        // flag-driven drawing below.
        if (readBoolean("isGroundPlant", config, false)) {
            for (key in listOf("bg_pv_to_sigenstack", "bg_sigenstack_to_grid")) {
                drawAsset(context, canvas, key, isLight)
            }
            if (isAboveThreshold(
                    runtimeState,
                    "pvDirection",
                    "pvPower",
                    SERVER_TRANSFORM_GUARD,
                )
            ) {
                drawWidgetLines(context, canvas, "ground_pv_active")
            }
            // Because && binds tighter than ||, this is true when the state exists and either
            // onGrid or usingGenerator is set.
            val showGridActive = runtimeState != null && readBoolean("onGrid", runtimeState, false) ||
                runtimeState != null && readBoolean("usingGenerator", runtimeState, false)
            val groundGridDirection = if (showGridActive &&
                isAboveThreshold(
                    runtimeState,
                    "gridDirection",
                    "gridPower",
                    SERVER_TRANSFORM_GUARD,
                )
            ) {
                // The state is non-null here because showGridActive already required it. The
                // fallback to 0 draws no line.
                runtimeState?.readInt("gridDirection", 0) ?: 0
            } else {
                null
            }
            // Only −1 (import) and 1 (export) draw a line. Null or any other direction value draws
            // nothing.
            when (groundGridDirection) {
                -1 -> drawWidgetLines(context, canvas, "ground_grid_import_active")
                1 -> drawWidgetLines(context, canvas, "ground_grid_export_active")
            }
            // Device images are drawn after the flow lines so they cover the line ends.
            for (key in listOf(
                "bg_ground_inverter",
                "bg_grid",
                "bg_compact_substation",
                "bg_pv_pannel",
            )) {
                drawAsset(context, canvas, key, isLight)
            }

            val groundPvPower = runtimeState?.readDouble("pvPower")
            val groundThirdPvPower = runtimeState?.readDouble("thirdPvPower")
            // Third-source power is added only when the config enables it and the state has a
            // value. A missing pvPower counts as 0, so pvPower absent and thirdPvPower 1.5 gives
            // 1.5.
            val groundPvTotal = if (
                readBoolean("hasThirdSource", config, false) &&
                groundThirdPvPower != null
            ) {
                (groundPvPower ?: 0.0) + groundThirdPvPower
            } else {
                groundPvPower
            }

            // Ground-plant label positions are given in source units and passed through
            // scaleX/scaleY. Labels in the standard path use output units directly.
            drawValueLabel(
                canvas = canvas,
                value = groundPvTotal,
                hint = labels.pvLabel,
                x = scaleX(39f),
                y = scaleY(151f),
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 10f,
                hintFontSize = 8f,
            )
            drawBatteryLabel(
                canvas = canvas,
                config = config,
                state = runtimeState,
                hint = labels.batteryLabel,
                positiveHint = labels.batteryPositiveLabel,
                negativeHint = labels.batteryNegativeLabel,
                x = scaleX(36f),
                y = scaleY(162f),
                isLight = isLight,
                isCompact = true,
            )
            // When a generator is in use, the grid label is renamed "Generator", but it still
            // shows gridPower.
            val groundGridIsGenerator = runtimeState != null && readBoolean("usingGenerator", runtimeState, false)
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("gridPower"),
                hint = if (groundGridIsGenerator) "Generator" else labels.gridLabel,
                x = scaleX(291f),
                y = scaleY(183f),
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 10f,
                hintFontSize = 8f,
            )
            // This early return skips the whole standard layout below.
            return bitmap
        }

        // Either flag makes the site pure off-grid. That choice selects the home and grid line
        // variants and suppresses the center flow line.
        val pureOffGrid = readBoolean("pureOffGrid", config, false) || readBoolean("isPureMicro", config, false)
        val microWithoutMeter = readBoolean("microWithoutMeter", config, false)
        val hasPvToRalvevel = readBoolean("pvToRalvevel", config, false)

        // The static data lines come first. The stack-unit primary device shifts the PV data line
        // right by scaleX(22) ≈ 19.65 units.
        if (hasPvToRalvevel) {
            val gasOffset = if (config.optString("primaryDeviceAsset") == "bg_stack_unit") {
                scaleX(22f)
            } else {
                0f
            }
            drawWidgetLines(
                context = context,
                canvas = canvas,
                name = "pv_data_static",
                x = gasOffset,
            )
        }
        if (readBoolean("showHome", config, true)) {
            drawWidgetLines(
                context = context,
                canvas = canvas,
                name = "home_data_static",
                y = if (displayType == 9) scaleX(80f) else 0f,
            )
        }
        // The central-device data line is replaced by a hand-drawn path when isMicroStorage is
        // set. Otherwise it shifts left for the stack unit.
        if (readBoolean("showCentralDevice", config, true)) {
            // Micro storage draws this grey polyline, alpha 179 of 255 (about 70%), in place of
            // ralvevel_data_static.
            if (readBoolean("isMicroStorage", config, false)) {
                val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.argb(179, 152, 152, 152)
                    style = Paint.Style.STROKE
                    strokeWidth = 0.8f
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }
                val centerFlow = Path().apply {
                    moveTo(scaleX(63f), scaleX(368f))
                    lineTo(scaleX(63f), scaleX(262f))
                    lineTo(scaleX(129f), scaleX(289f))
                }
                canvas.drawPath(centerFlow, centerPaint)
            } else {
                drawWidgetLines(
                    context = context,
                    canvas = canvas,
                    name = "ralvevel_data_static",
                    x = if (config.optString("primaryDeviceAsset") == "bg_stack_unit") {
                        scaleX(-11f)
                    } else {
                        0f
                    },
                )
            }
        }
        // Pure-micro sites shift the grid data line left and up. Both offsets go through scaleX.
        if (readBoolean("showGrid", config, true)) {
            drawWidgetLines(
                context = context,
                canvas = canvas,
                name = "grid_data_static",
                x = if (readBoolean("isPureMicro", config, false)) {
                    scaleX(-54.375f)
                } else {
                    0f
                },
                y = if (readBoolean("isPureMicro", config, false)) scaleX(-11.4f) else 0f,
            )
        }

        // PV flow lines need pvToRalvevel and are skipped when microWithoutMeter is set. The PV
        // value label further down checks only pvToRalvevel.
        if (readBoolean("pvToRalvevel", config, false) && !microWithoutMeter) {
            val isShip = config.readInt("displayType", 0) == 8
            // The line key combines device family and ship layout (displayType 8). For example,
            // "bg_small_hybrid_addBattery" on a ship gives "pv_ship_small_static"; unknown assets
            // fall back to "default".
            val pvKey = when {
                config.optString("primaryDeviceAsset") == "bg_stack_unit" -> {
                    if (isShip) "ship_stack" else "stack"
                }
                config.optString("primaryDeviceAsset").startsWith("bg_small_hybrid") -> {
                    if (isShip) "ship_small" else "small"
                }
                else -> if (isShip) "ship" else "default"
            }
            drawWidgetLines(context, canvas, "pv_${pvKey}_static")
            val activeThreshold = if (readBoolean("isMicroStorage", config, false)) {
                SERVER_TRANSFORM_GUARD_3KW
            } else {
                SERVER_TRANSFORM_GUARD
            }
            if (isAboveThreshold(runtimeState, "pvDirection", "pvPower", activeThreshold)) {
                drawWidgetLines(context, canvas, "pv_${pvKey}_active")
            }
        }
        // The third source always gets its static lines. Its active line uses the same
        // micro-storage threshold rule as PV.
        if (hasThirdSource) {
            drawWidgetLines(context, canvas, "third_data_static")
            drawWidgetLines(context, canvas, "third_static")
            val thirdThreshold = if (readBoolean("isMicroStorage", config, false)) {
                SERVER_TRANSFORM_GUARD_3KW
            } else {
                SERVER_TRANSFORM_GUARD
            }
            if (isAboveThreshold(runtimeState, "thirdPvDirection", "thirdPvPower", thirdThreshold)) {
                drawWidgetLines(context, canvas, "third_active")
            }
        }
        if (readBoolean("showDcCharger", config, false)) {
            drawWidgetLines(context, canvas, "dc_data_static")
            drawWidgetLines(context, canvas, "dc_static")
            val showDcActive = isAboveThreshold(
                runtimeState,
                "dcDirection",
                "evPower",
                SERVER_TRANSFORM_GUARD,
            )
            // A direction of −1 draws the discharge line and 1 draws the charge line. Any other
            // value, or failing the threshold, draws nothing.
            val dcDirection = if (showDcActive) {
                runtimeState?.readInt("dcDirection", 0) ?: 0
            } else {
                null
            }
            when (dcDirection) {
                -1 -> drawWidgetLines(context, canvas, "dc_discharge_active")
                1 -> drawWidgetLines(context, canvas, "dc_charge_active")
            }
        }
        if (readBoolean("showHome", config, true)) {
            // The first matching case wins, so a pure off-grid site with displayType 9 gets
            // "home_no_ralvevel_gas". Lines are then loaded as "<kind>_static",
            // "<kind>_forward_active" and "<kind>_reverse_active".
            val homeKind = when {
                pureOffGrid && displayType == 9 -> "home_no_ralvevel_gas"
                pureOffGrid -> "home_no_ralvevel"
                displayType == 9 -> "home_gas"
                else -> "home_standard"
            }
            drawWidgetLines(context, canvas, "${homeKind}_static")
            val showHomeActive = isAboveThreshold(
                runtimeState,
                "homeDirection",
                "loadPower",
                SERVER_TRANSFORM_GUARD,
            )
            val homeDirection = if (showHomeActive) {
                runtimeState?.readInt("homeDirection", 0) ?: 0
            } else {
                null
            }
            when (homeDirection) {
                -1 -> drawWidgetLines(context, canvas, "${homeKind}_reverse_active")
                1 -> drawWidgetLines(context, canvas, "${homeKind}_forward_active")
            }
        }
        // Grid lines follow the same key scheme as home lines, with "grid_micro" for pure off-grid
        // sites. Active lines also need onGrid or usingGenerator.
        if (readBoolean("showGrid", config, true)) {
            val gridKind = if (pureOffGrid) "grid_micro" else "grid_standard"
            drawWidgetLines(context, canvas, "${gridKind}_static")
            val showGridActive = runtimeState != null && readBoolean("onGrid", runtimeState, false) ||
                runtimeState != null && readBoolean("usingGenerator", runtimeState, false)
            val gridDirection = if (showGridActive &&
                isAboveThreshold(
                    runtimeState,
                    "gridDirection",
                    "gridPower",
                    SERVER_TRANSFORM_GUARD,
                )
            ) {
                runtimeState?.readInt("gridDirection", 0) ?: 0
            } else {
                null
            }
            when (gridDirection) {
                -1 -> drawWidgetLines(context, canvas, "${gridKind}_import_active")
                1 -> drawWidgetLines(context, canvas, "${gridKind}_export_active")
            }
        }
        // The center flow needs no power threshold; it is drawn whenever centerDirection is ±1. A
        // null state reads as 0 and draws nothing.
        if (!pureOffGrid && readBoolean("showCentralDevice", config, true)) {
            when (runtimeState?.readInt("centerDirection", 0) ?: 0) {
                -1 -> drawWidgetLines(context, canvas, "center_to_bus_active")
                1 -> drawWidgetLines(context, canvas, "center_to_ralvevel_active")
            }
        }

        // Device images are drawn after all flow lines so they sit above them.
        if (readBoolean("showCentralDevice", config, true)) {
            drawAsset(
                context = context,
                canvas = canvas,
                name = config.optString("primaryDeviceAsset"),
                isLight = isLight,
            )
        }
        if (readBoolean("showMeter", config, true)) {
            drawAsset(
                context = context,
                canvas = canvas,
                name = config.optString("meterAsset"),
                isLight = isLight,
            )
        }
        if (readBoolean("showDcCharger", config, false)) {
            drawAsset(
                context = context,
                canvas = canvas,
                name = "bg_dc_charger",
                isLight = isLight,
            )
        }
        if (readBoolean("showAcCharger", config, false)) {
            // The AC data line is drawn just before the charger image, so that image covers it.
            drawWidgetLines(context, canvas, "ac_data_static")
            drawAsset(
                context = context,
                canvas = canvas,
                name = if (displayType == 9) "bg_gas_station_ac" else "bg_ac_charger",
                isLight = isLight,
            )
        }

        // Value labels are drawn last so no image can hide them.
        if (readBoolean("showDcCharger", config, false)) {
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("evPower"),
                hint = "EVDC",
                x = scaleX(53f),
                y = scaleY(if (readBoolean("isPureMicro", config, false)) 343f else 362f),
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 10f,
                hintFontSize = 8f,
            )
        }
        if (readBoolean("showAcCharger", config, false)) {
            // AC power is shown only when the state also sets showAcPower. Otherwise the label
            // reads "--".
            val acPower = runtimeState?.let { acState ->
                acState.readDouble("acPower")
                    ?.takeIf { readBoolean("showAcPower", acState, false) }
            }
            drawValueLabel(
                canvas = canvas,
                value = acPower,
                hint = "EVAC",
                x = scaleX(33f),
                y = scaleY(122f),
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 10f,
                hintFontSize = 8f,
            )
        }
        if (hasThirdSource) {
            // Rectifier wins over pvToRalvevel when both are set.
            val thirdHint = when {
                readBoolean("isRectifier", config, false) -> "RECTIFIER"
                readBoolean("pvToRalvevel", config, false) -> "SOLAR EXT."
                else -> labels.pvLabel
            }
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("thirdPvPower"),
                hint = thirdHint,
                x = scaleX(242f),
                y = scaleY(59f),
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 10f,
                hintFontSize = 8f,
            )
        }
        if (readBoolean("pvToRalvevel", config, false)) {
            // The x value is in output units. It is 171 for the stack unit and 151 otherwise.
            val solarLabelX = 151f + if (
                config.optString("primaryDeviceAsset") == "bg_stack_unit"
            ) {
                20f
            } else {
                0f
            }
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("pvPower"),
                hint = labels.pvLabel,
                x = solarLabelX,
                y = 35f,
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 12f,
                hintFontSize = 10f,
            )
        }
        if (readBoolean("showHome", config, true)) {
            // The home label can be renamed "Site", but it always shows loadPower.
            val homeHint = if (readBoolean("useSiteLabel", config, false)) "Site" else labels.homeLabel
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("loadPower"),
                hint = homeHint,
                x = 283f,
                y = if (displayType == 9) 115f else 43f,
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 12f,
                hintFontSize = 10f,
            )
        }
        if (readBoolean("showCentralDevice", config, true)) {
            // The first matching case wins, so a micro-storage site puts the label at 67 whatever
            // its primary device is.
            val batteryX = when {
                readBoolean("isMicroStorage", config, false) -> 67f
                config.optString("primaryDeviceAsset") == "bg_stack_unit" -> 133f
                else -> 143f
            }
            drawBatteryLabel(
                canvas = canvas,
                config = config,
                state = runtimeState,
                hint = labels.batteryLabel,
                positiveHint = labels.batteryPositiveLabel,
                negativeHint = labels.batteryNegativeLabel,
                x = batteryX,
                y = 298f,
                isLight = isLight,
                isCompact = false,
            )
        }
        if (readBoolean("showGrid", config, true)) {
            // The grid label is renamed "Generator" when a generator is in use. Its position moves
            // for pure-micro sites.
            val gridHint = if (runtimeState != null && readBoolean("usingGenerator", runtimeState, false)) {
                "Generator"
            } else {
                labels.gridLabel
            }
            drawValueLabel(
                canvas = canvas,
                value = runtimeState?.readDouble("gridPower"),
                hint = gridHint,
                x = if (readBoolean("isPureMicro", config, false)) 202f else 251f,
                y = if (readBoolean("isPureMicro", config, false)) 287f else 298f,
                isLight = isLight,
                anchor = TextAnchor.TOP_LEFT,
                valueFontSize = 12f,
                hintFontSize = 10f,
            )
        }
        return bitmap
    }

    /**
     * Draws one named image into a layout box chosen by name and keeps its aspect ratio. A blank
     * name draws nothing.
     */
    fun drawAsset(
        context: Context,
        canvas: Canvas,
        name: String,
        isLight: Boolean,
    ) {
        if (name.isBlank()) return
        // With isLight false the image is loaded from the "light/" subfolder; with isLight true it
        // comes from the images folder itself.
        val assetPath = "flutter_assets/assets/images/${if (isLight) "" else "light/"}$name.png"
        // A missing file or a null decode ends the call without drawing.
        val bitmap = runCatching {
            context.assets.open(assetPath).use(BitmapFactory::decodeStream)
        }.getOrNull() ?: return
        // The full 375×375 square is the default. Ground-plant layers and the charger images keep
        // it.
        var canvasArea = RectF(0f, 0f, SOURCE_WIDTH, SOURCE_HEIGHT)
        if (name.startsWith("bg_ground_") ||
            name == "bg_grid" ||
            name == "bg_compact_substation" ||
            name == "bg_pv_pannel" ||
            name == "bg_pv_to_sigenstack" ||
            name == "bg_sigenstack_to_grid"
        ) {
            // Ground-plant layers keep the full source area.
        } else if (
            listOf(
                "bg_high_power_po",
                "bg_stack_unit",
                "bg_small_hybrid",
                "bg_po_inverter",
                "bg_neo",
                "bg_sigenstor",
                "bg_micro_storage_inv",
            ).any { name.startsWith(it) }
        ) {
            // The add-battery variant is pushed right to x=22. Only the exact name
            // "bg_small_hybrid" trims 12 off the right edge. Every device box runs from y=5 to
            // y=380, so it extends 5 units past the source square.
            val withBattery = name == "bg_small_hybrid_addBattery"
            val small = name == "bg_small_hybrid" && !withBattery
            val left = if (withBattery) 22f else 3f
            val right = SOURCE_WIDTH - if (small) 12f else 0f
            canvasArea = RectF(left, 5f, right, 380f)
        } else if (
            name in setOf(
                "bg_grid_meter_common",
                "bg_micro_storage_meter_common",
                "bg_center_ammeter",
                "bg_micro_storage_ammeter",
                "bg_gw_c300",
                "bg_gw_meter_collar",
                "bg_gateway",
                "bg_ammeter",
            )
        ) {
            // Meter and gateway images keep the square size. Only "bg_ammeter" moves down by 3.
            val offset = if (name == "bg_ammeter") 3f else 0f
            canvasArea = RectF(0f, offset, SOURCE_WIDTH, offset + SOURCE_HEIGHT)
        } else when (name) {
            "bg_dc_charger",
            "bg_ac_charger",
            "bg_gas_station_ac",
            -> Unit
            else -> {
                // Any other name falls here. The box keeps its square size but moves down by 33
                // for gas-station images and by 15 for everything else.
                val dx = if (name.startsWith("bg_gas_station_")) 33f else 15f
                canvasArea = RectF(0f, dx, SOURCE_WIDTH, dx + SOURCE_HEIGHT)
            }
        }

        val bitmapWidth = bitmap.width.toFloat()
        val bitmapHeight = bitmap.height.toFloat()
        // The image is fitted inside the box and centered. For example, a 300×600 image in a
        // 375×375 box gets scale min(1.25, 0.625) = 0.625, becomes 187.5×375, and has left = 187.5
        // − 93.75 = 93.75 and top = 0.
        val scale = minOf(
            canvasArea.width() / bitmapWidth,
            canvasArea.height() / bitmapHeight,
        )
        val width = bitmapWidth * scale
        val height = bitmapHeight * scale
        val left = canvasArea.centerX() - width / 2f
        val top = canvasArea.centerY() - height / 2f
        // Only the final rectangle is mapped into output units, so the aspect ratio kept by the
        // fit is then stretched by the unequal scaleX and scaleY ratios.
        val target = RectF(
            scaleX(left),
            scaleY(top),
            scaleX(left + width),
            scaleY(top + height),
        )
        canvas.drawBitmap(
            bitmap,
            null,
            target,
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG),
        )
        // The decoded bitmap belongs to this call alone and is released after it has been drawn
        // onto the canvas.
        bitmap.recycle()
    }

    /**
     * Stacks up to three lines at x: the "power · SOC" line, the hint, and a direction word.
     * Without hasBattery, only the hint is drawn, at y itself.
     */
    fun drawBatteryLabel(
        canvas: Canvas,
        config: JSONObject,
        state: JSONObject?,
        hint: String,
        positiveHint: String,
        negativeHint: String,
        x: Float,
        y: Float,
        isLight: Boolean,
        isCompact: Boolean,
    ) {
        val valueColor = if (isLight) Color.rgb(230, 230, 230) else Color.rgb(35, 45, 72)
        val hintColor = if (isLight) Color.rgb(138, 147, 163) else Color.rgb(94, 107, 136)
        var currentY = y
        if (readBoolean("hasBattery", config, false)) {
            val power = state?.readDouble("batteryPower")
            val soc = state?.readDouble("batterySoc")
            // Both numbers lose their sign and use two decimals in the default locale. For
            // example, power −1.234 and SOC 56.7 give "1.23 kW · 56.70%", and missing values show
            // "--".
            val text = "${power?.let { "%.2f kW".format(abs(it)) } ?: "--"} · ${
                soc?.let { "%.2f%%".format(abs(it)) } ?: "--"
            }"
            drawLabel(
                canvas = canvas,
                text = text,
                x = x,
                y = currentY,
                textSize = if (isCompact) 10f else 12f,
                color = valueColor,
            )
            // The hint moves down by one line step (13 compact, 16 normal) only when the value
            // line was drawn.
            currentY += if (isCompact) 13f else 16f
        }
        drawLabel(
            canvas = canvas,
            text = hint,
            x = x,
            y = currentY,
            textSize = if (isCompact) 8f else 10f,
            color = hintColor,
        )
        if (readBoolean("hasBattery", config, false)) {
            // A positive direction shows positiveHint and a negative one shows negativeHint. Zero
            // or a missing state shows no direction word. The word sits 11 or 14 units below the
            // hint's top.
            val direction = state?.readInt("batteryDirection", 0) ?: 0
            val directionText = when {
                direction > 0 -> positiveHint
                direction < 0 -> negativeHint
                else -> null
            }
            if (directionText != null) {
                drawLabel(
                    canvas = canvas,
                    text = directionText,
                    x = x,
                    y = currentY + if (isCompact) 11f else 14f,
                    textSize = if (isCompact) 8f else 10f,
                    color = Color.rgb(78, 204, 192),
                )
            }
        }
    }

    /**
     * Stretches a named line image to the full output width at offset (x, y) in output units. A
     * missing or undecodable image is skipped.
     */
    fun drawWidgetLines(
        context: Context,
        canvas: Canvas,
        name: String,
        x: Float = 0f,
        y: Float = 0f,
    ) {
        val assetPath = "widget_energy_lines/$name.png"
        val bitmap = runCatching {
            context.assets.open(assetPath).use(BitmapFactory::decodeStream)
        }.getOrNull() ?: return
        // "_data_static" images are stretched to 352 units, the full bitmap height. All other line
        // images use 312, the output height.
        val lineHeight = if (name.endsWith("_data_static")) 352f else 312f
        val target = RectF(
            x,
            y,
            x + OUTPUT_WIDTH,
            y + lineHeight,
        )
        canvas.drawBitmap(
            bitmap,
            null,
            target,
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG),
        )
        bitmap.recycle()
    }

    /**
     * Returns true only when the state exists, the direction is nonzero and the absolute power
     * reaches the threshold. With the 0.01 guard, power −0.005 gives false and power 0.02 with
     * direction 0 also gives false.
     */
    fun isAboveThreshold(
        state: JSONObject?,
        directionKey: String,
        powerKey: String,
        threshold: Double,
    ): Boolean {
        val direction = state?.readInt(directionKey, 0) ?: 0
        val power = state?.readDouble(powerKey)
        return power != null && direction != 0 && abs(power) >= threshold
    }

    /**
     * Draws a value line and a hint line under it, both left-aligned at x. TOP_LEFT treats y as
     * the top of the value text; any other anchor treats y as the value's baseline.
     */
    fun drawValueLabel(
        canvas: Canvas,
        value: Double?,
        hint: String,
        x: Float,
        y: Float,
        isLight: Boolean,
        anchor: TextAnchor,
        valueFontSize: Float,
        hintFontSize: Float,
    ) {
        val valueColor = if (isLight) Color.rgb(230, 230, 230) else Color.rgb(35, 45, 72)
        val hintColor = if (isLight) Color.rgb(138, 147, 163) else Color.rgb(94, 107, 136)
        val valuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = valueColor
            textSize = valueFontSize
        }
        val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = hintColor
            textSize = hintFontSize
        }
        // NaN, infinite and missing values all show "--". Other values are shown without sign and
        // with two decimals in the default locale, so −2.5 shows as "2.50 kW".
        val valueText = value
            ?.takeIf { it.isFinite() }
            ?.let { "%.2f kW".format(abs(it)) }
            ?: "--"
        val valueBaseline: Float
        val hintBaseline: Float
        if (anchor == TextAnchor.TOP_LEFT) {
            val valueMetrics = valuePaint.fontMetrics
            val hintMetrics = hintPaint.fontMetrics
            // The ascent is negative, so subtracting it moves the baseline down until the text top
            // sits at y. The hint starts 1 unit below the value's descent. For example, with value
            // ascent −9 and descent 2, the hint's top is at y + 12.
            valueBaseline = y - valueMetrics.ascent
            hintBaseline = y + valueMetrics.descent - valueMetrics.ascent + 1f - hintMetrics.ascent
        } else {
            // In this case the hint baseline is a fixed 11 units below the value baseline,
            // whatever the font sizes.
            valueBaseline = y
            hintBaseline = y + 11f
        }
        canvas.drawText(valueText, x, valueBaseline, valuePaint)
        canvas.drawText(hint, x, hintBaseline, hintPaint)
    }

    /**
     * Draws one line of text whose top edge, not its baseline, sits at y. The label helpers rely
     * on this to stack lines by fixed steps.
     */
    fun drawLabel(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        textSize: Float,
        color: Int,
    ) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
        }
        val metrics = paint.fontMetrics
        canvas.drawText(text, x, y - metrics.ascent, paint)
    }
}
