/*
 * Names the four ways to handle an incoming piece that matches the library; since ordinals matter,
 * new constants belong at the end.
 */
package unnamed;

/**
 * What to do with an incoming piece that matches entries already in the library: add it as a new
 * entry, skip it, copy it alongside as a second copy, or join it with the match. The order is
 * relied on (CopyViewModel maps the ordinals to copy actions).
 */
public enum Choice {
    Add,
    Skip,
    CopyDouble,
    Join
}
