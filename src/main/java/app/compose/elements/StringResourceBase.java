package app.compose.elements;

import Nd.Q_2;
import Nd.u1_2;

public abstract class StringResourceBase implements u1_2 {
    public final int resourceId;
    public final Object[] formatArgs;

    public StringResourceBase(int i, Object[] args) {
        this.resourceId = i;
        this.formatArgs = args;
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final Q_2 d() {
        // Built through the getters, so subclasses that override getResourceId or getFormatArgs
        // change the result. A new Q_2 is made on each call.
        return new Q_2(getResourceId(), getFormatArgs());
    }

    @Override
    public boolean e() {
        return false;
    }

    public int getResourceId() {
        return this.resourceId;
    }

    public Object[] getFormatArgs() {
        return this.formatArgs;
    }
}
