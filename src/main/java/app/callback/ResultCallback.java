/*
 * Generic four-argument callback; the adapters here hold it raw, so receivers cast each argument.
 */
package app.callback;

/**
 * Hands a picked item back: the list, the position, the value (a name or a path) and the source.
 */
public interface ResultCallback<A, B, C, D> {
    void onResult(A list, B position, C value, D source);
}
