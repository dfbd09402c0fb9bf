/*
 * Abstract holder of an int count and a value, with a static helper that raises the count by one.
 */
package unnamed;

public abstract class Counter {

  public abstract int getCount();

  public abstract void setCount(int value);

  public static void increment(Counter counter) {
    // The helper reads through the getter and writes through the setter, so Integer.MAX_VALUE
    // wraps to Integer.MIN_VALUE.
    counter.setCount(counter.getCount() + 1);
  }

  public abstract Object getValue();
}
