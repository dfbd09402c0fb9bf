/*
 * Receives one emit call for each flush of a CounterOwner.
 */
package unnamed;

/**
 * Receives the flushes of a CounterOwner, one call per flush.
 */
public interface CounterSink {

    void emit();
}
