/*
 * Callback that receives an int index together with an object value.
 */
package unnamed;

public interface IndexedConsumer {
    void accept(int index, Object value);
}
