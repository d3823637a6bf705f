// Stand-in for Windows registry access, which is not on these machines: a registry kept in a
// folder named by the system property win.registry. On a real host win.utils comes from the host.
package win.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A registry key: a subfolder of the registry folder, one folder per part of the key's path. The
 * key's default value is the file named @ in it, and the file's bytes are the value's data.
 */
public class RegistryKey {

  /** The name of the file that holds the default value, as .reg files name it. */
  private static final String DEFAULT_VALUE = "@";

  /** The folder of the key. */
  private File folder;

  /**
   * Opens a key.
   * @param path The key's path, such as HKEY_LOCAL_MACHINE\SOFTWARE.
   * @throws NoSuchKeyException When the key does not exist.
   * @throws RegistryException When win.registry is not set.
   */
  public RegistryKey(String path) throws NoSuchKeyException, RegistryException {
    String  root = System.getProperty("win.registry");

    if (root == null)
      throw new RegistryException("The system property win.registry is not set.");
    folder = new File(root, path.replace('\\', File.separatorChar));
    if (!folder.isDirectory())
      throw new NoSuchKeyException("No such registry key: " + path);
  }

  /**
   * Reads the key's default value.
   * @return The default value.
   * @throws NoSuchValueException When the key has no default value.
   * @throws RegistryException When the value cannot be read.
   */
  public RegistryValue getDefaultValue() throws NoSuchValueException, RegistryException {
    File  file = new File(folder, DEFAULT_VALUE);

    if (!file.exists())
      throw new NoSuchValueException("No default value in " + folder);
    try {
      return(new RegistryValue(Files.readAllBytes(file.toPath())));
    } catch (IOException e) {
      throw new RegistryException("Cannot read " + file + ": " + e);
    }
  }
}
