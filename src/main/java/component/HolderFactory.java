/*
 * Passes the id first and the holder second to Part, the reverse of this constructor's order.
 */
package component;

import app.compat.TaskHolder;

import inject.Part;

/** The data source the host hands the component. */
public final class HolderFactory extends Part {
    public HolderFactory(TaskHolder holder, int id) {
        super(id, holder);
    }
}
