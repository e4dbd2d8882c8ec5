package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerNameNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of a {@link SessionSourceLocator} that finds {@link SessionSource} using
 * JNDI.
 *
 */
public class JndiSessionSourceLocator implements SessionSourceLocator {

    private InitialContext initCtx;

    private static final Log LOG = LogFactory.getLog(JndiSessionSourceLocator.class);

    public static final String JBOSS_PREFIX = "java:";

    public JndiSessionSourceLocator() {
    }

    public SessionSource locateSessionSource(String jndiName) throws BmcCtmServerNameNotFoundException {
        //lookup requires full jndi name in jboss
        if (EnvironmentUtils.isJBoss()) {
            //if already contains some java: prefix
            //then assume that user knows what he is doing
            //
            //if colon char is not anywhere in the text
            //then it does not corresponds to a valid Namespace
            // so add a java: prefix
            if (!jndiName.startsWith(JBOSS_PREFIX)) {
                // A name that already contains a colon, such as "java:" or another namespace, is
                // left unchanged.
                if (jndiName.indexOf(':') == -1) {
                    jndiName = JBOSS_PREFIX + jndiName;
                }
            }
        }
        // post jndi name correction, now let's see what lookup we're doing
        if (LOG.isDebugEnabled()) {
            LOG.debug("Jndi - Looking up session for server:" + jndiName);
        }

        SessionSource result = null;
        try {
            //$JL-EXC$$JL-SEC$
            result = lookupSessionSource(jndiName);
        } catch (NamingException ex) {
            // Lookup failures are reported as an unknown server, with the corrected name that was
            // actually looked up.
            throw new BmcCtmServerNameNotFoundException("Unknown server:" + jndiName, ex);
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("Jndi - Completed lookup for :" + jndiName + ", result:" + result);
        }

        return result;
    }

    public void destroyLocator() {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Destroying JNDI session locator");
        }
        try {
            // Closing is best effort; the context is only created on first lookup, so it may never
            // have been opened.
            if (initCtx != null) {
                initCtx.close();
            }
        } catch (Exception ignored) {
            // nothing to do
        }
    }

    private SessionSource lookupSessionSource(String jndiName) throws NamingException {
        if (initCtx == null) {
            // The initial context is created lazily and reused for every later lookup by this
            // locator.
            initCtx = new InitialContext();
        }
        
        // The cast fails with ClassCastException if the bound object is not a SessionSource; that
        // exception is not wrapped.
        return (SessionSource) initCtx.lookup(jndiName);
    }

}
