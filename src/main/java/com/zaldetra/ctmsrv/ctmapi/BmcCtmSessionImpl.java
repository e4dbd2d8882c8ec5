/*
 * Implements a session to a Control-M server over one Connection. Each request method builds a
 * message with the message factory, serializes it to the connection's output stream and flushes
 * it. It then deserializes one reply from the input stream, waiting at most the read timeout.
 * checkError turns the reply's error part into an exception for ERROR severity, or only logs it
 * for WARNING and INFO, before the reply body is returned. Request ids come from a generator
 * created on first use, and the validate flag is copied into each order request before it is sent.
 */
package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicDisconnectFailureException;
import com.zaldetra.ctmsrv.ctmapi.connection.Connection;
import com.zaldetra.ctmsrv.ctmapi.domain.BmcDomainObjectsHelper;
import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.domain.Error;
import com.zaldetra.ctmsrv.ctmapi.domain.ErrorSeverity;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmIdGenerationException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerConnectFailedException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerMissingRequestIdException;
import com.zaldetra.ctmsrv.ctmapi.errors.CtmExceptionFactory;
import com.zaldetra.ctmsrv.ctmapi.id.DefaultIdGeneratorFactory;
import com.zaldetra.ctmsrv.ctmapi.id.IdGenerator;
import com.zaldetra.ctmsrv.ctmapi.serialization.CtmMessageSerializer;
import com.zaldetra.ctmsrv.ctmapi.serialization.CtmMessageSerializerFactory;
import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of {@link Session} to access BMC Control-M server.
 *
 */
public class BmcCtmSessionImpl implements Session {

    /**
     * Time to wait for read operations.
     */
    private TimeScalar readTimeout = TimeScalar.ZERO;
    private static final Log LOG = LogFactory.getLog(BmcCtmSessionImpl.class);

    private Connection connection;
    /**
     * One serializer instance is shared by every request and reply of this session.
     */
    private CtmMessageSerializer messageSerializer = CtmMessageSerializerFactory.createDefaultSerializer();
    /**
     * Built once in the constructor, so every request carries the sender id resolved there.
     */
    private CtmApiMessageFactory messageFactory;
    /**
     * Stays null until the first generateRequestId call creates it; later calls reuse the same
     * generator.
     */
    private IdGenerator requestIdGenerator;

    /**
     * Copied into every OrderRequest by order(), and it overrides whatever validate value the
     * caller set there.
     */
    private boolean validate;

    /**
     * Constructor.
     *
     * @param connection Instance of {@link Connection} related to this session.
     */
    public BmcCtmSessionImpl(Connection connection, boolean validate, TimeScalar readTimeout) {
        this.connection = connection;
        this.validate = validate;
        this.readTimeout = readTimeout;
        // The sender id is the local host name; when the host cannot be resolved, the literal
        // "unknown" is used instead, so construction never fails on name lookup.
        String localSenderId;
        try {
            localSenderId = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            localSenderId = "unknown";
        }

        this.messageFactory = new CtmApiMessageFactory(localSenderId);
    }


    public String toString() {

        // Relies on the connection's own toString, and prints "null" when no connection is set.
        return DebugUtil.getShortClassName(getClass()) + ":" + connection;
    }

    /**
     * Sets the connection info.
     *
     * @param connection
     */
    public void setConnection(Connection connection) {
        // Later requests and the server info in log and exception messages use the new connection.
        this.connection = connection;
    }

    /**
     * Generate unique string that can be used as request identifier.
     *
     * @return Newly generated request identifier.
     */
    public String generateRequestId() throws BmcCtmAPIException {
        try {
            //$JL-EXC$$JL-SEC$
            LOG.debug("generate request id: " + getServerInfo());
            // Created lazily so a session that never asks for ids never touches the generator
            // factory.
            if (requestIdGenerator == null) {
                requestIdGenerator = DefaultIdGeneratorFactory.getIdGenerator();
            }

            return requestIdGenerator.generateUniqueId();
        } catch (Exception ex) {
            // Any failure, whether from obtaining the generator or from generating, is wrapped
            // with the server address for context.
            throw new BmcCtmIdGenerationException("Failed to generate id for:" + getServerInfo(), ex);
        }
    }

    /**
     * Returns the status of the server.
     *
     * @return Status of the server.
     */
    public ServerStatus serverStatus() throws BmcCtmAPIException {

        LOG.debug("serverStatus: " + getServerInfo());

        CtmApiMessage requestMessage;
        CtmApiMessage replyMessage;

        try {
            //$JL-EXC$$JL-SEC$
            requestMessage = messageFactory.newServerStatusRequest();
            OutputStream outStream = connection.getOutputStream();
            messageSerializer.serialize(requestMessage, outStream);
            // The flush pushes the whole request out of any buffering before the call blocks
            // reading the reply.
            outStream.flush();
            InputStream inStream = connection.getInputStream();
            replyMessage = messageSerializer.deserialize(inStream, readTimeout);
        } catch (Exception ex) {
            // Failures while building the message, writing, flushing, reading, or deserializing
            // (including a read timeout) all surface as this one exception type, so callers cannot
            // tell them apart by type.
            throw new BmcCtmServerConnectFailedException("Cannot connect to:" + getServerInfo(), ex);
        }

        // The error part may be null, and checkError then returns null.
        Error error = replyMessage.getError();

        BmcCtmAPIException exception = checkError(error);
        // Only ERROR severity produces an exception; with WARNING or INFO the error is logged and
        // the status is still returned.
        if (null == exception) {
            return replyMessage.getBody().getServerStatusReply().getStatus();
        } else {
            throw exception;
        }


    }

    /**
     * Order a new job.
     *
     * @param orderRequest Job to order specification.
     */
    public void order(OrderRequest orderRequest) throws BmcCtmAPIException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("order " + getServerInfo() + ":" + orderRequest);
        }

        // Checked before any I/O, so an order without a request id sends nothing to the server.
        if (null == orderRequest.getReqId()) {
            throw new BmcCtmServerMissingRequestIdException("Order missing request id for :" + getServerInfo());
        }

        // This mutates the caller's OrderRequest, so the flag stays set on that object after the
        // call.
        BmcDomainObjectsHelper.setOrderValidate(orderRequest, validate);

        CtmApiMessage requestMessage;
        CtmApiMessage replyMessage;

        try {
            //$JL-EXC$$JL-SEC$
            requestMessage = messageFactory.newOrderRequest(orderRequest);
            OutputStream outStream = connection.getOutputStream();
            messageSerializer.serialize(requestMessage, outStream);
            outStream.flush();
            InputStream inStream = connection.getInputStream();
            replyMessage = messageSerializer.deserialize(inStream, readTimeout);
        } catch (Exception ex) {
            throw new BmcCtmServerConnectFailedException("Cannot connect to:" + getServerInfo(), ex);
        }

        Error error = replyMessage.getError();

        BmcCtmAPIException exception = checkError(error);
        // Success means no exception; order returns nothing and any WARNING or INFO error is only
        // logged.
        if (null != exception) {
            throw exception;
        }
    }

    /**
     * Returns the details (result) of the specified order request.
     *
     * @param requestId The specified order request.
     * @return Details (result) of the specified order request.
     */


    public OrderResultsReply orderResults(String requestId) throws BmcCtmAPIException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("order results:" + getServerInfo() + ":" + requestId);
        }

        CtmApiMessage requestMessage;
        CtmApiMessage replyMessage;

        try {
            //$JL-EXC$$JL-SEC$
            requestMessage = messageFactory.newOrderResultsRequest(requestId);
            OutputStream outStream = connection.getOutputStream();
            messageSerializer.serialize(requestMessage, outStream);
            outStream.flush();
            InputStream inStream = connection.getInputStream();
            replyMessage = messageSerializer.deserialize(inStream, readTimeout);
        } catch (Exception ex) {
            throw new BmcCtmServerConnectFailedException("Cannot connect to:" + getServerInfo(), ex);
        }

        Error error = replyMessage.getError();

        BmcCtmAPIException exception = checkError(error);
        if (null == exception) {
            // Returns the order results part of the reply body as the server sent it.
            return replyMessage.getBody().getOrderResultsReply();
        } else {
            throw exception;
        }

    }


    /**
     * Return the status of a specified job.
     *
     * @param orderId The specified job.
     * @return Status of the specified job.
     */
    public TrackJobReply trackJob(String orderId) throws BmcCtmAPIException {

        if (LOG.isDebugEnabled()) {
            LOG.debug("Track job:" + getServerInfo() + ":" + orderId);
        }

        CtmApiMessage requestMessage;
        CtmApiMessage replyMessage;

        try {
            //$JL-EXC$$JL-SEC$
            requestMessage = messageFactory.newTrackJobRequest(orderId);
            OutputStream outStream = connection.getOutputStream();
            messageSerializer.serialize(requestMessage, outStream);
            outStream.flush();
            InputStream inStream = connection.getInputStream();
            replyMessage = messageSerializer.deserialize(inStream, readTimeout);
        } catch (Exception ex) {
            throw new BmcCtmServerConnectFailedException("Cannot connect to:" + getServerInfo(), ex);
        }

        Error error = replyMessage.getError();

        BmcCtmAPIException exception = checkError(error);
        if (null == exception) {
            // Returns the track job part of the reply body, on the same error rules as the other
            // requests.
            return replyMessage.getBody().getTrackJobReply();
        } else {
            throw exception;
        }

    }

    /**
     * Close the session.
     */
    public void close() throws BasicDisconnectFailureException {
        //nothing to release here

    }


    /**
     * Maps a reply error to an exception or a log line. For example, message "Job not found", code
     * "E12" and server "host:1234" give "Job not found(E12 on server:host:1234)". With ERROR
     * severity that text and the code go to the exception factory; with WARNING or INFO it is
     * logged and null is returned. Any other severity, including null, returns null without
     * logging.
     */
    private BmcCtmAPIException checkError(Error error) {
        if (null == error) {
            return null;
        } else {
            ErrorSeverity severity = error.getSeverity();
            String message = error.getMessage();
            String code = error.getCode();
            String logMsg = message + "(" + code + " on server:" + getServerInfo() + ")";

            BmcCtmAPIException ctmException = null;
            if (ErrorSeverity.ERROR.equals(severity)) {
                ctmException = CtmExceptionFactory.createByCode(logMsg, code);
            } else if (ErrorSeverity.WARNING.equals(severity)) {
                LOG.warn(logMsg);
            } else if (ErrorSeverity.INFO.equals(severity)) {
                LOG.info(logMsg);
            }

            return ctmException;
        }
    }

    /**
     * Returns null when no connection is set, which then appears as "null" in log and exception
     * messages.
     */
    private String getServerInfo() {
        if (null == connection) {
            return null;
        } else {
            return connection.getAddressInfo();
        }
    }


    public boolean isValidate() {
        return validate;
    }

    /**
     * Affects only orders sent after this call, since order() reads the flag each time.
     */
    public void setValidate(boolean validate) {
        this.validate = validate;
    }
}
