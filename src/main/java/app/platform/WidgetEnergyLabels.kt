/*
 * Holds six label strings for the energy categories a widget shows. `hashCode` and `toString` are
 * written by hand, while `equals` stays the data-class one over the six fields.
 */
package app.platform

data class WidgetEnergyLabels(
    val pvLabel: String,
    val homeLabel: String,
    val gridLabel: String,
    val batteryLabel: String,
    val batteryPositiveLabel: String,
    val batteryNegativeLabel: String,
) {
    // The site and generator labels are fixed but still take part in the hash and the text form
    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31. The constant strings add the
        // same amount to every instance, so equal objects still hash equally.
        var result = pvLabel.hashCode()
        result = result * 31 + homeLabel.hashCode()
        result = result * 31 + "Site".hashCode()
        result = result * 31 + gridLabel.hashCode()
        result = result * 31 + "Generator".hashCode()
        result = result * 31 + batteryLabel.hashCode()
        result = result * 31 + batteryPositiveLabel.hashCode()
        result = result * 31 + batteryNegativeLabel.hashCode()
        return result
    }

    /**
     * The text form uses category names (solar, centralDevice, charging) rather than the property
     * names.
     */
    override fun toString(): String =
        "WidgetEnergyLabels(solar=$pvLabel, home=$homeLabel, site=Site, grid=$gridLabel, generator=Generator, " +
            "centralDevice=$batteryLabel, charging=$batteryPositiveLabel, discharging=$batteryNegativeLabel)"
}
