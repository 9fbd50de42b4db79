/*
 * Abstract base whose subclasses report through isAvailable whether they can be used.
 */
package crypto.keyset;

public abstract class Checkable
{
    public abstract boolean isAvailable();
}
