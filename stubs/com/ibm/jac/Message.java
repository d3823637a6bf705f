// Stand-in for the host's collector framework, which is not on these machines. It holds only the
// members that AuditPolicyV1 and the example call; on a real host com.ibm.jac comes from the host.
package com.ibm.jac;

import java.util.Vector;

/**
 * A result of a collector: the rows of one table, or an error text.
 */
public class Message {

  /** The table name; null for an error message. */
  private String tableName;
  /** Whether this is an error message. */
  private boolean error;
  /** The error text; null for a data message. */
  private String text;
  /** The rows, each an Object array. */
  private Vector dataVector = new Vector();

  /**
   * @param tableName The name of the table whose rows this message holds.
   */
  public Message(String tableName) {
    this.tableName = tableName;
  }

  /**
   * Builds an error message.
   * @param text The error text.
   * @return The error message.
   */
  static Message error(String text) {
    Message  message = new Message(null);

    message.error = true;
    message.text = text;
    return(message);
  }

  /**
   * @return The table name.
   */
  public String getTableName() {
    return(tableName);
  }

  /**
   * @return True for an error message.
   */
  public boolean isError() {
    return(error);
  }

  /**
   * @return The error text.
   */
  public String getText() {
    return(text);
  }

  /**
   * @return The Vector of rows.
   */
  public Vector getDataVector() {
    return(dataVector);
  }
}
