/*
 * Stores event variables by id in a fixed array of seventeen slots and returns that array.
 */
package de.cyvevia.kmp.analytics.core

class VariablesListBuilder {
  private val variables = arrayOfNulls<String>(17)

  // Variable ids start at 1
  fun variable(name: EventVariable, value: String) {
    // Ids 1 to 17 map to slots 0 to 16, and a repeated id overwrites the earlier value.
    variables[name.id - 1] = value
  }

  fun encodeVariable(name: EventVariable, value: String) {
    variable(name, value.inBrackets)
  }

  fun build(): Array<String?> {
    return variables
  }
}
