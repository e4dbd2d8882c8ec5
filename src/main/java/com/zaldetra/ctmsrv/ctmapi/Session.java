package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicDisconnectFailureException;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;

/**
 * Interface to access BMC Control-M server.
 * <p>
 * This interface offers the same features as the {@link ServerAccess}
 * interface. The {@link Session} interface is intended for developers that need / prefer to manage the lifetime of
 * their sessions themselves.
 *
 */
public interface Session {

    /**
     * Generate unique string that can be used as request identifier.
     *
     * @return Newly generated request identifier.
     */
    String generateRequestId() throws BmcCtmAPIException;

    /**
     * Returns the status of the server.
     *
     * @return Status of the server.
     */
    ServerStatus serverStatus() throws BmcCtmAPIException;

    /**
     * Order a new job.
     *
     * @param orderRequest Job to order specification.
     */
    void order(OrderRequest orderRequest) throws BmcCtmAPIException;

    /**
     * Returns the details (result) of the specified job.
     *
     * @param orderId The specified job.
     * @return Details (result) of the specified job.
     */
    OrderResultsReply orderResults(String orderId) throws BmcCtmAPIException;

    /**
     * Return the status of a specified job.
     *
     * @param orderId The specified job.
     * @return Status of the specified job.
     */
    TrackJobReply trackJob(String orderId) throws BmcCtmAPIException;

    /**
     * Close the session. After this call this session is invalid.
     */
    void close() throws BasicDisconnectFailureException;

}
