/*
 * Holds a set of values as a ValueHolder, storing the given set as is.
 */
package unnamed;

import java.util.Set;

public final class ValueSet implements ValueHolder {
  public final Set values;

  public ValueSet(Set deviceIds) {
    this.values = deviceIds;
  }
}
