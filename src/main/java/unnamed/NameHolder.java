/*
 * Single-method callback interface, so a lambda or method reference can implement it.
 */
package unnamed;

/**
 * Takes a name (CallbackDispatcher kind 18 hands it the captured one), such as a screen method
 * bound as a reference that shows what the name stands for.
 */
public interface NameHolder {
    void setName(String name);
}
