/*
 * Supplies the message texts for the audit policy collector as a list resource bundle, where
 * getContents returns the contents_ table that pairs each tag constant with its text. The
 * collector builds its catalog name from its class name plus "Messages", which for AuditPolicyV1
 * gives this bundle's CLASS_NAME, and passes it with every tag.
 */
package win.nt;

import java.util.ListResourceBundle;

/**
 * Message resource bundle for Jac collector win.nt.AuditPolicyV1.class
 */
public class AuditPolicyV1Messages extends ListResourceBundle {
  private static final String COPYRIGHT =
    "Confidential Source Materials 0000-X00 " +
    "(C) Copyright Example Corp. 2004 The source " +
    "code for this program is not published or otherwise divested of " +
    "its trade secrets, irrespective of what has been deposited with " +
    "the U.S. Copyright Office.";

  /** The class name. */
  public static final String CLASS_NAME = "win.nt.AuditPolicyV1Messages";

  /** The description message tag. */
  public static final String description = "description";
  /** The HCVWN0001E tag. */
  public static final String HCVWN0001E = "HCVWN0001E";
  /** The HCVWN0002E tag. */
  public static final String HCVWN0002E = "HCVWN0002E";
  /** The HCVWN0003E tag. */
  public static final String HCVWN0003E = "HCVWN0003E";
  /** The HCVWN0004W tag. */
  public static final String HCVWN0004W = "HCVWN0004W";

  /** Gets the content of the bundle */
  public Object[][] getContents() { return contents_; }

  /**
   * Each error or warning text starts with its own tag and otherwise repeats the default text the
   * collector passes with that tag, so a wording change belongs in both places; {0} in HCVWN0002E
   * receives the unexpected byte value.
   */
  private static final Object[][] contents_ = {
    {description, "Description: Determines the audit policy of a Windows " +
     "NT system. Registry Key: HKEY_LOCAL_MACHINE\\SECURITY\\Policy" +
     "\\PolAdtEv"},
    {HCVWN0001E, HCVWN0001E + " The registry key containing the " +
     "audit policy information does not contain the required data."},
    {HCVWN0002E, HCVWN0002E + " The registry data contains an " +
     "unknown value: {0}."},
    {HCVWN0003E, HCVWN0003E + " The audit policy is not configured."},
    {HCVWN0004W, HCVWN0004W + " Auditing is not enabled because no " +
     "default value exists in the registry key HKEY_LOCAL_MACHINE" +
     "\\SECURITY\\Policy\\PolAdtEv."}
  };
}
