/*
 * Immutable wrapper around a single boolean that is fixed at construction.
 */
package app.notification;

public final class FlagHolder {
  public final boolean value;

  public FlagHolder(boolean value) {
    this.value = value;
  }
}
