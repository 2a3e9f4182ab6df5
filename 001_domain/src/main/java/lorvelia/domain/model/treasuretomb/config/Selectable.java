/*
 * Turns a random number into a value of the given type.
 */
package lorvelia.domain.model.treasuretomb.config;

public interface Selectable<T> {
    T select(long random);
}
