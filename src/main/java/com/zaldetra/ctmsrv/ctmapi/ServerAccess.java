package com.zaldetra.ctmsrv.ctmapi;

import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;
import com.zaldetra.ctmsrv.ctmapi.domain.ServerStatus;
import com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply;
import com.zaldetra.ctmsrv.ctmapi.errors.BmcCtmAPIException;

/**
 * Interface to access BMC Control-M server.
 * <p>
 * This interface allows you to access features provided by the API without the need to explicitly manage {@link Session}s.
 *
 */
public interface ServerAccess {

    /**
     * Generate unique string that can be used as request identifier, for the specified BMC Control-M server.
     *
     * @param serverName Name of the server to interrogate.
     * @return Newly generated request identifier.
     */
    String generateRequestId(String serverName) throws BmcCtmAPIException;

    /**
     * Returns the status of the server.
     *
     * @param serverName Name of the server to interrogate.
     * @return Status of the server, if the server name is valid.
     */
    ServerStatus serverStatus(String serverName) throws BmcCtmAPIException;

    /**
     * Order a new job.
     *
     * @param serverName Name of the server to interrogate.
     * @param orderRequest Job to order specification.
     */
    void order(String serverName, OrderRequest orderRequest) throws BmcCtmAPIException;

    /**
     * Returns the details (result) of the specified job.
     *
     * @param serverName Name of the server to interrogate.
     * @param orderId The specified job.
     * @return Details (result) of the specified job.
     */
    OrderResultsReply orderResults(String serverName, String orderId) throws BmcCtmAPIException;

    /**
     * Return the status of a specified job.
     *
     * @param serverName Name of the server to interrogate.
     * @param orderId The specified job.
     * @return Status of the specified job.
     */
    TrackJobReply trackJob(String serverName, String orderId) throws BmcCtmAPIException;

}
