/*
 * Plain message classes for Bluetooth advertising, GATT services and device states, plus the enums
 * they use. h_2 takes g_2 as its mode and l0_2 as its power level. Q_2 nests itself through
 * includedServices, so a service tree can be any depth.
 */
package ve

/** Bluetooth messages exchanged with the Dart side. */

/** Advertise data: include device name, include TX power, service UUIDs, service data, manufacturer data. */
class e_2(
    @JvmField val a: Boolean?,
    @JvmField val b: Boolean?,
    @JvmField val c: List<String>,
    @JvmField val d: Map<*, *>,
    @JvmField val e: List<*>,
)

/** Advertise settings: mode, connectable, timeout in ms, TX power level. */
class h_2(
    @JvmField val a: g_2?,
    @JvmField val b: Boolean?,
    @JvmField val c: Long?,
    @JvmField val d: l0_2?,
)

/** Manufacturer data: company id and payload. */
class U_2(@JvmField val a: Long, @JvmField val b: ByteArray)

/** A characteristic: id, UUID, property list, descriptors. */
data class K_2(val id: Long, val uuid: String, val properties: List<*>, val descriptors: List<P_2>)

/** A descriptor: id and UUID. */
data class P_2(val id: Long, val uuid: String)

/** A service: id, UUID, whether primary, included services, characteristics. */
data class Q_2(
    val id: Long,
    val uuid: String,
    val primary: Boolean,
    val includedServices: List<Q_2>,
    val characteristics: List<K_2>,
)

/** Characteristic properties; a() is the value a property list carries. */
enum class M_2(private val raw: Int) {
    /**
     * a() returns the explicit raw value, which here matches each constant's ordinal, from READ 0
     * to INDICATE 4.
     */
    READ(0), WRITE(1), WRITE_WITHOUT_RESPONSE(2), NOTIFY(3), INDICATE(4);

    fun a(): Int = raw
}

/**
 * Ordinals follow declaration order, from OFF 0 to UNKNOWN 4.
 */
enum class w_2 { OFF, ON, TURNING_OFF, TURNING_ON, UNKNOWN }

/**
 * Ordinals run from DISCONNECTED 0 to DISCONNECTING 3.
 */
enum class J_2 { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }

enum class g_2 { LOW_POWER, BALANCED, LOW_LATENCY }

enum class l0_2 { ULTRA_LOW, LOW, MEDIUM, HIGH }

/** A device's address, as device info. */
data class Y_2(val address: String)

/** A device's address, as its id. */
data class x_2(val address: String)
