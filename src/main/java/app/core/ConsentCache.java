package app.core;

/**
 * The cache of consent data; ConsentManager.toJson gives null without one.
 */
public class ConsentCache {
}
