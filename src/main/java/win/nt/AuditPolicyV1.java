package win.nt;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;

import java.util.Vector;

import win.utils.NoSuchKeyException;
import win.utils.NoSuchValueException;
import win.utils.RegistryException;
import win.utils.RegistryKey;

/**
 * This class determines the audit policy of a Windows NT
 * system from the audit policy registry key.
 * @see CollectorV2
 */
public class AuditPolicyV1 extends CollectorV2{

  /**
   * Reported by getReleaseNumber.
   */
  private static final int    RELEASE    = 6;
  private static final String[] TABLENAME   = {
    "WINNT_AUDIT_POLICY_V1"
  };

  // Name of subkey path.
  private static final String  AUDIT_POLICY_TOP_KEY =
  "HKEY_LOCAL_MACHINE";
  private static final String  AUDIT_POLICY_SUB_KEY =
  "SECURITY\\Policy\\PolAdtEv";

  private static final String  DESCRIPTION   =
    "Description:Determines the audit policy of a Windows" +
    " NT system. RegistryKey: HKEY_LOCAL_MACHINE\\SECURITY\\Policy\\PolAdtEv";

  /**
   * Reported by getCompatibleOS.
   */
  private static final String[] COMPATIBLE_OS   = {"Windows NT"};

  //Table definition
  private static final CollectorV2.CollectorTable.Column[][] TABLE_DEFINITION   =
  {
    {
        // This array lists the possible audit policy
        // attributes.  Two are defined for each, one for
        // success events and one for failure events.  Each
        // attribute is 16 bits wide and is defined to keep
        // the data simple.
        new CollectorV2.CollectorTable.Column ("SHUTDOWN_RESTART_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("SHUTDOWN_RESTART_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("LOGON_LOGOFF_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("LOGON_LOGOFF_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("FILE_OBJECT_ACCESS_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("FILE_OBJECT_ACCESS_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("USEOF_USER_RIGHTS_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("USEOF_USER_RIGHTS_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("PROCESS_TRACKING_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("PROCESS_TRACKING_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("SECURITY_POL_CHNGS_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("SECURITY_POL_CHNGS_FAILURE",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("USR_GRP_MGMT_SUCCESS",
                     5, 0),
        new CollectorV2.CollectorTable.Column ("USR_GRP_MGMT_FAILURE",
                     5, 0)
    }
  };

  // Values defining the meaning of register values.
  private static final short TRUE = 1, FALSE = 0;


  /**
   * getClass() gives the runtime class, so a subclass gets its own name here and its own message
   * catalog.
   */
  private final String COLLECTOR_NAME = this.getClass().getName();
  private static final String COMMON_MESSAGE_CATALOG =
    "com.ibm.jac.msg.CollectorMessages";
  /**
   * Derived from the class name. For this class it is "win.nt.AuditPolicyV1Messages", which must
   * match the bundle class name.
   */
  private final  String COLLECTOR_MESSAGE_CATALOG   =
  new StringBuffer().append(COLLECTOR_NAME).append("Messages")
  .toString();

  /**
   * Used for entry and exit tracing and as an argument in the unhandled-exception message.
   */
  private static final String EXECUTE_METHOD_NAME     =
          "executeV2()";



  /**
  * This method returns a list of compatible operating systems.
  * @return A list of operating systems on which this collector is
  *         guaranteed to work.
  */
  public String[]  getCompatibleOS() {

    return(COMPATIBLE_OS);
  }


  /**
  * This method returns the release number of this collector.
  * @return The release number of this collector.
  */
  public int  getReleaseNumber() {

    return(RELEASE);
  }


  /**
  * This method returns a description of this collector.
  * @return A string containing a description of this collector.
  */
  public String  getDescription() {

    return(DESCRIPTION);
  }


  /**
  * This method returns a vector, the elements of which contain
  * Parm class instances that define the list of parameters that
  * required by this collector.  Since this collector does not
  * have any required parameters, the Vector will be
  * empty.
  * @return A Vector containing the parameters needed to drive
  *         this collector.
  */
  public Vector  getParameters() {

    // No parameters are needed, so a new empty Vector is returned on each call.
    return(new Vector());
  }


  /**
  * This method returns descriptions of the collector tables used
  * to return the results of this collector, including their
  * column definitions.
  * @return An array of CollectorTable instances that identify the
  *         tables that this collector returns.
  */
  public CollectorV2.CollectorTable[]  getTables() {

    // TABLENAME and TABLE_DEFINITION are indexed together and must have the same outer length.
    CollectorV2.CollectorTable  tables[]      =
    new CollectorV2.CollectorTable[TABLENAME.length];

    for (int i = 0; i < TABLENAME.length; i++)
      tables[i] = new CollectorV2.CollectorTable(TABLENAME[i]);

    for (int i = 0; i < TABLENAME.length; i++)
      for (int j = 0; j < TABLE_DEFINITION[i].length; j++)
  tables[i].addColumn(TABLE_DEFINITION[i][j]);

    return(tables);
  }


  /**
  * This method returns the results of this collector.
  * It accesses the registry to determine the state of
  * the audit policy attributes.
  * @return An array of Message instances containing the
  *         data returned by this collector.
  */
  public Message[]  executeV2() {
    Object[]  columns;

    entry(this, EXECUTE_METHOD_NAME);

    // One message per table. The first data element of each is the column-name row.
    Message[]  messages    = new Message[TABLENAME.length];
    Vector[]   columnVectors = new Vector[TABLENAME.length];
    CollectorV2.CollectorTable[]   tables       = getTables();

    for (int i = 0; i < TABLENAME.length; i++) {
      messages[i] = new Message(TABLENAME[i]);
      columnVectors[i] = tables[i].getColumns();

      String   colNames[]   = new String[columnVectors[i].size()];

      for (int j = 0; j < columnVectors[i].size(); j++)
        colNames[j] = ((CollectorV2.CollectorTable.Column)
                      columnVectors[i].elementAt(j)).getName();

      // Add the column names.
      messages[i].getDataVector().addElement(colNames);
    }

    try {
      // Get the audit registry key.
      RegistryKey     auditKey   = new RegistryKey(AUDIT_POLICY_TOP_KEY +
                                                   '\\' + AUDIT_POLICY_SUB_KEY);
      // Get the data of the default value associated with it.
      byte           data[]      = auditKey.getDefaultValue().getByteData();

      // If the data byte array is not the size we expect,  bail.
      if (data.length < 64) {
        exit(this, EXECUTE_METHOD_NAME);
        // The highest offset read is 57, so at least 64 bytes keeps every read in bounds. A
        // shorter value is reported as an error instead of a partial row.
        return(new Message[]
               {errorMessage("HCVWN0001E",
                COLLECTOR_MESSAGE_CATALOG,
                "The registry key containing the audit policy " +
                "information does not contain the required data.")});
      }

      // One slot per defined column (14), filled from the registry bytes or set to FALSE.
      columns = new Object[columnVectors[0].size()];

      // Test to see if the field is enabled or not.
      if (data[1] == TRUE) {  // Audit items are enabled
        // Each success/failure column pair is encoded in one byte,
        // starting at offset 9 with entries 8 bytes apart.
        int   col, byteptr;
        // Each pass fills two columns, success then failure. The column index advances once in the
        // switch and once in the loop header, and the byte offset advances by 8. For 14 columns
        // this reads offsets 9, 17, 25, 33, 41, 49 and 57. The column count must therefore stay
        // even, and the pairs must keep this order.
        for (col = 0, byteptr = 9; col < columnVectors[0].size();
             col++, byteptr += 8) {
          // Extract and report the data for the column.
          switch (data[byteptr]) {
          // The low bit of the byte is success and the next bit is failure: 0 means neither, 1
          // success only, 2 failure only, 3 both.
          case 0:
            columns[col++] = new Short(FALSE);
            columns[col]   = new Short(FALSE); // success = 0, failure = 0
            break;
          case 1:
            columns[col++] = new Short(TRUE);
            columns[col]   = new Short(FALSE); // success = 1, failure = 0
            break;
          case 2:
            columns[col++] = new Short(FALSE);
            columns[col]   = new Short(TRUE); // success = 0, failure = 1
            break;
          case 3:
            columns[col++] = new Short(TRUE);
            columns[col]   = new Short(TRUE); // success = 1, failure = 1
            break;
          // Any other byte discards the whole result and returns only an error message carrying
          // the raw value.
          default:
            exit(this, EXECUTE_METHOD_NAME);
            return(new Message[]
                   {errorMessage("HCVWN0002E",
                    COLLECTOR_MESSAGE_CATALOG,
                    "The registry data contains an unknown value: {0}.",
                    new Object[] {new Byte(data[byteptr])})});
          }
        }
      } else if (data[1] != FALSE) {
        // A flag byte that is neither 1 nor 0 is rejected instead of being read as enabled or
        // disabled.
        exit(this, EXECUTE_METHOD_NAME);
        return(new Message[]
               {errorMessage("HCVWN0002E",
                COLLECTOR_MESSAGE_CATALOG,
                "The registry data contains an unknown value: {0}.",
                new Object[] {new Byte(data[1])})});
      // Auditing is not enabled.  Report the value but no other event.
      } else {
        // With auditing disabled the per-event bytes are not read. Every column reports FALSE.
        for (int col = 0; col < columnVectors[0].size(); col++)
          columns[col] = new Short(FALSE);   // success = 0, failure = 0
      }

      // The row follows the column-name row, so the data vector holds the names first and then one
      // data row.
      messages[0].getDataVector().addElement(columns);
    } catch (NoSuchKeyException e) {       // No audit key exists in the registry.
      stackTrace(e, this, EXECUTE_METHOD_NAME);

      exit(this, EXECUTE_METHOD_NAME);
      // Each early return calls exit first so entry and exit tracing stay paired.
      return(new Message[]
             {errorMessage("HCVWN0003E",
              COLLECTOR_MESSAGE_CATALOG,
              "The audit policy is not configured.")});
    } catch (NoSuchValueException nsve) {
      // No default value exists.  Auditing is not enabled.
      columns = new Object[columnVectors[0].size()];
      // A missing default value is treated as auditing disabled. The all-FALSE row is still
      // returned, and only a warning is logged.
      for (int col = 0; col < columnVectors[0].size(); col++)
        columns[col] = new Short(FALSE);   // success = 0, failure = 0

      messages[0].getDataVector().addElement(columns);

      logMessage("HCVWN0004W",
                COLLECTOR_MESSAGE_CATALOG,
                "Auditing is not enabled because no default value exists " +
                "in the registry key HKEY_LOCAL_MACHINE\\SECURITY\\Policy\\PolAdtEv.");

    } catch (RegistryException e) {
      stackTrace(e, this, EXECUTE_METHOD_NAME);

      exit(this, EXECUTE_METHOD_NAME);
      // Any registry failure not handled by the catches above is passed through as the exception's
      // own error message.
      return(new Message[] {errorMessage(e)});
    } catch (Exception e) {
      stackTrace(e, this, EXECUTE_METHOD_NAME);

      exit(this, EXECUTE_METHOD_NAME);
      // Uses the common catalog rather than this collector's catalog.
      return(new Message[]
             {errorMessage("HCVHC0000E",
              COMMON_MESSAGE_CATALOG,
              "The {0} collector encountered an exception in the {1} " +
              "method.The following exception was not handled: {2}",
              new Object[]
              {COLLECTOR_NAME,
               EXECUTE_METHOD_NAME,
               e.getClass().getName()
              })
             });
    }

    exit(this, EXECUTE_METHOD_NAME);
    return(messages);
  }

}  // end of AuditPolicyV1 class definition
