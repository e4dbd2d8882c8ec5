package com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool;

public class SimpleSemaphore {

    private int permits;

    public SimpleSemaphore() {
        this(1);
    }

    public SimpleSemaphore(final int permits) {
        this.permits = permits;
    }

    /**
     * Attempts to get a permit from this semaphore
     * 
     * @param timeout the number of milliseconds to wait for a permit
     * @return <code>true</code> if a permit was obtained in time, <code>false</code> otherwise
     * @throws InterruptedException
     */ 
    public boolean attempt(final long timeout) throws InterruptedException {
        // A timeout of zero or less never waits and succeeds only if a permit is free right now.
        long timeoutLeft = timeout;

        synchronized (this) {
            // Loops because wait can return early or spuriously; the elapsed time is subtracted so
            // the total wait stays within the timeout.
            while ((permits <= 0) && (timeoutLeft > 0)) {
                long waitStarted = System.currentTimeMillis();
                wait(timeoutLeft);
                timeoutLeft -= System.currentTimeMillis() - waitStarted;
            }

            if (permits <= 0) {
                return false;
            }

            --permits;
            return true;
        }
    }

    public void release() {
        synchronized (this) {
            ++permits;
            // notifyAll wakes every waiter; the ones that find no permit go back to waiting for
            // their remaining time.
            notifyAll();
        }
    }
}
