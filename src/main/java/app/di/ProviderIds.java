/*
 * Six shared SwitchingProvider instances with ids 0 through 5; each id selects one branch of
 * SwitchingProvider.get, and AppComponent wraps several of them in Scoped.of.
 */
package app.di;

public abstract class ProviderIds {
    public static final SwitchingProvider firstProvider = new SwitchingProvider(0);  // beta flag set
    public static final SwitchingProvider secondProvider = new SwitchingProvider(1);  // Boolean
    public static final SwitchingProvider thirdProvider = new SwitchingProvider(2);       // Locale
    public static final SwitchingProvider fourthProvider = new SwitchingProvider(3);     // dispatcher
    public static final SwitchingProvider fifthProvider = new SwitchingProvider(4);    // dispatcher
    public static final SwitchingProvider sixthProvider = new SwitchingProvider(5);  // JSON configuration
}
