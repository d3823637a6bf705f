// Stand-in for the host's collector framework, which is not on these machines. It holds only the
// members that AuditPolicyV1 and the example call; on a real host com.ibm.jac comes from the host.
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of every collector: tracing, logging and error messages.
 */
public abstract class Collector {

  /**
   * Writes an entry trace line to standard error.
   * @param obj The object whose method is entered.
   * @param method The name of the method.
   */
  public void entry(Object obj, String method) {
    System.err.println("ENTRY " + obj.getClass().getName() + "." + method);
  }

  /**
   * Writes an exit trace line to standard error.
   * @param obj The object whose method is left.
   * @param method The name of the method.
   */
  public void exit(Object obj, String method) {
    System.err.println("EXIT " + obj.getClass().getName() + "." + method);
  }

  /**
   * Writes the stack trace of an exception to standard error.
   * @param e The exception.
   * @param obj The object whose method caught it.
   * @param method The name of the method.
   */
  public void stackTrace(Throwable e, Object obj, String method) {
    System.err.println("EXCEPTION in " + obj.getClass().getName() + "." + method);
    e.printStackTrace();
  }

  /**
   * Returns an error message whose text is looked up in a catalog.
   * @param id The message ID, the key in the catalog.
   * @param catalog The name of the ResourceBundle.
   * @param text The text used when the catalog or the key is missing.
   * @return An error Message.
   */
  public Message errorMessage(String id, String catalog, String text) {
    return(errorMessage(id, catalog, text, null));
  }

  /**
   * Returns an error message whose text is looked up in a catalog and formatted with arguments.
   * @param id The message ID, the key in the catalog.
   * @param catalog The name of the ResourceBundle.
   * @param text The text used when the catalog or the key is missing.
   * @param args The arguments for the {n} places in the text.
   * @return An error Message.
   */
  public Message errorMessage(String id, String catalog, String text, Object[] args) {
    return(Message.error(resolve(id, catalog, text, args)));
  }

  /**
   * Returns an error message carrying the exception's own message.
   * @param e The exception.
   * @return An error Message.
   */
  public Message errorMessage(Exception e) {
    return(Message.error(e.getMessage()));
  }

  /**
   * Writes a message, looked up in a catalog, to standard error.
   * @param id The message ID, the key in the catalog.
   * @param catalog The name of the ResourceBundle.
   * @param text The text used when the catalog or the key is missing.
   */
  public void logMessage(String id, String catalog, String text) {
    System.err.println(resolve(id, catalog, text, null));
  }

  /**
   * Looks the text up in the catalog, falling back to the given text, and formats it.
   */
  private String resolve(String id, String catalog, String text, Object[] args) {
    String  pattern = text;

    try {
      pattern = ResourceBundle.getBundle(catalog).getString(id);
    } catch (MissingResourceException e) {
      // No such catalog or key: the caller's text is used.
    }
    return(MessageFormat.format(pattern, args));
  }
}
