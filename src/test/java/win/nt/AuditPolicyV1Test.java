package win.nt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs AuditPolicyV1 on a registry kept in a temporary folder.
 */
public class AuditPolicyV1Test {

  /** The folder that win.registry names. */
  @Rule
  public TemporaryFolder registry = new TemporaryFolder();

  /** The folder of the audit policy key. */
  private File key;

  /** Points win.registry at the temporary folder and makes the key. */
  @Before
  public void setUp() throws IOException {
    System.setProperty("win.registry", registry.getRoot().getPath());
    key = registry.newFolder("HKEY_LOCAL_MACHINE", "SECURITY", "Policy", "PolAdtEv");
  }

  /** Unsets win.registry. */
  @After
  public void tearDown() {
    System.clearProperty("win.registry");
  }

  /**
   * Writes 64 bytes as the key's default value: the flag at byte 1 and the event bytes at 9, 17,
   * ..., 57, then runs the collector.
   */
  private Message[] collect(int flag, int[] events) throws IOException {
    byte[]  data = new byte[64];

    data[1] = (byte) flag;
    for (int i = 0; i < events.length; i++)
      data[9 + 8 * i] = (byte) events[i];
    return(collect(data));
  }

  /** Writes the key's default value and runs the collector. */
  private Message[] collect(byte[] data) throws IOException {
    FileOutputStream  out = new FileOutputStream(new File(key, "@"));

    out.write(data);
    out.close();
    return(new AuditPolicyV1().executeV2());
  }

  /** Returns the data row of a single data message, after checking the column-name row. */
  private static Object[] row(Message[] messages) {
    assertEquals(1, messages.length);
    assertFalse(messages[0].isError());
    assertEquals("WINNT_AUDIT_POLICY_V1", messages[0].getTableName());
    Vector  rows = messages[0].getDataVector();

    assertEquals(2, rows.size());
    assertEquals("SHUTDOWN_RESTART_SUCCESS", ((Object[]) rows.elementAt(0))[0]);
    return((Object[]) rows.elementAt(1));
  }

  /** Returns the text of a single error message. */
  private static String error(Message[] messages) {
    assertEquals(1, messages.length);
    assertTrue(messages[0].isError());
    return(messages[0].getText());
  }

  /** Returns the Short values of a row. */
  private static Object[] shorts(int[] values) {
    Object[]  row = new Object[values.length];

    for (int i = 0; i < values.length; i++)
      row[i] = new Short((short) values[i]);
    return(row);
  }

  /** Job 1: the collector describes itself and its table. */
  @Test
  public void describesItselfToTheHost() {
    AuditPolicyV1  collector = new AuditPolicyV1();

    assertArrayEquals(new String[] {"Windows NT"}, collector.getCompatibleOS());
    assertEquals(6, collector.getReleaseNumber());
    assertTrue(collector.getDescription().contains("SECURITY\\Policy\\PolAdtEv"));
    assertEquals(0, collector.getParameters().size());

    CollectorV2.CollectorTable[]  tables = collector.getTables();

    assertEquals(1, tables.length);
    assertEquals("WINNT_AUDIT_POLICY_V1", tables[0].getName());
    Vector  columns = tables[0].getColumns();

    assertEquals(14, columns.size());
    assertEquals("SHUTDOWN_RESTART_SUCCESS",
      ((CollectorV2.CollectorTable.Column) columns.elementAt(0)).getName());
    assertEquals("USR_GRP_MGMT_FAILURE",
      ((CollectorV2.CollectorTable.Column) columns.elementAt(13)).getName());
  }

  /** Job 2: each event byte gives its success and failure pair, all four codes among them. */
  @Test
  public void collectsThePolicyFromTheEventBytes() throws IOException {
    assertArrayEquals(shorts(new int[] {0, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, 0, 1, 0}),
      row(collect(1, new int[] {0, 1, 2, 3, 3, 0, 1})));
  }

  /** Job 3: short data is reported with the catalog's text. */
  @Test
  public void reportsShortData() throws IOException {
    assertEquals("HCVWN0001E The registry key containing the audit policy information does " +
      "not contain the required data.", error(collect(new byte[63])));
  }

  /** Auditing disabled, or no default value, gives all zeros whatever the event bytes say. */
  @Test
  public void disabledAuditingGivesAllZeros() throws IOException {
    Object[]  zeros = shorts(new int[14]);

    assertArrayEquals(zeros, row(collect(0, new int[] {3, 3, 3, 3, 3, 3, 3})));
    new File(key, "@").delete();
    assertArrayEquals(zeros, row(new AuditPolicyV1().executeV2()));
  }

  /** An unknown event byte or flag byte is reported with its value. */
  @Test
  public void reportsUnknownBytes() throws IOException {
    assertEquals("HCVWN0002E The registry data contains an unknown value: 4.",
      error(collect(1, new int[] {0, 0, 0, 0, 0, 0, 4})));
    assertEquals("HCVWN0002E The registry data contains an unknown value: 2.",
      error(collect(2, new int[0])));
  }

  /** A missing key, or no registry at all, is reported. */
  @Test
  public void reportsRegistryFailures() {
    key.delete();
    assertEquals("HCVWN0003E The audit policy is not configured.",
      error(new AuditPolicyV1().executeV2()));
    System.clearProperty("win.registry");
    assertTrue(error(new AuditPolicyV1().executeV2()).contains("win.registry"));
  }

  /** A good run and a rejected flag byte each trace an exit after the entry. */
  @Test
  public void tracesAnExitForEachEntry() throws IOException {
    final int[]  open = new int[1];
    AuditPolicyV1  collector = new AuditPolicyV1() {
      public void entry(Object obj, String method) { open[0]++; }
      public void exit(Object obj, String method) { open[0]--; }
    };

    collect(1, new int[0]);
    collector.executeV2();
    assertEquals(0, open[0]);
    collect(2, new int[0]);
    collector.executeV2();
    assertEquals(0, open[0]);
  }
}
