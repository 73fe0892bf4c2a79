/*
 * Immutable pair of a flag name and whether it is enabled.
 */
package app.database;

public final class FlagEntry {
  public final boolean enabled;
  public final String name;

  public FlagEntry(boolean enabled, String name) {
    this.enabled = enabled;
    this.name = name;
  }
}
