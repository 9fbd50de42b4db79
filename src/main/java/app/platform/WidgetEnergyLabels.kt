package app.platform

data class WidgetEnergyLabels(
    val solar: String,
    val home: String,
    val grid: String,
    val centralDevice: String,
    val charging: String,
    val discharging: String,
) {
    // The site and generator labels are fixed but still take part in the hash and the text form
    override fun hashCode(): Int {
        // The two fixed labels are mixed in at their place in the text form. They are equal for
        // every instance, so objects that equal() each other still hash the same.
        var result = solar.hashCode()
        result = result * 31 + home.hashCode()
        result = result * 31 + "Site".hashCode()
        result = result * 31 + grid.hashCode()
        result = result * 31 + "Generator".hashCode()
        result = result * 31 + centralDevice.hashCode()
        result = result * 31 + charging.hashCode()
        result = result * 31 + discharging.hashCode()
        return result
    }

    override fun toString(): String =
        "WidgetEnergyLabels(solar=$solar, home=$home, site=Site, grid=$grid, generator=Generator, " +
            "centralDevice=$centralDevice, charging=$charging, discharging=$discharging)"
}
