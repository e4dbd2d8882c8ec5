package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.connector.standalone.LocalSessionSourceRepository;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.AbstractCtmConnectException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmClientInternalException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitDataNotValidException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitFileNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInitNotRequiredException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInternalErrorException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerMissingRequestIdException;
import com.zaldetra.ctmsrv.ctmapi.id.DefaultIdGeneratorFactory;
import com.zaldetra.ctmsrv.ctmapi.id.IdGenerator;
import com.zaldetra.ctmsrv.ctmapi.util.DefaultResource;
import com.zaldetra.ctmsrv.ctmapi.util.EnvironmentUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * {@code BmcCtmServerAccess} - the default implementation of {@link ServerAccess} .
 */
public class BmcCtmServerAccess implements ServerAccess {
    private static final Log LOG = LogFactory.getLog(BmcCtmServerAccess.class);


    /**
     * The single instance is created when the class loads, so the environment is checked and the
     * id generator is started exactly once per class loader.
     */
    private static BmcCtmServerAccess ourInstance=new BmcCtmServerAccess();

    private SessionSourceLocator sessionSourceLocator;
    private IdGenerator idGenerator;

    /**
     * creates a new instance.
     */
    private BmcCtmServerAccess(){
        // In a J2EE container the locator is set here and initialize must not be called.
        // Standalone, the locator stays null until initialize is called.
        final boolean isJ2ee= EnvironmentUtils.isJ2EE();
        if (isJ2ee) {
            //running in a j2ee container: will use the {@link JndiSessionSourceLocator}:
            this.sessionSourceLocator= new JndiSessionSourceLocator();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Initializing BmcCtmServerAccess - J2EE Environment "+ getEnvironmentInfoString());
            }
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("BmcCtmServerAccess in J2SE environmet, waiting for explicit initialization . "+getEnvironmentInfoString());
            }
        }
        //instantiating id generator(may throw exception!) :
        try {
            // A failure to start the id generator is wrapped as an unchecked client error. Because
            // this runs during class loading, the class then cannot be used.
            this.idGenerator= DefaultIdGeneratorFactory.getIdGenerator();
        } catch(final Exception ex){
            throw new BmcCtmClientInternalException("Unexpected error starting id generator", ex);
        }

    }


    private static String getEnvironmentInfoString() {
        return new StringBuffer()
                .append("JDK:")
                .append(System.getProperty("java.version"))
                .append("(")
                .append(System.getProperty("java.vendor"))
                .append(")")
                .toString();
    }

    /**
     * Initializes the API with the the server connection repository information from properties file.
     * Re-initialization of an already initialized instance is ignored.
     *
     * @param sessionSourceRepositoryPath - may be either:
     *                                    (1) absolute system path if the file is in the file system.
     *                                    (2) a resource relative path if the file is somewhere in the classpath.
     * @throws BmcCtmServerInitFileNotFoundException - if the server address information file could not be located.
     * @throws BmcCtmServerInitNotRequiredException   - if the API runs in a J2EE container. In this case it uses JNDI for
     *                                                locating the session info.
     * @throws BmcCtmServerInitDataNotValidException  - in case the file could be found but contains invalid data.
     */
    public synchronized void initialize(final String sessionSourceRepositoryPath)
            throws BmcCtmServerInitFileNotFoundException, BmcCtmServerInitDataNotValidException {
        final boolean isJ2ee= EnvironmentUtils.isJ2EE();
        if (isJ2ee) {
            throw new BmcCtmServerInitNotRequiredException();
        }
        // A second initialize keeps the first locator and only logs a warning, so changing the
        // file takes uninitialize followed by initialize.
        if (this.sessionSourceLocator==null) {
            LOG.info("Initializing BmcCtmServerAccess from file:"+sessionSourceRepositoryPath + ", running on:"+getEnvironmentInfoString());
            this.sessionSourceLocator= new LocalSessionSourceRepository(new DefaultResource(sessionSourceRepositoryPath));
        } else {
            LOG.warn("Warning: ignoring re-initialization of BmcCtmServerAccess from file:"+sessionSourceRepositoryPath);
        }
    }

    /**
     * uninitializes the repository. May be called only if running in a J2SE (standalone) environment.
     * This will close all connections in the local connection pool and will specifically
     * must be used if a new {@code BmcCtmServerAccess} singleton instance will be created by the same class loader.
     *
     * @throws BmcCtmServerInitNotRequiredException - if called in a J2EE environment( for which initialization is not
     *                                              required, since the server connection data are retreived from JNDI)
     */
    public synchronized void uninitialize() throws BmcCtmServerInitNotRequiredException{
        final boolean isJ2ee= EnvironmentUtils.isJ2EE();
        if (isJ2ee) {
            throw new BmcCtmServerInitNotRequiredException();
        }
        // Calling uninitialize when nothing is initialized does nothing.
        if (this.sessionSourceLocator== null) {
            return;
        }

        LOG.info("Un-initializing BmcCtmServerAccess ");
        // The locator is destroyed first and the field is cleared afterwards, so the pooled
        // connections are released before the API reports itself as uninitialized.
        this.sessionSourceLocator.destroyLocator();
        this.sessionSourceLocator=null;
    }

    /**
     * returns the singleton instance of this class.
     *
     * @return the singleton instance of this class.
     */
    public static BmcCtmServerAccess getInstance() {
        return ourInstance;
    }

    /**
     * @inheritDoc
     */
    public String generateRequestId(final String ctmName) throws BmcCtmAPIException{
        if (LOG.isDebugEnabled()) {
            LOG.debug("Generating request id ( server: "+ctmName +")...");
        }
        // Id generation needs no server session, but it still requires the API to be initialized.
        verifyInitialized();
        final String reqId= idGenerator.generateUniqueId();
        if (LOG.isDebugEnabled()) {
            LOG.debug("Generated request id ( server:"+ctmName +") :"+reqId);
        }
        return reqId;
    }


    /**
     * @inheritDoc
     */
    public ServerStatus serverStatus(final String ctmName) throws BmcCtmAPIException{
        // The status stays null until one attempt succeeds; a null status after the loop marks
        // total failure.
        ServerStatus status= null;
        Throwable exception= null;
        long start=0;
        if (LOG.isDebugEnabled()) {
            LOG.debug("Querying server status ( server: "+ctmName+")...");
            start= System.currentTimeMillis();
        }
        verifyInitialized();
        final SessionSource source= sessionSourceLocator.locateSessionSource(ctmName);
        // The session source is looked up once per call, and every retry uses the same address and
        // retry settings.
        final int maxRetry= getIntValue(source.getMaxRetry());
        final int retryInterval= source.getRetryInterval().getMiliseconds();
        doAssert(maxRetry>=1,"should retry at least once!");
        int retryCount;
        for (retryCount=1;retryCount<=maxRetry;retryCount++) {
            Session session=null;
            try {
                session= getSession(source, "orderResults" );
                status= session.serverStatus();
                break;
            } catch (final Throwable ex){
                exception= ex;
                closeSession(session);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed while (re-)trying to get serverStatus for:"
                            +ctmName+", iteration:"+retryCount+"/"+maxRetry+", error:"+ex.toString(),ex);
                }
                // This is the same retry rule as in order: stop on the last attempt or on a
                // failure that retrying cannot cure, and otherwise wait retryInterval
                // milliseconds.
                if (retryCount==maxRetry) {
                    break;
                }
                if (!exceptionJustifiesRetry(ex)) {
                    break;
                }
                sleep(retryInterval);
            } finally{
                closeSession(session);
            }
        }
        // A failed status query is not thrown. Once the retries are used up, the server is
        // reported as NOT_CONNECTED.
        if (status!=null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Received status ( server: "+ctmName+") : "+status+","
                        + formatTimeSince(start));
            }
            return status;
        }
        //else, it was a failure, which we map to "not connected":
        doAssert(exception!=null,"status is missing but no exception is indicated, server is:"+ctmName);
        if (LOG.isDebugEnabled()) {
            // A status query that gives up leaves the loop at a retryCount no higher than
            // maxRetry, so the logged count is the number of attempts made.
            LOG.debug("ServerStatus giving up after "+retryCount+" iterations, assuming NOT_CONNECTED ( server: "+ctmName+") : "+exception+","
                    + formatTimeSince(start));
        }
        return ServerStatus.NOT_CONNECTED;
    }

    /**
     * @inheritDoc
     */
    public void order(final String ctmName,final OrderRequest orderData) throws BmcCtmAPIException{
        long start=0;
        if (LOG.isDebugEnabled()) {
            LOG.debug("order( server: "+ctmName+") :"+orderData);
            start= System.currentTimeMillis();
        }
        // The request id is checked before initialization, so a missing id is reported even when
        // the API has not been initialized.
        if(orderData== null || orderData.getReqId()== null) {
            throw new BmcCtmServerMissingRequestIdException("missing request id");
        }
        final String reqId = orderData.getReqId();
        verifyInitialized();
        boolean orderSuccess= false;
        Throwable exception= null;

        final SessionSource source= sessionSourceLocator.locateSessionSource(ctmName);
        // A null maxRetry becomes 0, which fails the assertion below instead of silently skipping
        // the loop.
        final int maxRetry= getIntValue(source.getMaxRetry());
        final int retryInterval= source.getRetryInterval().getMiliseconds();
        doAssert(maxRetry>=1,"should retry at least once!" );
        int retryCount;
        for (retryCount=1;retryCount<=maxRetry;retryCount++) {
            // The session is declared inside the loop, so each attempt opens its own session and
            // the finally block never closes one from an earlier attempt.
            Session session=null;
            try {
                session= getSession(source, "order" );
                session.order(orderData);
                orderSuccess= true;
                // Success must be set and the loop left inside the try, before any catch runs; the
                // finally block still closes the session, so it goes back to its source on success
                // as well as on failure.
                break; //break here (and not in the catch block, bELOW)!
            } catch (BmcCtmDuplicateRequestWarning warn){
                //this is not an error: we do nothing with the exception
                orderSuccess= true;
                // A duplicate-request warning means the server already holds this request id, so
                // it counts as a successful order and is never retried or rethrown.
                break; //break here (and not in the catch block, bELOW)!
            } catch (final Throwable ex){
                // Only the most recent failure is kept; when the attempts run out, that is the
                // exception the caller sees.
                exception= ex;
                closeSession(session);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed while (re-)trying to order on:"+ ctmName + ",request id:" + reqId+", iteration:"+retryCount+"/"+maxRetry+", error:"+ex.toString(),ex);
                }
                // On the last attempt the loop ends without sleeping, so a caller never waits a
                // retry interval that is followed by no attempt.
                if (retryCount==maxRetry) {
                    break;
                }
                // Only connection failures and server internal errors are retried; any other
                // failure, such as bad request data, ends the loop after one attempt.
                if (!exceptionJustifiesRetry(ex)) {
                    break;
                }
                sleep(retryInterval);
            } finally{
                closeSession(session);
            }
        }
        // After the loop, retryCount is the attempt that succeeded or the last one tried. For
        // example, with maxRetry 3 and success on the second try, it is 2.
        if (orderSuccess){
            if (LOG.isDebugEnabled()) {
                LOG.debug("order (server:"+ctmName+", reqId:"+orderData.getReqId()+") successfully returned after "+retryCount+"retries, ord id:"+orderData.getReqId()+","+formatTimeSince(start));
            }
            return;
        }
        //else,it was a failure:
        doAssert(exception!=null,"order failed but no exception is indicated,server:"+ctmName);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Giving up on order (server:"+ctmName+", reqid:"+reqId+")  after "+retryCount+"retries , exception:"+exception+","+formatTimeSince(start));
        }
        //map exception to the correct API class, if needed (all specific exceptions are there already):
        if (exception instanceof BmcCtmAPIException) {
            throw (BmcCtmAPIException)exception;
        }
        throw new BmcCtmClientInternalException("Unexpected error ordering:"+reqId,exception);
    }


    /**
     * @inheritDoc
     */
    public OrderResultsReply orderResults(final String ctmName, final String requestId) throws BmcCtmAPIException{
        long start=0;
        if (LOG.isDebugEnabled()) {
            LOG.debug("order results ( server: "+ctmName+") :"+requestId);
            start= System.currentTimeMillis();
        }
        OrderResultsReply result=  null;
        Throwable exception= null;
        verifyInitialized();
        final SessionSource source= sessionSourceLocator.locateSessionSource(ctmName);
        final int maxRetry= getIntValue(source.getMaxRetry());
        final int retryInterval= source.getRetryInterval().getMiliseconds();
        doAssert(maxRetry>=1,"should retry at least once!");
        int retryCount;
        for (retryCount=1;retryCount<=maxRetry;retryCount++) {
            Session session=null;
            try {
                session= getSession(source, "orderResults" );
                // A null reply from the session is treated like a failure after the loop, so the
                // result must be non-null to count as success.
                result= session.orderResults(requestId);
                break;
            } catch (final Throwable ex){
                exception= ex;
                closeSession(session);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed while (re-)trying to get order results on:"+ ctmName + ",request id:" + requestId+", iteration:"+retryCount+"/"+maxRetry+", error:"+ex.toString(),ex);
                }
                if (retryCount==maxRetry) {
                    break;
                }
                if (!exceptionJustifiesRetry(ex)) {
                    break;
                }
                sleep(retryInterval);
            } finally{
                closeSession(session);
            }
        }
        // If every attempt ended in an exception, result is still null here and the stored
        // exception decides what is thrown.
        if (result!=null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("order result (server:"+ctmName+", param:"+requestId+") successfully returned after "+retryCount+" retries, req id:"+requestId+","+formatTimeSince(start));
            }
            return result;
        }
        //else, it was a failure:
        doAssert(exception!=null,"order result failed but no exception is indicated,server:"+ctmName);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Order result giving up (server:"+ctmName+", param:"+requestId+")  after "+retryCount+" retries, req id:"+requestId+" error:"+exception+","+formatTimeSince(start));
        }
        //map exception to the correct API class, if needed (all specific exceptions are there already):
        if (exception instanceof BmcCtmAPIException) {
            throw (BmcCtmAPIException)exception;
        }
        throw new BmcCtmClientInternalException("Unexpected error on orderResults:"+requestId,exception);
    }

    /**
     * @inheritDoc
     */
    public TrackJobReply trackJob(String ctmName, String orderId) throws BmcCtmAPIException  {
        long start=0;
        if (LOG.isDebugEnabled()) {
            LOG.debug("Track job ( server: "+ctmName+") :"+orderId);
            start=System.currentTimeMillis();
        }
        TrackJobReply result= null;
        Throwable exception= null;
        verifyInitialized();
        final SessionSource source= sessionSourceLocator.locateSessionSource(ctmName);
        final int maxRetry= getIntValue(source.getMaxRetry());
        final int retryInterval= source.getRetryInterval().getMiliseconds();
        doAssert(maxRetry>=1,"should retry at least once!" );
        int retryCount;
        for (retryCount=1;retryCount<=maxRetry;retryCount++) {
            Session session=null;
            try {
                session= getSession(source, "trackJob" );
                result= session.trackJob(orderId);
                break;
            } catch (final Throwable ex){
                exception= ex;
                closeSession(session);
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Failed while (re-)trying to track job on:"+ ctmName + ",order id:"
                                        +orderId+", iteration:"+retryCount+"/"+maxRetry+", error:"+ex.toString(),ex);
                }
                if (retryCount==maxRetry){
                    break;
                }
                if (!exceptionJustifiesRetry(ex)) {
                    break;
                }
                sleep(retryInterval);
            } finally{
                closeSession(session);
            }
        }
        // The same success test applies here: a non-null reply means success, and otherwise the
        // last stored exception is mapped and thrown.
        if (result!=null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Track JOb (server:"+ctmName+", param:"+orderId+") successfully returned after "+retryCount+"retries, ord id:"+orderId+","+formatTimeSince(start));
            }
            return result;
        }
        //else, it was a failure:
        doAssert(exception!=null,"track job failed but no exception was indiecated, server:"+ctmName );
        if (LOG.isDebugEnabled()) {
            LOG.debug("Giving up on rack JOb (server:"+ctmName+", param:"+orderId+")  after "+retryCount+"retries, ord id:"+orderId+",error:"+exception+","+formatTimeSince(start));
        }
        //map exception to the correct API class, if needed (all specific exceptions are there already):
        if (exception instanceof BmcCtmAPIException) {
            throw (BmcCtmAPIException)exception;
        }
        throw new BmcCtmClientInternalException("Unexpected error tracking job:"+orderId,exception);
    }

    /**
     * @return true if the exception was such that a retry may cure the problem.
     */
    private static boolean exceptionJustifiesRetry(final Throwable ex) {
        // AbstractCtmConnectException covers its subclasses as well, so every kind of connect
        // failure is retried.
        return ((ex instanceof AbstractCtmConnectException)
                || (ex instanceof BmcCtmServerInternalErrorException));
    }

    private Session getSession(SessionSource sessionSource,String callingMethodForDebug) throws BmcCtmAPIException {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Getting connection for:"+sessionSource.getAddressInfo() +",method:"+callingMethodForDebug);
        }
        return sessionSource.getSession();
    }

    /**
     * sleeps at least the number of milis given.
     * @param milis
     */
    private void sleep(final long milis){
        try {
            // An interrupt ends the wait early; the thread is marked interrupted again, so the
            // caller still sees it once the retry loop is over.
            Thread.sleep(milis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * verifies that the API has a session source locator.
     * @throws com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPINotInitException - if the API was not initialized.
     */
    private synchronized void verifyInitialized()  throws BmcCtmAPINotInitException {
        // This is synchronized with initialize and uninitialize, so it sees the locator as those
        // methods last set it. The methods that call it still read the field afterwards without
        // holding the lock.
        if (sessionSourceLocator ==null)  {
            throw new BmcCtmAPINotInitException();
        }
    }


    /**
     * closes the given session in a wrapping try/catch, logging any failure.
     * @param session
     */
    private void closeSession(final Session session) {
        try {
            // A null session, left by a failed getSession, is skipped. Close failures are only
            // logged, so they never hide the exception of the operation.
            if (session!= null) {
                session.close();
            }
        } catch(final Exception ex){
            LOG.warn("Failed to close session:"+ session ,ex );
        }
    }

    private int getIntValue(final Integer intObj) {
        // A missing Integer is read as 0, which the retry assertions then reject.
        return (intObj!=null) ? intObj.intValue() : 0;
    }

    /**
     * assert, which actually means if the condition does NOT hold, throw an internal client exception.
     * @param cond - the condition to assert
     * @param msg - the  message
     * @throws BmcCtmClientInternalException if the condition does not hold
     */
    private void doAssert(boolean cond, String msg) {
        // This check runs whether or not JVM assertions are enabled, and it fails with an
        // unchecked exception.
        if(!cond) throw new BmcCtmClientInternalException("assert error:"+msg);
    }



    /**
     * Callers pass a start of 0 when debug logging is off, but they only format the time inside
     * debug checks, so the elapsed time is always measured from a real start time.
     */
    private static final String formatTimeSince(long start) {
        return new StringBuffer()
                .append(" time:")
                .append((System.currentTimeMillis() - start))
                .append(" milis")
                .toString();
    }
}
