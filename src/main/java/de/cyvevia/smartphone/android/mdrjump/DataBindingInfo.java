/*
 * Declares an empty public class that holds no state or behavior.
 */
package de.cyvevia.smartphone.android.mdrjump;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
