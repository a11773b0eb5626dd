package common;

/**
 * Marks a context that holds the app's shared drawables.
 */
public interface ContextHolder {
}
