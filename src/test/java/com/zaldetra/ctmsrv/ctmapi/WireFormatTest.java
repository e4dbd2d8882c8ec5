/*
 * Checks that JibxCtmMessageSerializer frames each message as a ten-byte text header followed by
 * the body. It also checks that factory-built requests and hand-built replies come back with equal
 * version, header, body and error. Every round-trip test goes through roundTrip, which checks the
 * header against the byte count before deserializing. frame exposes the raw bytes, so other tests
 * can alter or cut them and expect a BasicDataSerializationException or an EOFException. The
 * remaining tests cover order-insensitive equality of AutoEdits and Jobs, JiBX binding prefixes,
 * and enum lookup by name.
 */
package com.zaldetra.ctmsrv.ctmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zaldetra.ctmsrv.ctmapi.config.CtmClientConfig;
import com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit;
import com.zaldetra.ctmsrv.ctmapi.domain.AutoEdits;
import com.zaldetra.ctmsrv.ctmapi.domain.Body;
import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.domain.Error;
import com.zaldetra.ctmsrv.ctmapi.domain.ErrorSeverity;
import com.zaldetra.ctmsrv.ctmapi.domain.HoldFlag;
import com.zaldetra.ctmsrv.ctmapi.domain.Header;
import com.zaldetra.ctmsrv.ctmapi.domain.Job;
import com.zaldetra.ctmsrv.ctmapi.domain.JobState;
import com.zaldetra.ctmsrv.ctmapi.domain.JobStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.Jobs;
import com.zaldetra.ctmsrv.ctmapi.domain.OdateOption;
import com.zaldetra.ctmsrv.ctmapi.domain.OpCode;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderError;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.RequestReplyType;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatusReply;
import com.zaldetra.ctmsrv.ctmapi.domain.TaskType;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.serialization.BasicDataSerializationException;
import com.zaldetra.ctmsrv.ctmapi.serialization.JibxCtmMessageSerializer;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;

import org.junit.Test;

/**
 * The wire format: messages framed by JibxCtmMessageSerializer come back equal.
 */
public class WireFormatTest {
    /**
     * Five-second limit handed to every deserialize call below.
     */
    private static final TimeScalar TIMEOUT = new TimeScalar(5, TimeScalar.SECONDS);

    private final CtmApiMessageFactory factory = new CtmApiMessageFactory("tester");
    /**
     * One serializer serves both frame and deserialize; JUnit 4 builds a fresh test object, and so
     * a fresh serializer, for each test method.
     */
    private final JibxCtmMessageSerializer serializer = new JibxCtmMessageSerializer();

    /**
     * Serializes one message into memory and returns every byte, header included, so callers can
     * inspect or damage the frame.
     */
    private byte[] frame(CtmApiMessage message) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.serialize(message, out);
        return out.toByteArray();
    }

    private CtmApiMessage roundTrip(CtmApiMessage message) throws Exception {
        byte[] bytes = frame(message);
        // ISO-8859-1 maps each byte to exactly one char, so the first ten bytes become ten chars:
        // 'a', a space, then eight lowercase hex digits.
        String header = new String(bytes, 0, 10, "ISO-8859-1");
        assertTrue(header, header.matches("a [0-9a-f]{8}"));
        // The hex count must equal the bytes after the header; for example, a 250-byte frame must
        // start with "a 000000f0", since 240 is 0xf0.
        assertEquals(bytes.length - 10, Integer.parseInt(header.substring(2), 16));
        CtmApiMessage back = serializer.deserialize(new ByteArrayInputStream(bytes), TIMEOUT);
        // The four parts are compared one by one, so this relies on equals in Header, Body and
        // Error.
        assertEquals(message.getVersion(), back.getVersion());
        assertEquals(message.getHeader(), back.getHeader());
        assertEquals(message.getBody(), back.getBody());
        assertEquals(message.getError(), back.getError());
        return back;
    }

    /**
     * Builds a bare REPLY with version "1.0" and an empty Body for the caller to fill; the error
     * case below replaces the body with null.
     */
    private static CtmApiMessage reply(OpCode opCode) {
        CtmApiMessage message = new CtmApiMessage();
        message.setVersion("1.0");
        Header header = new Header();
        header.setOpCode(opCode);
        header.setType(RequestReplyType.REPLY);
        header.setSenderId("server");
        message.setHeader(header);
        message.setBody(new Body());
        return message;
    }

    @Test
    public void requestsRoundTrip() throws Exception {
        // The factory's server-status request is expected to carry version "1.0" through the round
        // trip.
        CtmApiMessage status = roundTrip(factory.newServerStatusRequest());
        assertEquals(OpCode.SERVER_STATUS, status.getHeader().getOpCode());
        assertEquals("1.0", status.getVersion());

        OrderRequest order = new OrderRequest();
        order.setReqId("req-1");
        order.setSchedTab("TABLE");
        order.setJobName("JOB1");
        order.setOdate("20261212");
        order.setForce(true);
        order.setHold(true);
        order.setOdateOption(OdateOption.RUN_DATE);
        order.addAutoEdit(new AutoEdit("%%A", "1"));
        // This value holds a space; both entries must survive, as the count below checks.
        order.addAutoEdit(new AutoEdit("%%B", "two words"));
        CtmApiMessage ordered = roundTrip(factory.newOrderRequest(order));
        assertEquals(2, ordered.getBody().getOrderRequest().getAutoEdits().sizeAutoEditList());

        roundTrip(factory.newOrderResultsRequest("req-1"));
        CtmApiMessage track = roundTrip(factory.newTrackJobRequest("0001a"));
        assertEquals("0001a", track.getBody().getTrackJobRequest().getOrderId());
    }

    @Test
    public void repliesRoundTrip() throws Exception {
        CtmApiMessage status = reply(OpCode.SERVER_STATUS);
        ServerStatusReply statusReply = new ServerStatusReply();
        statusReply.setStatus(ServerStatus.SUSPENDED);
        status.getBody().setServerStatusReply(statusReply);
        // assertSame requires deserialization to yield the shared enum constant, not a new object
        // that is merely equal.
        assertSame(ServerStatus.SUSPENDED, roundTrip(status).getBody().getServerStatusReply().getStatus());

        CtmApiMessage results = reply(OpCode.ORDER_RESULTS);
        Jobs jobs = new Jobs();
        jobs.addJob(job("JOB1", "0001a", null));
        // JOB1 has no OrderError and JOB2 has one, so both the absent and the present case are
        // framed.
        jobs.addJob(job("JOB2", "0001b", new OrderError("not ordered", "17")));
        OrderResultsReply resultsReply = new OrderResultsReply();
        resultsReply.setOrderStatus(OrderStatus.COMPLETED);
        resultsReply.setJobs(jobs);
        results.getBody().setOrderResultsReply(resultsReply);
        // Two jobs were added, so getTotalJobs must report 2 after the round trip.
        assertEquals(2, roundTrip(results).getBody().getOrderResultsReply().getTotalJobs());

        CtmApiMessage track = reply(OpCode.TRACK_JOB);
        TrackJobReply trackReply = new TrackJobReply();
        trackReply.setJobStatus(JobStatus.OK);
        trackReply.setJobState(JobState.ENDED);
        trackReply.setHoldFlag(HoldFlag.HOLD);
        trackReply.setOsCompStat(3);
        trackReply.setOsCompMsg("done");
        track.getBody().setTrackJobReply(trackReply);
        // isHold must be true because the flag was set to HoldFlag.HOLD before framing.
        assertTrue(roundTrip(track).getBody().getTrackJobReply().isHold());

        CtmApiMessage error = reply(OpCode.ORDER);
        // An error-only reply: roundTrip then compares a null body with the deserialized body, so
        // that must come back null too.
        error.setBody(null);
        error.setError(new Error("4025", ErrorSeverity.ERROR, "duplicate"));
        roundTrip(error);
    }

    @Test
    public void blankJobStatusReadsBackAsBlank() throws Exception {
        CtmApiMessage track = reply(OpCode.TRACK_JOB);
        TrackJobReply trackReply = new TrackJobReply();
        trackReply.setJobStatus(JobStatus.BLANK);
        trackReply.setJobState(JobState.UNKNOWN);
        trackReply.setHoldFlag(HoldFlag.FREE);
        track.getBody().setTrackJobReply(trackReply);
        // BLANK must come back as the same constant, not as a missing value.
        assertSame(JobStatus.BLANK, roundTrip(track).getBody().getTrackJobReply().getJobStatus());
    }

    /**
     * Fixes task type, seq, group and odate so that two calls with the same arguments give equal
     * jobs; the equality test relies on this.
     */
    private static Job job(String name, String orderId, OrderError orderError) {
        Job job = new Job();
        job.setJobName(name);
        job.setTaskType(TaskType.JOB);
        job.setSeq(1);
        job.setOrderId(orderId);
        job.setGroupId("G1");
        job.setOdate("20261212");
        job.setOrderError(orderError);
        return job;
    }

    @Test
    public void badFramesAreRefused() throws Exception {
        byte[] good = frame(factory.newServerStatusRequest());
        // The clone keeps good intact; setting the first byte to 'b' instead of 'a' must be
        // refused.
        byte[] wrongCookie = (byte[]) good.clone();
        wrongCookie[0] = 'b';
        assertRefused(wrongCookie);
    }

    @Test
    public void endOfStreamIsReportedAsEndOfFile() throws Exception {
        byte[] good = frame(factory.newServerStatusRequest());
        // Dropping the last five bytes leaves a header promising more body than arrives.
        byte[] shortBody = new byte[good.length - 5];
        System.arraycopy(good, 0, shortBody, 0, shortBody.length);
        // Both an empty stream and a truncated body must raise EOFException rather than a
        // serialization error.
        byte[][] cut = {new byte[0], shortBody};
        for (int i = 0; i < cut.length; i++) {
            try {
                serializer.deserialize(new ByteArrayInputStream(cut[i]), TIMEOUT);
                fail("frame accepted");
            } catch (EOFException expected) {
                // the peer closed the stream
            }
        }
    }

    /**
     * Passes only on BasicDataSerializationException; any other exception escapes and fails the
     * calling test.
     */
    private void assertRefused(byte[] bytes) throws Exception {
        try {
            serializer.deserialize(new ByteArrayInputStream(bytes), TIMEOUT);
            fail("frame accepted");
        } catch (BasicDataSerializationException expected) {
            // refused
        }
    }

    @Test
    public void equalCollectionsInAnyOrderHashAlike() {
        AutoEdits edits = new AutoEdits();
        edits.addAutoEdit(new AutoEdit("%%A", "1"));
        edits.addAutoEdit(new AutoEdit("%%B", "2"));
        AutoEdits reversed = new AutoEdits();
        reversed.addAutoEdit(new AutoEdit("%%B", "2"));
        reversed.addAutoEdit(new AutoEdit("%%A", "1"));
        // Insertion order is reversed, yet equals and hashCode must still agree.
        assertEquals(edits, reversed);
        assertEquals(edits.hashCode(), reversed.hashCode());
        Jobs jobs = new Jobs();
        jobs.addJob(job("JOB1", "0001a", null));
        jobs.addJob(job("JOB2", "0001b", null));
        Jobs jobsReversed = new Jobs();
        jobsReversed.addJob(job("JOB2", "0001b", null));
        jobsReversed.addJob(job("JOB1", "0001a", null));
        assertEquals(jobs, jobsReversed);
        assertEquals(jobs.hashCode(), jobsReversed.hashCode());
    }

    @Test
    public void bindingFactoriesHaveAPrefixForEachNamespace() throws Exception {
        // The bindings of both root classes must each declare exactly one prefix per namespace.
        Class[] bound = {CtmApiMessage.class, CtmClientConfig.class};
        for (int i = 0; i < bound.length; i++) {
            IBindingFactory binding = BindingDirectory.getFactory(bound[i]);
            assertEquals(binding.getNamespaces().length, binding.getPrefixes().length);
        }
    }

    @Test
    public void enumsComeBackFromTheirNames() {
        // Every constant in ALL must map back to itself through forName(toString()).
        for (int i = 0; i < JobState.ALL.length; i++) {
            assertSame(JobState.ALL[i], JobState.forName(JobState.ALL[i].toString()));
        }
        for (int i = 0; i < JobStatus.ALL.length; i++) {
            assertSame(JobStatus.ALL[i], JobStatus.forName(JobStatus.ALL[i].toString()));
        }
        assertEquals("UNKNOWN", JobState.UNKNOWN.toString());
    }
}
