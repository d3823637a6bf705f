// Stand-in for Windows registry access, which is not on these machines: a registry kept in a
// folder named by the system property win.registry. On a real host win.utils comes from the host.
package win.utils;

/**
 * A failure to reach the registry or to read from it.
 */
public class RegistryException extends Exception {

  /**
   * @param message What failed.
   */
  public RegistryException(String message) {
    super(message);
  }
}
