/*
 * Base for parts that need the MeasurementService they belong to.
 */
package app.compat;

/** A part of the measurement service. */
public class ServiceComponent {
    public final MeasurementService service;

    public ServiceComponent(MeasurementService service) {
        this.service = service;
    }
}
