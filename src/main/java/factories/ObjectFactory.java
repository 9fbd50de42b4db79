/*
 * Makes an object on each call to create, typed only as Object.
 */
package factories;

public interface ObjectFactory {
    Object create();
}
