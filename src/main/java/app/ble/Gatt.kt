/*
 * Tracks BLE service discovery: discoverServices records a completer under the device address
 * before starting discovery. The GATT callback hands the result to a shared DispatchTask on the
 * executor. Discovered services are cached per address.
 */
package app.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattService
import app.task.DispatchTask
import java.util.concurrent.Executor

/** Pending service discoveries by device address, and the services found. */
class GattManager {
    @JvmField val pendingDiscoveries = HashMap<String, (Result<List<Any?>>) -> Unit>()
    @JvmField val services = HashMap<String, MutableList<BluetoothGattService>>()

    fun cacheService(address: String, service: BluetoothGattService) {
        // Creates the address's list on first use; duplicate services are kept.
        services.getOrPut(address) { ArrayList() }.add(service)
    }

    fun discoverServices(gatt: BluetoothGatt, completer: (Result<List<Any?>>) -> Unit): Boolean {
        // Stored before discovery starts so the callback can find it. A second request for the
        // same address replaces the first completer.
        pendingDiscoveries[gatt.device.address] = completer
        return gatt.discoverServices()
    }
}

/** The GATT callback: a finished discovery completes on the executor. */
class GattEventHandler(@JvmField val manager: GattManager, private val executor: Executor) : BluetoothGattCallback() {
    /**
     * Moves the handling off the callback's thread onto the executor.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = executor.execute(DispatchTask(this, status, gatt, 7))
}
