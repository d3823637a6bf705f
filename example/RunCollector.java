import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.util.Vector;

/**
 * Plays the host's part: loads the collector named by the first argument, prints what it says
 * about itself, runs it and prints its messages.
 */
public class RunCollector {

  /**
   * @param args The class name of the collector.
   * @throws Exception When the collector cannot be loaded.
   */
  public static void main(String[] args) throws Exception {
    CollectorV2  collector = (CollectorV2) Class.forName(args[0]).newInstance();
    String[]     os        = collector.getCompatibleOS();

    System.out.println("Compatible OS: " + String.join(", ", os));
    System.out.println("Release: " + collector.getReleaseNumber());
    System.out.println(collector.getDescription());
    System.out.println("Parameters: " + collector.getParameters().size());

    CollectorV2.CollectorTable[]  tables = collector.getTables();

    for (int i = 0; i < tables.length; i++) {
      System.out.println("Table " + tables[i].getName() + ":");
      Vector  columns = tables[i].getColumns();

      for (int j = 0; j < columns.size(); j++)
        System.out.println("  " +
          ((CollectorV2.CollectorTable.Column) columns.elementAt(j)).getName());
    }

    Message[]  messages = collector.executeV2();

    for (int i = 0; i < messages.length; i++) {
      if (messages[i].isError()) {
        System.out.println(messages[i].getText());
        continue;
      }
      System.out.println(messages[i].getTableName());
      Vector  rows = messages[i].getDataVector();

      for (int j = 0; j < rows.size(); j++) {
        Object[]      row  = (Object[]) rows.elementAt(j);
        StringBuffer  line = new StringBuffer();

        for (int k = 0; k < row.length; k++)
          line.append(k == 0 ? "" : " ").append(row[k]);
        System.out.println(line);
      }
    }
  }
}
