/*
 * Runs one pass of the standalone API against the server at a fixed loopback address. It
 * initializes the BmcCtmServerAccess singleton from the config file named by the first argument
 * and prints the server status. It then orders two jobs, each under its own freshly generated
 * request id. Last, it reads each request's order results and tracks every job they list.
 * Uninitialize sits in a finally block, so it also runs when a call throws.
 */
import com.zaldetra.ctmsrv.ctmapi.BmcCtmServerAccess;
import com.zaldetra.ctmsrv.ctmapi.domain.Job;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest;
import com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply;

/**
 * Example of standalone use: initializes from a client config file, asks the server status,
 * orders two jobs, reads their order results, tracks each ordered job and uninitializes.
 * <p>
 * Usage: CtmApiExample &lt;client config file&gt;
 */
public class CtmApiExample {
    private static final String SERVER = "127.0.0.1";

    public static void main(String[] args) throws Exception {
        BmcCtmServerAccess access = BmcCtmServerAccess.getInstance();
        // Called outside the try, so a failed initialize never reaches uninitialize.
        access.initialize(args[0]);
        try {
            System.out.println("server status: " + access.serverStatus(SERVER));

            String[] jobNames = {"BACKUP_DB", "NIGHTLY_REPORT"};
            String[] reqIds = new String[jobNames.length];
            for (int i = 0; i < jobNames.length; i++) {
                // Kept in reqIds so the second loop can look up each order's results by the id it
                // was ordered under.
                reqIds[i] = access.generateRequestId(SERVER);
                OrderRequest order = new OrderRequest();
                order.setReqId(reqIds[i]);
                order.setSchedTab("EXAMPLE_TABLE");
                order.setJobName(jobNames[i]);
                // Only the second job, i == 1, is ordered on hold.
                order.setHold(i == 1);
                access.order(SERVER, order);
                System.out.println("ordered " + jobNames[i] + " under request id " + reqIds[i]);
            }

            for (int i = 0; i < reqIds.length; i++) {
                OrderResultsReply results = access.orderResults(SERVER, reqIds[i]);
                System.out.println("order results " + reqIds[i] + ": " + results);
                for (int j = 0; j < results.getJobs().sizeJobList(); j++) {
                    Job job = results.getJobs().getJob(j);
                    // Jobs are tracked by the order id taken from the results, not by job name.
                    System.out.println("tracked job " + job.getJobName() + " (" + job.getOrderId() + "): "
                        + access.trackJob(SERVER, job.getOrderId()));
                }
            }
        } finally {
            access.uninitialize();
        }
    }
}
