// Stand-in for Windows registry access, which is not on these machines: a registry kept in a
// folder named by the system property win.registry. On a real host win.utils comes from the host.
package win.utils;

/**
 * The registry has no such key.
 */
public class NoSuchKeyException extends RegistryException {

  /**
   * @param message Which key is missing.
   */
  public NoSuchKeyException(String message) {
    super(message);
  }
}
