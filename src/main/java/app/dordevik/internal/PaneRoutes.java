/*
 * Maps navigation destinations to panes and panes to routes. paneOf compares the route's first
 * segment with each pane's value and throws IllegalArgumentException when none matches. A null
 * route counts as an empty path.
 */
package app.dordevik.internal;

import androidx.navigation.NavDestination;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane;

/** The flow's panes and their routes; each route's path is its pane's value. */
public final class PaneRoutes {
    public static final PaneRoutes INSTANCE = new PaneRoutes();

    private PaneRoutes() {
    }

    /** The pane a destination shows, from the first segment of its route. */
    public static Pane paneOf(NavDestination destination) {
        String route = destination.getRoute() == null ? "" : destination.getRoute();
        // Limit 2 splits only at the first / or ?, so x/1?y=2 gives x, and a route containing
        // neither is kept whole.
        String path = route.split("[/?]", 2)[0];
        for (Pane pane : Pane.values()) {
            if (pane.getValue().equals(path)) {
                return pane;
            }
        }
        throw new IllegalArgumentException("No pane for route " + path);
    }

    /**
     * Makes a new Route on each call. Route keeps Object's equals, so compare the pane, not the
     * Route.
     */
    public static Route routeOf(Pane pane) {
        return new Route(pane);
    }

    /** A pane's route: a launch of it is logged unless the pane only resets the flow. */
    public static final class Route {
        public final Pane pane;

        Route(Pane pane) {
            this.pane = pane;
        }

        public boolean getLogsLaunch() {
            return pane != Pane.RESET;
        }
    }
}
