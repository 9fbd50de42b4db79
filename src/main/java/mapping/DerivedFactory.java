/*
 * A Part whose get() chooses what to build from its id and reads its single input through in(0).
 * Each call builds a new object; nothing is cached here.
 */
package mapping;

import api.BetaFlags;

import com.stripe.android.core.ApiVersion;
import com.stripe.android.core.Logger;

import inject.Part;

/** A part derived from one input: id 16 is the logger (on when its flag is), 17 the API version with the beta flags. */
public final class DerivedFactory extends Part {
    public DerivedFactory(Object source, int id) {
        super(id, source);
    }

    @Override
    public Object get() {
        switch (id) {
            case 16:
                // The input must be a Boolean here and a BetaFlags for id 17; any other type
                // throws ClassCastException.
                return new logging.Logger(Logger.Companion.getInstance((Boolean) in(0)));
            case 17:
                return new ApiVersion(((BetaFlags) in(0)).flags).getCode();
            default:
                return inputs();
        }
    }
}
