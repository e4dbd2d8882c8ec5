package com.zaldetra.ctmsrv.ctmapi.connector.standalone.pool;

import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;
import com.zaldetra.ctmsrv.ctmapi.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This pool is not a multi-purpose pool. When the pool is first used, it is:
 * <ul>
 * <li> verified for validity of parameters (i.e. values in fields). </li>
 * <li> initialized with its persistent capacity. </li>
 * </ul>
 * </p>
 */
public class BmcPool {
	
    /**
     * Set on first borrow and cleared by destroyPool; returns made while it is false destroy the
     * object instead of pooling it.
     */
    private boolean initialized = false;

    private final static Log LOG = LogFactory.getLog(BmcPool.class);

    // Objects currently handed out by borrowObject. Guarded by 'this'.
    private List borrowed = new ArrayList(); // List<Object>

    // Idle objects kept for reuse, at most persistentLimit of them. Guarded by 'this'.
    private List idlePersistent = new ArrayList();// List<Object>

    private TimeScalar blockingTimeout = TimeScalar.ZERO;

    private int persistentLimit;

    private int totalLimit;

    /**
     * Created only on first use, from totalLimit, so setTotalLimit after that point has no effect
     * until the pool is destroyed and used again.
     */
    private SimpleSemaphore semaphore; // set to total in ensureInitialized.

    private final BmcPooledObjectBuilder pooledObjectBuilder;

    /**
     * Creates a pool that uses the given builder for its objects.
     * 
     * @see BmcPooledObjectBuilder#makeObject()
     * @see #setBlockingTimeout(TimeScalar)
     * @see #setTotalLimit(int)
     * @see #setPersistentLimit(int)
     */
    public BmcPool(final BmcPooledObjectBuilder pooledObjectBuilder) {
        this.initialized = false;
        this.pooledObjectBuilder = pooledObjectBuilder;
    }

    public String toString() {
        return new StringBuffer().append("Persistent:")
            .append(persistentLimit)
            .append(",ad-Hoc:")
            .append(getAdHocLimit())
            .append(",pool timeout:")
            .append(blockingTimeout)
            .toString();
    }

    private void ensureInitialized() {
        if (!initialized) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(new StringBuffer().append("Initializing pool: ").append(this).toString());
            }
            verifyParams();
            ensureEnoughPersistent();
            // Each permit is one object that may be borrowed at the same time; for example, total
            // 10 with persistent 4 allows 6 ad-hoc objects beyond the idle ones.
            semaphore = new SimpleSemaphore(totalLimit);
            initialized = true;
        }
    }

    /**
     * Blocking Object creation method.
     * 
     * @return a pooled object.
     */
    public Object borrowObject() throws BasicPoolTimeoutException, Exception {
        Object object = null;
        synchronized (this) {
            // ensureInitialized is not synchronized itself, so every caller has to hold the pool
            // lock around it.
            ensureInitialized();
        }

        try {
            // Taken outside the lock so that a waiting borrower does not block returns, which
            // release permits.
            boolean permit = semaphore.attempt(blockingTimeout.getMiliseconds());
            if (!permit) {
                throw new BasicPoolTimeoutException("Too much allocations (persistent + adHoc)");
            }
        } catch (InterruptedException ex) {
            throw new BasicPoolTimeoutException("Interrupted before obtaining permit to borrow object form pool");
        }

        try {
            synchronized (this) {
                // Refills the idle list in case earlier destroys left it below persistentLimit; a
                // failure there is only logged.
                ensureEnoughPersistent();
                // get a persistent object
                if (idlePersistent.size() > 0) {
                    // Takes from the end of the list, so the most recently returned object is
                    // reused first.
                    object = idlePersistent.remove(idlePersistent.size() - 1);
                }
            }

            if (object == null) {
                object = pooledObjectBuilder.makeObject();
            }

            // activate
            pooledObjectBuilder.activateObject(object);
        } catch (Exception ex) {
            destroySilently(object);
            semaphore.release();
            throw ex;
        }
        
        // success
        synchronized (this) {
            borrowed.add(object);
        }
        return object;
    }

    /**
     * Return an object to be poolable.
     * 
     * @param obj the object
     */
    public void returnObject(final Object obj) {
        boolean found;
        boolean shouldDestroy;

        synchronized (this) {

            // After destroyPool the object is destroyed, and no permit is released, because the
            // semaphore is rebuilt on the next initialization.
            if (!initialized) {
                destroySilently(obj);
                return;
            }

            found = borrowed.remove(obj);
            if (!found) {
                // Not lent out now, so never pooled again: one returned twice is idle already and
                // stays so, one lent before destroyPool is destroyed.
                shouldDestroy = !idlePersistent.contains(obj);
            } else {
                try {
                    // Passivation runs under the pool lock, so a slow passivate blocks all other
                    // pool calls.
                    pooledObjectBuilder.passivateObject(obj);

                    if (idlePersistent.size() < persistentLimit) {
                        idlePersistent.add(obj);
                        shouldDestroy = false;
                    } else {
                        shouldDestroy = true;
                    }

                } catch (Exception ex) {
                    shouldDestroy = true;
                }
            }
        }

        // Destroying and releasing happen outside the lock so that a slow destroy does not block
        // other threads.
        if (shouldDestroy) {
            destroySilently(obj);
        }
        // Releasing only for objects found in the borrowed list keeps an unknown or twice-returned
        // object from adding a permit.
        if (found) {
            semaphore.release();
        } else {
            LOG.warn(new StringBuffer().append("returned object that was not in 'borrowed' state:")
                .append(obj)
                .toString());
        }
    }

    /**
     * Invalidates an object from the pool
     * 
     * @param obj
     */
    public void invalidateObject(final Object obj) {
        boolean found;
        synchronized (this) {
            found = borrowed.remove(obj);
        }

        destroySilently(obj);

        if (found) {
            semaphore.release();
        } else {
            LOG.warn(new StringBuffer().append("Attempt to invalidate an object that was not in 'borrowed' state:")
                .append(obj)
                .toString());
        }
    }

    /**
     * Destroys all the idle resources associated with this pool.
     */
    public synchronized void destroyPool() {
        if (!initialized) {
            return;
        }

        // Borrowed objects are left alone but no longer counted as lent: when they come back
        // later, returnObject or invalidateObject destroys them and releases no permit.
        initialized = false;
        int borrowedCount = borrowed.size();
        if (borrowedCount > 0) {
            LOG.warn(new StringBuffer().append("Pool destroyed while ")
                .append(borrowedCount)
                .append(" objects were still in use. They may be destroyed later, if returned to pool.")
                .toString());
        }
        borrowed.clear();

        for (int i = 0; i < idlePersistent.size(); ++i) {
            Object obj = idlePersistent.get(i);
            destroySilently(obj);
        }
        idlePersistent.clear();
    }

    private void destroySilently(final Object obj) {
        try {
            if (obj != null) {
                pooledObjectBuilder.destroyObject(obj);
            }
        } catch (Exception ex) {
            LOG.warn(new StringBuffer().append("Failed to destroy :").append(obj).toString());
        }
    }

    /**
     * Creates objects until borrowed plus idle reaches persistentLimit; for example, limit 4 with
     * 1 borrowed and 1 idle creates 2. The first failure stops the filling and is only logged.
     */
    private void ensureEnoughPersistent() {
        try {
            int existingTotal = borrowed.size() + idlePersistent.size();
            int missing = persistentLimit - existingTotal;
            for (int i = 0; i < missing; ++i) {
                Object newObj = pooledObjectBuilder.makeObject();
                pooledObjectBuilder.passivateObject(newObj);
                idlePersistent.add(newObj);
            }
        } catch (Exception ex) {
            LOG.warn(new StringBuffer().append("failed to fill up the pool:").append(ex).toString());
        }
    }

    private void verifyParams() {
        ValidationUtils.verifyNonNegative(blockingTimeout.getMiliseconds(), "blocking timeout");
        ValidationUtils.verifyNonNegative(persistentLimit, "persistent connections");
        ValidationUtils.verifyNonNegative(totalLimit, "total limit");
        ValidationUtils.verityNotNull(pooledObjectBuilder, "pool object factory");
        // The permit count comes from totalLimit, so a persistent limit above it could never all
        // be borrowed at once.
        ValidationUtils.verifyCondition(totalLimit >= persistentLimit, "Total count should be >= persistent count");
    }

    public TimeScalar getBlockingTimeout() {
        return blockingTimeout;
    }

    /**
     * The pool will not wait for a free object for longer than this amount of time. New connections
     * might have to do a new 'connect' on the server. This may take longer then expected.
     * 
     * @param blockingTimeout
     * @see #setTotalLimit(int)
     * @see #setPersistentLimit(int)
     * @see BmcPooledObjectBuilder#makeObject()
     */
    public void setBlockingTimeout(final TimeScalar blockingTimeout) {
        this.blockingTimeout = blockingTimeout;
    }

    public int getPersistentLimit() {
        return persistentLimit;
    }

    /**
     * This is the number of objects the pool keeps ready for reuse. Idle objects beyond this
     * number are destroyed when returned.
     * 
     * @param persistentLimit
     */
    public void setPersistentLimit(final int persistentLimit) {
        this.persistentLimit = persistentLimit;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    /**
     * Total limit is the number of objects that may be borrowed from the pool at the same time.
     * When we close the pool all the objects that are in the 'idlePersistent' state will be closed.
     * 
     * @param totalLimit
     */
    public void setTotalLimit(final int totalLimit) {
        this.totalLimit = totalLimit;
    }

    /**
     * Number of ad-hoc connections that may be pooled.
     *
     * @return the total limit minus the persistent limit
     * @see #setTotalLimit(int)
     * @see #setPersistentLimit(int)
     */
    public int getAdHocLimit() {
        return totalLimit - persistentLimit;
    }

    /**
     * @return the number of the objects that are currently being actively
     * allocated.
     */
    public synchronized int getBorrowedCount() {
        return borrowed.size();
    }

    /**
     * @return the number of the objects that are currently waiting for a
     * thread that 'borrowes' them. These are the connections that are actually persistent.
     */
    public synchronized int getIdleCount() {
        return idlePersistent.size();
    }

    /**
     * @return the total number of objects in this pool.
     */
    public synchronized int getTotalCount() {
        return idlePersistent.size() + borrowed.size();
    }
}
