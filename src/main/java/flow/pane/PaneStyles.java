package flow.pane;

import G0.b_2;

public abstract class PaneStyles {

    /**
     * Shared instances built once at class load. Both pass false as the last argument.
     */
    public static final b_2 primaryStyle = new b_2(-1966495693, StyleKind.PRIMARY, false);
    public static final b_2 secondaryStyle = new b_2(1291129067, StyleKind.SECONDARY, false);
}
