package app.core;

/**
 * Told about consent changes; ConsentManager takes one and calls nothing on it.
 */
public interface ConsentListener {
}
