// Stand-in for Windows registry access, which is not on these machines: a registry kept in a
// folder named by the system property win.registry. On a real host win.utils comes from the host.
package win.utils;

/**
 * The registry key has no such value.
 */
public class NoSuchValueException extends RegistryException {

  /**
   * @param message Which value is missing.
   */
  public NoSuchValueException(String message) {
    super(message);
  }
}
