/*
 * Resource exception for the connector code that can carry a linked exception and shows it in its
 * text output: toString adds the root cause, and each printStackTrace variant prints the linked
 * exception's trace after its own.
 */
package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import com.zaldetra.ctmsrv.ctmapi.errors.ErrorCauseUtil;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.resource.ResourceException;

/**
 * ctmapi specific resource exception implemetation.
 * (i.e. for usage especially by the connector code).
 * For Java2Connect(J2C) - JCA 1.0 -1.5 api.
 */
public class CtmApiResourceException extends ResourceException {
  public static final String UNKNWON_ERROR_CODE = "GENERAL_ERROR";
  public static final String CONFIG_ERROR_CODE = "CONFIG_ERROR";
  public static final String SSL_CONFIG_ERROR_CODE = "SSL CONFIG ERROR";
  public static final String CONNECT_ERROR_CODE = "CONNECTION FAILED";
  public static final String SSL_REJECT_ERROR_CODE = "SSL CONNECTION REJECTED";
  //-----------------------------------------------------------------------------------------------------------
  public CtmApiResourceException(String reason) {
    super(reason);
  }

  //-----------------------------------------------------------------------------------------------------------
  public CtmApiResourceException(String reason, Exception linkedException) {
    // The cause is set through setLinkedException rather than passed to the superclass
    // constructor, so getLinkedException returns it; JcaCtmSessionSource reads that link to
    // rethrow a more specific connect exception.
    super(reason);
    this.setLinkedException(linkedException);
  }

  //-----------------------------------------------------------------------------------------------------------
  public String toString() {
    String str = getClass() + ":" + getMessage();
    Throwable rootCause = ErrorCauseUtil.getRootCause(this);
    // When the root-cause lookup returns an object other than this exception, its text is
    // appended; otherwise the string is just the class and the message.
    if (rootCause != this) {
      str = str + ", Root cause:" + rootCause;
    }
    return str;
  }

  //-----------------------------------------------------------------------------------------------------------
  public void printStackTrace(PrintStream s) {
    super.printStackTrace(s);
    Exception linked = getLinkedException();
    // After this exception's own trace, the linked trace follows under a divider line; nothing
    // extra is printed when no link was set.
    if (linked != null) {
      s.println("----- linked exception is:------------");
      linked.printStackTrace(s);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  public void printStackTrace(PrintWriter s) {
    super.printStackTrace(s);
    Exception linked = this.getLinkedException();
    if (linked != null) {
      s.println("----- linked exception is:------------");
      linked.printStackTrace(s);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  public void printStackTrace() {
    // Routes to the PrintStream overload so the no-argument form also prints the linked exception.
    printStackTrace(System.err);
  }
}
