package com.zaldetra.ctmsrv.ctmapi.connector.j2c;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;

/**
 * For JCA 1.0 and 1.5.
 * <p> connection life events are fired after an error occured and locally a forced disconnect occures.
 * <p> the real connection to the server is terminated. all session related resources are released .
 */
public abstract class AbstractManagedConnection implements ManagedConnection {
  /**
   * Raw list guarded by synchronizing on itself; the fire methods iterate over a copy taken under
   * that lock.
   */
  protected final List eventListeners = new ArrayList();

  //-----------------------------------------------------------------------------------------------------------

  /**
   * Adds an event listener. <p/>
   *
   * @param listener
   */
  public void addConnectionEventListener(ConnectionEventListener listener) {
    synchronized (eventListeners) {
      eventListeners.add(listener);
    }
  }

  //-----------------------------------------------------------------------------------------------------------

  /**
   * removes an event listener. <p/>
   *
   * @param listener
   */
  public void removeConnectionEventListener(ConnectionEventListener listener) {
    synchronized (eventListeners) {
      eventListeners.remove(listener);
    }
  }
  //-----------------------------------------------------------------------------------------------------------
  /*
   * <p> Fire connection close to all the listeners.
   *
   * @param connectionHandle The handle that was closed.
   */
  protected void fireConnectionClosed(JcaSessionHandle connectionHandle) {
    // Nothing to notify, so no event object is built.
    if (eventListeners.size() == 0) {
      return;
    }
    ConnectionEvent event =
      new ConnectionEvent(this,
                          ConnectionEvent.CONNECTION_CLOSED);
    // Listeners identify which handle closed through the event's connection handle.
    event.setConnectionHandle(connectionHandle);

    // A copy of the list, so a listener added or removed during dispatch is neither skipped nor
    // visited twice.
    Object[] listeners;
    synchronized (eventListeners) {
      listeners = eventListeners.toArray();
    }
    for (int i = 0; i < listeners.length; i++) {
      ConnectionEventListener listener =
        (ConnectionEventListener) listeners[i];
      listener.connectionClosed(event);
    }
  }

  //-----------------------------------------------------------------------------------------------------------
  /*
   * <p> Fire connection errorOccurred to all the listeners.
   *
   * @param connectionHandle The handle on which the error occurred.
   */
  protected void fireConnectionErrorOccurred(JcaSessionHandle connectionHandle, Exception ex) {
    // Same early exit as for close events when no listener is registered.
    if (eventListeners.size() == 0) {
      return;
    }
    ConnectionEvent event =
      new ConnectionEvent(this,
                          ConnectionEvent.CONNECTION_ERROR_OCCURRED, ex);
    event.setConnectionHandle(connectionHandle);

    Object[] listeners;
    synchronized (eventListeners) {
      listeners = eventListeners.toArray();
    }
    for (int i = 0; i < listeners.length; i++) {
      ConnectionEventListener listener =
        (ConnectionEventListener) listeners[i];
      listener.connectionErrorOccurred(event);
    }
  }

  /**
   * Kept only for the container's get/set contract; nothing in this class writes to it.
   */
  private PrintWriter logWriter;

  /**
   * logging.
   *
   * @param out
   */
  public void setLogWriter(PrintWriter out) {
    this.logWriter = out;
  }

  public PrintWriter getLogWriter() {
    return logWriter;
  }

  //-----------------------------------------------------------------------------------------------------------
}
