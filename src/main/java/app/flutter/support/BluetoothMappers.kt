/*
 * Converts between the app's ve model types and Android Bluetooth classes. Advertising options
 * become AdvertiseData and AdvertiseSettings, while discovered GATT services, characteristics,
 * adapter state codes and connection state codes become model values. Service conversion calls
 * characteristic conversion for each characteristic and calls itself for each included service, so
 * one call yields the whole service tree. A File path can also be split into a root and its
 * remaining name segments, with getRootPathPrefixLength deciding where the root ends.
 */
package app.flutter.support

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.ParcelUuid
import java.io.File

object BluetoothMappers {
    fun ve.e_2.toAdvertiseData(): AdvertiseData = AdvertiseData.Builder().apply {
        val includeDeviceName = this@toAdvertiseData.a
        val includeTxPowerLevel = this@toAdvertiseData.b
        // A null option is left unset, so the builder keeps its own default.
        if (includeDeviceName != null) {
            setIncludeDeviceName(includeDeviceName)
        }
        if (includeTxPowerLevel != null) {
            setIncludeTxPowerLevel(includeTxPowerLevel)
        }
        // ParcelUuid.fromString throws IllegalArgumentException on a malformed UUID string, which
        // aborts the whole build.
        this@toAdvertiseData.c.forEach { addServiceUuid(ParcelUuid.fromString(it)) }
        // Each entry's key is cast to String and its value to ByteArray; any other type fails with
        // ClassCastException.
        this@toAdvertiseData.d.forEach { (uuid, data) ->
            addServiceData(ParcelUuid.fromString(uuid as String), data as ByteArray)
        }
        this@toAdvertiseData.e.forEach {
            val manufacturerData = it as ve.U_2
            // The builder takes an Int manufacturer id, so the value is narrowed with toInt().
            addManufacturerData(manufacturerData.a.toInt(), manufacturerData.b)
        }
    }.build()

    fun ve.h_2.toAdvertiseSettings(): AdvertiseSettings = AdvertiseSettings.Builder().apply {
        val advertiseMode = this@toAdvertiseSettings.a
        val connectable = this@toAdvertiseSettings.b
        val timeout = this@toAdvertiseSettings.c
        val txPowerLevel = this@toAdvertiseSettings.d
        // As in toAdvertiseData, each null setting is skipped and the builder default stays.
        if (advertiseMode != null) {
            setAdvertiseMode(advertiseMode.toBluetoothValue())
        }
        if (connectable != null) {
            setConnectable(connectable)
        }
        if (timeout != null) {
            setTimeout(timeout.toInt())
        }
        if (txPowerLevel != null) {
            setTxPowerLevel(txPowerLevel.toBluetoothValue())
        }
    }.build()

    fun BluetoothGattCharacteristic.toCharacteristic(): ve.K_2 {
        val properties = buildList {
            // Here properties is the characteristic's bitmask. Each flag is tested on its own, so
            // READ|NOTIFY yields [READ, NOTIFY], and bits outside these five are dropped.
            if (properties and BluetoothGattCharacteristic.PROPERTY_READ
                != 0
            ) {
                add(ve.M_2.READ.a())
            }
            if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE
                != 0
            ) {
                add(ve.M_2.WRITE.a())
            }
            if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                != 0
            ) {
                add(ve.M_2.WRITE_WITHOUT_RESPONSE.a())
            }
            if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY
                != 0
            ) {
                add(ve.M_2.NOTIFY.a())
            }
            if (properties and BluetoothGattCharacteristic.PROPERTY_INDICATE
                != 0
            ) {
                add(ve.M_2.INDICATE.a())
            }
        }
        // Descriptor and characteristic ids are their hashCode() widened to Long, so an id is only
        // as stable as that hashCode.
        val descriptors = descriptors.map { descriptor ->
            ve.P_2(
                descriptor.hashCode().toLong(),
                descriptor.uuid.toString(),
            )
        }
        return ve.K_2(
            hashCode().toLong(),
            uuid.toString(),
            properties,
            descriptors,
        )
    }

    fun BluetoothGattService.toService(): ve.Q_2 {
        // Included services are converted recursively, each with its own characteristics.
        val includedServices = includedServices.map { includedService ->
            includedService.toService()
        }
        val characteristics = characteristics.map { characteristic ->
            characteristic.toCharacteristic()
        }
        // The primary flag is true only for SERVICE_TYPE_PRIMARY; any other type gives false.
        return ve.Q_2(
            hashCode().toLong(),
            uuid.toString(),
            type == BluetoothGattService.SERVICE_TYPE_PRIMARY,
            includedServices,
            characteristics,
        )
    }

    /**
     * Unrecognised adapter codes map to UNKNOWN instead of failing.
     */
    fun Int.toAdapterState(): ve.w_2 = when (this) {
        BluetoothAdapter.STATE_OFF -> ve.w_2.OFF
        BluetoothAdapter.STATE_ON -> ve.w_2.ON
        BluetoothAdapter.STATE_TURNING_OFF -> ve.w_2.TURNING_OFF
        BluetoothAdapter.STATE_TURNING_ON -> ve.w_2.TURNING_ON
        else -> ve.w_2.UNKNOWN
    }

    /**
     * Unlike toAdapterState, any code outside the four profile states throws
     * IllegalArgumentException, so callers must pass only those.
     */
    fun Int.toConnectionState(): ve.J_2 = when (this) {
        BluetoothProfile.STATE_DISCONNECTED -> ve.J_2.DISCONNECTED
        BluetoothProfile.STATE_CONNECTING -> ve.J_2.CONNECTING
        BluetoothProfile.STATE_CONNECTED -> ve.J_2.CONNECTED
        BluetoothProfile.STATE_DISCONNECTING -> ve.J_2.DISCONNECTING
        else -> throw IllegalArgumentException()
    }

    /**
     * Splits the path at the root found by getRootPathPrefixLength. With '/' as separator,
     * "/usr/bin" gives root File("/") and [usr, bin], "a/b" gives root File("") and [a, b], and
     * "/" gives an empty list.
     */
    val File.pathPair: Oe.c_2 get() {
        val pathString = path
        val prefixLength = getRootPathPrefixLength(pathString)
        val subPath = pathString.substring(prefixLength)
        return Oe.c_2(
            File(pathString.substring(0, prefixLength)),
            if (subPath.isEmpty()) emptyList() else subPath.split(File.separatorChar).map(::File),
        )
    }

    private val BluetoothDevice.info get() = ve.Y_2(address)

    /**
     * The device id is built from the hardware address alone.
     */
    val BluetoothDevice.deviceId get() = ve.x_2(address)

    /**
     * The when has no else branch, so every value of the receiver type must be listed here.
     */
    private fun ve.g_2.toBluetoothValue() = when (this) {
        ve.g_2.LOW_POWER ->
            AdvertiseSettings.ADVERTISE_MODE_LOW_POWER
        ve.g_2.BALANCED ->
            AdvertiseSettings.ADVERTISE_MODE_BALANCED
        ve.g_2.LOW_LATENCY ->
            AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY
    }

    private fun ve.l0_2.toBluetoothValue() = when (this) {
        ve.l0_2.ULTRA_LOW ->
            AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW
        ve.l0_2.LOW ->
            AdvertiseSettings.ADVERTISE_TX_POWER_LOW
        ve.l0_2.MEDIUM ->
            AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM
        ve.l0_2.HIGH ->
            AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
    }

    /**
     * Returns how many leading characters form the root, or 0 when the path is relative, for
     * example "a/b".
     */
    fun getRootPathPrefixLength(path: String): Int {
        val separatorChar = File.separatorChar
        val firstSeparator = path.indexOf(separatorChar)
        return when {
            firstSeparator == 0 -> when {
                // A double leading separator needs two more separators to close the root.
                // "//host/share/x" finds them at 6 and 12 and gives 13, "//host/share" gives its
                // full length, and "//host" falls back to 1.
                path.length > 1 && path[1] == separatorChar -> {
                    val index = path.indexOf(separatorChar, startIndex = 2)
                    when {
                        index >= 0 -> when (val nextIndex = path.indexOf(separatorChar, startIndex = index + 1)) {
                            -1 -> path.length
                            else -> nextIndex + 1
                        }

                        else -> 1
                    }
                }
                else -> 1
            }
            // A colon just before the first separator marks a drive root, so "C:/x" gives 3.
            firstSeparator > 0 && path[firstSeparator - 1] == ':' -> firstSeparator + 1
            // With no separator but a colon, the whole string is the root, so "C:" gives 2.
            firstSeparator == -1 && path.contains(':') -> path.length
            else -> 0
        }
    }
}
