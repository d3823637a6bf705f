// Stand-in for the host's collector framework, which is not on these machines. It holds only the
// members that AuditPolicyV1 and the example call; on a real host com.ibm.jac comes from the host.
package com.ibm.jac;

import java.util.Vector;

/**
 * A collector as the host drives it: what it says about itself, and its results.
 */
public abstract class CollectorV2 extends Collector {

  /**
   * @return The operating systems on which the collector works.
   */
  public abstract String[] getCompatibleOS();

  /**
   * @return The release number of the collector.
   */
  public abstract int getReleaseNumber();

  /**
   * @return The description of the collector.
   */
  public abstract String getDescription();

  /**
   * @return The parameters that the collector needs.
   */
  public abstract Vector getParameters();

  /**
   * @return The tables that the collector returns.
   */
  public abstract CollectorTable[] getTables();

  /**
   * @return The results: one message per table, or error messages.
   */
  public abstract Message[] executeV2();

  /**
   * A table that a collector returns, with its columns.
   */
  public static class CollectorTable {

    /** The table name. */
    private String name;
    /** The columns, in order. */
    private Vector columns = new Vector();

    /**
     * @param name The table name.
     */
    public CollectorTable(String name) {
      this.name = name;
    }

    /**
     * @return The table name.
     */
    public String getName() {
      return(name);
    }

    /**
     * @param column The column to add after the others.
     */
    public void addColumn(Column column) {
      columns.addElement(column);
    }

    /**
     * @return The Vector of Column instances, in order.
     */
    public Vector getColumns() {
      return(columns);
    }

    /**
     * A column of a table.
     */
    public static class Column {

      /** The column name. */
      private String name;
      /** The java.sql.Types type of the column. */
      private int type;
      /** The length of the column. */
      private int length;

      /**
       * @param name The column name.
       * @param type The java.sql.Types type.
       * @param length The length.
       */
      public Column(String name, int type, int length) {
        this.name = name;
        this.type = type;
        this.length = length;
      }

      /**
       * @return The column name.
       */
      public String getName() {
        return(name);
      }
    }
  }
}
