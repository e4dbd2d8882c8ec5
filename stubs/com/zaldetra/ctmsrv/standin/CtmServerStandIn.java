/*
 * Stand-in for the job-scheduling server, which commands other machines and is not rebuilt here.
 * It is a small server on a loopback port that speaks the library's wire format ("a " + 8 hex
 * digits of length, then the XML CtmApiMessage) through the library's own serializer and domain
 * classes. It serves any number of requests on a connection and several connections at once,
 * keeps the orders of its run in memory and computes every answer from them. It is plain, or TLS
 * when started with a keystore that holds both its key and the trusted certificate. Compiled with
 * the library, left out of its jar.
 *
 * Usage: CtmServerStandIn <port> [<keystore> <keystore password>]
 * Port 0 takes a free port; the port is printed as "listening on <port>".
 */
package com.zaldetra.ctmsrv.standin;

import com.zaldetra.ctmsrv.ctmapi.domain.Body;
import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.domain.Error;
import com.zaldetra.ctmsrv.ctmapi.domain.ErrorSeverity;
import com.zaldetra.ctmsrv.ctmapi.domain.Header;
import com.zaldetra.ctmsrv.ctmapi.domain.HoldFlag;
import com.zaldetra.ctmsrv.ctmapi.domain.Job;
import com.zaldetra.ctmsrv.ctmapi.domain.JobState;
import com.zaldetra.ctmsrv.ctmapi.domain.JobStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.Jobs;
import com.zaldetra.ctmsrv.ctmapi.domain.OpCode;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.RequestReplyType;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatusReply;
import com.zaldetra.ctmsrv.ctmapi.domain.TaskType;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmDuplicateRequestWarning;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmOrderValidityException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerInternalErrorException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmServerReqNotFoundException;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmUnknownOrderIdException;
import com.zaldetra.ctmsrv.ctmapi.errors.codes.BmcCtmErrorCodes;
import com.zaldetra.ctmsrv.ctmapi.serialization.CtmMessageSerializer;
import com.zaldetra.ctmsrv.ctmapi.serialization.CtmMessageSerializerFactory;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CtmServerStandIn {
    private static final Log LOG = LogFactory.getLog(CtmServerStandIn.class);

    private static final TimeScalar READ_TIMEOUT = new TimeScalar(1, TimeScalar.MINUTES);

    private final ServerSocket serverSocket;
    private final CtmMessageSerializer serializer = CtmMessageSerializerFactory.createDefaultSerializer();
    /** Open client sockets, closed by stop. Guarded by itself. */
    private final List connections = new ArrayList();
    /** reqId -> the Job ordered under it. Guarded by this. */
    private final Map jobsByReqId = new HashMap();
    /** order id -> the OrderRequest that ordered it. Guarded by this. */
    private final Map ordersByOrderId = new HashMap();
    private int lastOrderId;

    /**
     * Binds a plain server socket to the given loopback port (0: a free one).
     */
    public CtmServerStandIn(int port) throws IOException {
        this(ServerSocketFactory.getDefault(), port);
    }

    /**
     * Binds a server socket of the given factory (plain or TLS) to the given loopback port.
     */
    public CtmServerStandIn(ServerSocketFactory factory, int port) throws IOException {
        serverSocket = factory.createServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
    }

    /**
     * A TLS server socket factory whose key and trusted certificate both come from one JKS
     * keystore, the way the library's SSLSocketFactoryUtil builds its client side.
     */
    public static ServerSocketFactory tlsFactory(String keyStoreLocation, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        InputStream in = new FileInputStream(keyStoreLocation);
        try {
            keyStore.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context.getServerSocketFactory();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * The number of client connections open now.
     */
    public int getOpenConnections() {
        synchronized (connections) {
            return connections.size();
        }
    }

    /**
     * Starts accepting connections on a daemon thread, one more thread per connection.
     */
    public CtmServerStandIn start() {
        Thread acceptor = new Thread("stand-in acceptor:" + getPort()) {
            public void run() {
                acceptConnections();
            }
        };
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    /**
     * Stops listening and closes every open connection.
     */
    public void stop() {
        closeQuietly(serverSocket);
        synchronized (connections) {
            for (Iterator it = connections.iterator(); it.hasNext();) {
                closeQuietly((Socket) it.next());
            }
            connections.clear();
        }
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                synchronized (connections) {
                    connections.add(socket);
                }
                Thread worker = new Thread("stand-in connection:" + socket.getPort()) {
                    public void run() {
                        serve(socket);
                    }
                };
                worker.setDaemon(true);
                worker.start();
            } catch (IOException ex) {
                if (!serverSocket.isClosed()) {
                    LOG.warn("accept failed: " + ex);
                }
            }
        }
    }

    /**
     * Answers requests on one connection until the client closes it.
     */
    private void serve(Socket socket) {
        try {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            int first;
            // A clean close between two requests ends the loop without a deserialization error.
            while ((first = in.read()) != -1) {
                in.unread(first);
                CtmApiMessage request = serializer.deserialize(in, READ_TIMEOUT);
                serializer.serialize(answer(request), out);
            }
        } catch (Exception ex) {
            LOG.debug("connection ended: " + ex);
        } finally {
            closeQuietly(socket);
            synchronized (connections) {
                connections.remove(socket);
            }
        }
    }

    /**
     * Computes the reply to one request. The reply header keeps the request's op code, with type
     * REPLY; a refused request gets an Error of severity ERROR and no body.
     */
    CtmApiMessage answer(CtmApiMessage request) {
        OpCode opCode = request.getHeader().getOpCode();
        Body requestBody = request.getBody();
        Body body = new Body();
        CtmApiMessage reply = new CtmApiMessage();
        reply.setVersion(request.getVersion());
        Header header = new Header();
        header.setOpCode(opCode);
        header.setType(RequestReplyType.REPLY);
        header.setSenderId("ctm-stand-in");
        reply.setHeader(header);
        try {
            if (OpCode.SERVER_STATUS.equals(opCode)) {
                ServerStatusReply status = new ServerStatusReply();
                status.setStatus(ServerStatus.RUNNING);
                body.setServerStatusReply(status);
            } else if (OpCode.ORDER.equals(opCode)) {
                order(requestBody.getOrderRequest());
            } else if (OpCode.ORDER_RESULTS.equals(opCode)) {
                body.setOrderResultsReply(orderResults(requestBody.getOrderResultsRequest().getReqId()));
            } else if (OpCode.TRACK_JOB.equals(opCode)) {
                body.setTrackJobReply(trackJob(requestBody.getTrackJobRequest().getOrderId()));
            } else {
                throw new Refusal(BmcCtmServerInternalErrorException.class, "unsupported operation: " + opCode);
            }
            reply.setBody(body);
        } catch (Refusal refusal) {
            reply.setError(new Error(refusal.code, ErrorSeverity.ERROR, refusal.getMessage()));
        }
        return reply;
    }

    private synchronized void order(OrderRequest order) throws Refusal {
        String reqId = order.getReqId();
        if (jobsByReqId.containsKey(reqId)) {
            throw new Refusal(BmcCtmDuplicateRequestWarning.class, "request id already ordered: " + reqId);
        }
        if (asksForValidation(order) && (order.getSchedTab() == null || order.getJobName() == null)) {
            throw new Refusal(BmcCtmOrderValidityException.class, "order names no table or no job: " + reqId);
        }
        String orderId = Integer.toString(++lastOrderId, 36);
        while (orderId.length() < 5) {
            orderId = "0" + orderId;
        }
        Job job = new Job();
        job.setJobName(valueOrEmpty(order.getJobName()));
        job.setTaskType(TaskType.JOB);
        job.setSeq(order.getSeqNo() == OrderRequest.ALL_JOB_SEQUENCE_NUMBERS ? 1 : order.getSeqNo());
        job.setOrderId(orderId);
        job.setGroupId(valueOrEmpty(order.getInGroupOrderId()));
        job.setOdate(order.getOdate() != null ? order.getOdate() : new SimpleDateFormat("yyyyMMdd").format(new Date()));
        jobsByReqId.put(reqId, job);
        ordersByOrderId.put(orderId, order);
        LOG.info("ordered " + job.getJobName() + " as " + orderId + " (request " + reqId + ")");
    }

    private synchronized OrderResultsReply orderResults(String reqId) throws Refusal {
        Job job = (Job) jobsByReqId.get(reqId);
        if (job == null) {
            throw new Refusal(BmcCtmServerReqNotFoundException.class, "unknown request id: " + reqId);
        }
        Jobs jobs = new Jobs();
        jobs.addJob(job);
        OrderResultsReply reply = new OrderResultsReply();
        reply.setOrderStatus(OrderStatus.COMPLETED);
        reply.setJobs(jobs);
        return reply;
    }

    private synchronized TrackJobReply trackJob(String orderId) throws Refusal {
        OrderRequest order = (OrderRequest) ordersByOrderId.get(orderId);
        if (order == null) {
            throw new Refusal(BmcCtmUnknownOrderIdException.class, "unknown order id: " + orderId);
        }
        // An ordered job that has not run yet: no completion status, waiting to be scheduled.
        TrackJobReply reply = new TrackJobReply();
        reply.setJobStatus(JobStatus.BLANK);
        reply.setJobState(JobState.WAIT_SCHEDULING);
        reply.setHoldFlag(order.isHold() ? HoldFlag.HOLD : HoldFlag.FREE);
        return reply;
    }

    /**
     * OrderRequest keeps its validate flag protected; the library sets it through
     * BmcDomainObjectsHelper, and the stand-in reads it back by reflection.
     */
    private static boolean asksForValidation(OrderRequest order) {
        try {
            Method isValidate = OrderRequest.class.getDeclaredMethod("isValidate", new Class[0]);
            isValidate.setAccessible(true);
            return ((Boolean) isValidate.invoke(order, new Object[0])).booleanValue();
        } catch (Exception ex) {
            throw new IllegalStateException("cannot read the validate flag: " + ex);
        }
    }

    private static String valueOrEmpty(String value) {
        return value != null ? value : "";
    }

    private static void closeQuietly(Object closeable) {
        try {
            if (closeable instanceof Socket) {
                ((Socket) closeable).close();
            } else {
                ((ServerSocket) closeable).close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * A refused request, with the error code of the library's exception for it.
     */
    private static class Refusal extends Exception {
        private final String code;

        Refusal(Class exceptionClass, String message) {
            super(message);
            this.code = BmcCtmErrorCodes.exceptionToCode(exceptionClass);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1 && args.length != 3) {
            System.err.println("usage: CtmServerStandIn <port> [<keystore> <keystore password>]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        CtmServerStandIn server = args.length == 3
            ? new CtmServerStandIn(tlsFactory(args[1], args[2].toCharArray()), port)
            : new CtmServerStandIn(port);
        server.start();
        System.out.println("listening on " + server.getPort());
        System.out.flush();
        synchronized (server) {
            server.wait();
        }
    }
}
