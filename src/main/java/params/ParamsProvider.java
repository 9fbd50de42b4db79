/*
 * Keeps the map it is given and returns that same reference from toParamMap, so any later change
 * to the map shows in every read.
 */
package params;

import java.util.Map;

/** Request parameters, as a map. */
public class ParamsProvider {
    private final Map<String, Object> params;

    public ParamsProvider(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> toParamMap() {
        return params;
    }
}
