package com.zaldetra.ctmsrv.ctmapi.config;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX-bound object holding one server of the client configuration: its address, pool sizes,
 * timeouts, retry settings and SSL settings. The same type holds the defaults entry, which is why
 * every element is optional: a value a server leaves out is taken from the defaults by
 * mergeWithDefault.
 * <p>
 * The elements of a server element are read in this fixed order: hostname, port,
 * minimumConnections, maximumConnections, connectionTimeout, requestTimeout, poolBlockTimeout,
 * maxRetry, retryInterval, validityChecks, secured, sslKeyStore.
 */
public class ServerEntry {
    /**
     * Every element is read and matched in this namespace, so a config file must declare it as its
     * xmlns.
     */
    private static final String CONFIG_NS = "http://zaldetra.com/ctmapi/config";

    protected String hostname;

    protected Integer port;

    protected Integer minimumConnections;

    protected Integer maximumConnections;

    /**
     * Timeouts are in seconds.
     */
    protected Integer connectionTimeout;

    protected Integer requestTimeout;

    protected Integer poolBlockTimeout;

    protected Integer maxRetry;

    /**
     * Seconds between retries.
     */
    protected Integer retryInterval;

    protected Boolean validityChecks;

    protected Boolean secured;

    protected KeyStoreConfig sslKeyStore;

    /**
     * Fills every value this entry leaves empty (null) from the given defaults; values already
     * set are kept.
     */
    public void mergeWithDefault(ServerEntry defaults) {
        // Each test is against null, not against the value, so an entry's own false or 0 is kept.
        // For example, secured=false stays false even when the defaults say true.
        if (hostname == null) hostname = defaults.hostname;
        if (port == null) port = defaults.port;
        if (minimumConnections == null) minimumConnections = defaults.minimumConnections;
        if (maximumConnections == null) maximumConnections = defaults.maximumConnections;
        if (connectionTimeout == null) connectionTimeout = defaults.connectionTimeout;
        if (requestTimeout == null) requestTimeout = defaults.requestTimeout;
        if (poolBlockTimeout == null) poolBlockTimeout = defaults.poolBlockTimeout;
        if (maxRetry == null) maxRetry = defaults.maxRetry;
        if (retryInterval == null) retryInterval = defaults.retryInterval;
        if (validityChecks == null) validityChecks = defaults.validityChecks;
        if (secured == null) secured = defaults.secured;
        // The keystore settings object is assigned, not copied, so an entry that inherits it
        // shares the defaults' object.
        if (sslKeyStore == null) sslKeyStore = defaults.sslKeyStore;
    }

    /**
     * A null min or max prints as it is, e.g. "connections=null-2".
     */
    public String toString() {
        return "ServerEntry{" +
                "hostname='" + hostname + '\'' +
                ", port=" + port +
                ", connections=" + minimumConnections + "-" + maximumConnections +
                ", connectionTimeout=" + connectionTimeout +
                ", requestTimeout=" + requestTimeout +
                ", poolBlockTimeout=" + poolBlockTimeout +
                ", maxRetry=" + maxRetry +
                ", retryInterval=" + retryInterval +
                ", validityChecks=" + validityChecks +
                ", secured=" + secured +
                ", sslKeyStore=" + sslKeyStore +
                '}';
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Integer getMinimumConnections() {
        return minimumConnections;
    }

    public void setMinimumConnections(Integer minimumConnections) {
        this.minimumConnections = minimumConnections;
    }

    public Integer getMaximumConnections() {
        return maximumConnections;
    }

    public void setMaximumConnections(Integer maximumConnections) {
        this.maximumConnections = maximumConnections;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(Integer connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public Integer getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(Integer requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public Integer getPoolBlockTimeout() {
        return poolBlockTimeout;
    }

    public void setPoolBlockTimeout(Integer poolBlockTimeout) {
        this.poolBlockTimeout = poolBlockTimeout;
    }

    public Integer getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(Integer maxRetry) {
        this.maxRetry = maxRetry;
    }

    public Integer getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(Integer retryInterval) {
        this.retryInterval = retryInterval;
    }

    public Boolean getValidityChecks() {
        return validityChecks;
    }

    public void setValidityChecks(Boolean validityChecks) {
        this.validityChecks = validityChecks;
    }

    public Boolean getSecured() {
        return secured;
    }

    public void setSecured(Boolean secured) {
        this.secured = secured;
    }

    public KeyStoreConfig getSslKeyStore() {
        return sslKeyStore;
    }

    public void setSslKeyStore(KeyStoreConfig sslKeyStore) {
        this.sslKeyStore = sslKeyStore;
    }

    /**
     * Construct uninitialized object.
     *
     * @param ctx unmarshalling context
     * @return constructed object
     */
    public static ServerEntry JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        return new ServerEntry();
    }

    /**
     * Unmarshal the whole server element, start tag to end tag. The caller stands on the start
     * tag; each child element is optional, and an absent one leaves its value null.
     *
     * @param ctx unmarshalling context
     * @return object
     */
    public final ServerEntry JiBX_jibx_binding_unmarshal_1_1(UnmarshallingContext ctx)
        throws JiBXException {
        // The caller must stand on the server start tag, and this method consumes it.
        ctx.parsePastStartTag(CONFIG_NS, "server");
        ctx.pushTrackedObject(this);
        // Passing null as the default makes an absent hostname give null instead of failing the
        // parse.
        hostname = ctx.parseElementText(CONFIG_NS, "hostname", null);
        // Each read looks only at the current element, so these calls must keep the documented
        // element order.
        port = parseOptionalInt(ctx, "port");
        minimumConnections = parseOptionalInt(ctx, "minimumConnections");
        maximumConnections = parseOptionalInt(ctx, "maximumConnections");
        connectionTimeout = parseOptionalInt(ctx, "connectionTimeout");
        requestTimeout = parseOptionalInt(ctx, "requestTimeout");
        poolBlockTimeout = parseOptionalInt(ctx, "poolBlockTimeout");
        maxRetry = parseOptionalInt(ctx, "maxRetry");
        retryInterval = parseOptionalInt(ctx, "retryInterval");
        validityChecks = parseOptionalBoolean(ctx, "validityChecks");
        secured = parseOptionalBoolean(ctx, "secured");
        // unmarshal optional object sslKeyStore, through its mapping (index 1)
        if (ctx.getUnmarshaller(1).isPresent(ctx)) {
            // The current value is passed in for reuse. On a fresh object it is null.
            sslKeyStore = (KeyStoreConfig)ctx.getUnmarshaller(1).unmarshal(sslKeyStore, ctx);
        } else {
            sslKeyStore = null;
        }
        // Pops the object pushed at the start. Push and pop must stay paired.
        ctx.popObject();
        ctx.parsePastCurrentEndTag(CONFIG_NS, "server");
        return this;
    }

    private static Integer parseOptionalInt(UnmarshallingContext ctx, String name) throws JiBXException {
        // The element is optional, but when it is present its text must parse as an int or the
        // unmarshal fails.
        return ctx.isAt(CONFIG_NS, name) ? new Integer(ctx.parseElementInt(CONFIG_NS, name)) : null;
    }

    private static Boolean parseOptionalBoolean(UnmarshallingContext ctx, String name) throws JiBXException {
        return ctx.isAt(CONFIG_NS, name) ? Boolean.valueOf(ctx.parseElementBoolean(CONFIG_NS, name)) : null;
    }

    /**
     * Marshal the whole server element, start tag to end tag; values left null are not written.
     * The config namespace (index 2) is declared by the enclosing element.
     *
     * @param ctx marshalling context
     */
    public final void JiBX_jibx_binding_marshal_1_3(MarshallingContext ctx)
        throws JiBXException {
        ctx.pushObject(this);
        // Namespace index 2 is the config namespace, declared by the enclosing element.
        ctx.startTag(2, "server");
        writeOptional(ctx, "hostname", hostname);
        writeOptional(ctx, "port", port);
        writeOptional(ctx, "minimumConnections", minimumConnections);
        writeOptional(ctx, "maximumConnections", maximumConnections);
        writeOptional(ctx, "connectionTimeout", connectionTimeout);
        writeOptional(ctx, "requestTimeout", requestTimeout);
        writeOptional(ctx, "poolBlockTimeout", poolBlockTimeout);
        writeOptional(ctx, "maxRetry", maxRetry);
        writeOptional(ctx, "retryInterval", retryInterval);
        writeOptional(ctx, "validityChecks", validityChecks);
        writeOptional(ctx, "secured", secured);
        if (sslKeyStore != null) {
            // Index 1 must match the unmarshaller index read back for sslKeyStore.
            ctx.getMarshaller(1, "com.zaldetra.ctmsrv.ctmapi.config.KeyStoreConfig").marshal(sslKeyStore, ctx);
        }
        ctx.endTag(2, "server");
        ctx.popObject();
    }

    /**
     * A null value writes nothing, so it reads back as null and is later filled by
     * mergeWithDefault.
     */
    private static void writeOptional(MarshallingContext ctx, String name, Object value) throws JiBXException {
        if (value != null) {
            // toString gives the text the parse methods read back, e.g. Integer 30 gives "30" and
            // Boolean.TRUE gives "true".
            ctx.element(2, name, value.toString());
        }
    }
}
