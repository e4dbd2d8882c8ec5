package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.domain.Body;
import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.domain.Error;
import com.zaldetra.ctmsrv.ctmapi.domain.Header;
import com.zaldetra.ctmsrv.ctmapi.domain.OpCode;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.RequestReplyType;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobRequest;

/**
 * Helper class to construct requests.
 *
 */
class CtmApiMessageFactory {

    //version of the CTM API sent in each request
    private static final String CURRENT_CTM_API_VERSION = "1.0";


    private String localSenderId;

    public CtmApiMessageFactory(String localSenderId) {
        this.localSenderId = localSenderId;
    }

    /**
     * Prepare a track job request.
     *
     * @param orderId requested job id
     * @return Request message
     */
    public CtmApiMessage newTrackJobRequest(String orderId) {

        CtmApiMessage result = constructRequest(OpCode.TRACK_JOB);
        TrackJobRequest requestData = new TrackJobRequest();
        requestData.setOrderId(orderId);
        result.getBody().setTrackJobRequest(requestData);

        return result;
    }

    /**
     * Prepare a order results request.
     *
     * @param requestId requested order request id
     * @return Request message
     */
    public CtmApiMessage newOrderResultsRequest(String requestId) {

        CtmApiMessage result = constructRequest(OpCode.ORDER_RESULTS);
        OrderResultsRequest requestData = new OrderResultsRequest();
        requestData.setReqId(requestId);
        result.getBody().setOrderResultsRequest(requestData);

        return result;
    }

    /**
     * Prepare an order request.
     *
     * @param orderRequest request detail
     * @return Request message
     */
    public CtmApiMessage newOrderRequest(OrderRequest orderRequest) {

        CtmApiMessage result = constructRequest(OpCode.ORDER);
        // The caller's request object is placed into the message as is, so the validate flag set
        // on it by the session is sent too.
        result.getBody().setOrderRequest(orderRequest);

        return result;
    }

    /**
     * Prepare a server status request.
     *
     * @return Request message
     */
    public CtmApiMessage newServerStatusRequest() {

        return constructRequest(OpCode.SERVER_STATUS);
    }

    private CtmApiMessage constructRequest(OpCode opCode) {

        CtmApiMessage message = new CtmApiMessage();

        // Every request is built here so that version, header type and sender id stay the same
        // across all operations.
        message.setVersion(CURRENT_CTM_API_VERSION);

        Header head = new Header();
        message.setHeader(head);
        head.setOpCode(opCode);
        head.setType(RequestReplyType.REQUEST);
        head.setSenderId(this.localSenderId);


        Body body = new Body();
        message.setBody(body);

        // An empty Error object is attached to each request, which keeps the error element present
        // in the serialized message.
        Error error = new Error();
        message.setError(error);

        return message;
    }

}
