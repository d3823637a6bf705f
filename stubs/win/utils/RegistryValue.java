// Stand-in for Windows registry access, which is not on these machines: a registry kept in a
// folder named by the system property win.registry. On a real host win.utils comes from the host.
package win.utils;

/**
 * The data of a registry value.
 */
public class RegistryValue {

  /** The data of the value. */
  private byte[] data;

  /**
   * @param data The data of the value.
   */
  public RegistryValue(byte[] data) {
    this.data = data;
  }

  /**
   * @return The data of the value.
   */
  public byte[] getByteData() {
    return(data);
  }
}
