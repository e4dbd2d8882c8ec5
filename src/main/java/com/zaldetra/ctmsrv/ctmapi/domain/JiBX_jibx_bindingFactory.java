package com.zaldetra.ctmsrv.ctmapi.domain;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding factory listing the mapped classes with their marshaller and unmarshaller classes, and
 * creating contexts from those lists. The arrays line up by index: entry i of m_classes,
 * m_marshallers, m_unmarshallers, m_globalNames and m_globalUris all describe the same mapping.
 * Reorder or extend them together.
 */
public class JiBX_jibx_bindingFactory
    implements IBindingFactory
{
    //~ Instance fields ------------------------------------------------------------------------------------------------

    private String[] m_classes;

    private String[] m_globalNames;
    private String[] m_globalUris;

    // Generated helper classes and methods
    private String[] m_idNames;
    private String[] m_marshallers;
    private String[] m_prefixes;
    private String[] m_unmarshallers;
    /**
     * Namespace table. Index 0 is the empty namespace, 1 the XML namespace and 2 the domain
     * namespace. Every access class writes its tags with index 2, so this order must not change.
     */
    private String[] m_uris;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * JiBX_jibx_bindingFactory constructor
     */
    private JiBX_jibx_bindingFactory()
    {
        // Initialize generated helper classes and methods
        m_uris = new String[]{ "", "http://www.w3.org/XML/1998/namespace", "http://zaldetra.com/ctmapi/domain" };
        // One marshaller class per entry of m_classes, in the same order. The same classes serve
        // as unmarshallers because each implements both interfaces.
        m_marshallers = new String[]{
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingCtmApiMessage_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingHeader_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingBody_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingError_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingServerStatusReply_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingAutoEdits_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingAutoEdit_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderResultsRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderResultsReply_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingJob_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingJobs_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderError_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingTrackJobRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingTrackJobReply_access"
            };
        // Same list as m_marshallers. It is kept as its own array because the marshalling and
        // unmarshalling contexts each take a separate array.
        m_unmarshallers = new String[]{
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingCtmApiMessage_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingHeader_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingBody_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingError_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingServerStatusReply_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingAutoEdits_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingAutoEdit_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderResultsRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderResultsReply_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingJob_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingJobs_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingOrderError_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingTrackJobRequest_access",
                "com.zaldetra.ctmsrv.ctmapi.domain.JiBX_jibx_bindingTrackJobReply_access"
            };
        // Fifteen mapped classes. This count appears as the literal 15 in
        // createUnmarshallingContext and must change with it.
        m_classes = new String[]{
                "com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage",
                "com.zaldetra.ctmsrv.ctmapi.domain.Header",
                "com.zaldetra.ctmsrv.ctmapi.domain.Body",
                "com.zaldetra.ctmsrv.ctmapi.domain.Error",
                "com.zaldetra.ctmsrv.ctmapi.domain.ServerStatusReply",
                "com.zaldetra.ctmsrv.ctmapi.domain.OrderRequest",
                "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdits",
                "com.zaldetra.ctmsrv.ctmapi.domain.AutoEdit",
                "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsRequest",
                "com.zaldetra.ctmsrv.ctmapi.domain.OrderResultsReply",
                "com.zaldetra.ctmsrv.ctmapi.domain.Job",
                "com.zaldetra.ctmsrv.ctmapi.domain.Jobs",
                "com.zaldetra.ctmsrv.ctmapi.domain.OrderError",
                "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobRequest",
                "com.zaldetra.ctmsrv.ctmapi.domain.TrackJobReply"
            };
        // Matched by index to m_uris, as getPrefixes() states.
        m_prefixes = new String[]{ "", null, "" };
        // Root element names in the same order as m_classes. Each name must equal the one its
        // access class checks in isPresent and parses in unmarshal.
        m_globalNames = new String[]{
                "CtmApiMessage", "Header", "Body", "Error", "ServerStatusReply", "OrderRequest", "AutoEdits",
                "AutoEdit", "OrderResultsRequest", "OrderResultsReply", "Job", "Jobs", "OrderError", "TrackJobRequest",
                "TrackJobReply"
            };
        // Namespace for the name at the same index in m_globalNames. All fifteen mappings share
        // the domain namespace.
        m_globalUris = new String[]{
                "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain",
                "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain",
                "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain",
                "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain",
                "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain", "http://zaldetra.com/ctmapi/domain"
            };
        // No ID names are defined, so the unmarshalling context receives null for them.
        m_idNames = null;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Create marshalling context for the mapped classes.
     *
     * @return IMarshallingContext
     */

    @Override
    public IMarshallingContext createMarshallingContext()
    {
        // The namespace table is passed so that index 2, used by every access class, resolves to
        // the domain namespace.
        return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }

    /**
     * Create unmarshalling context for the mapped classes.
     *
     * @return IUnmarshallingContext
     */

    @Override
    public IUnmarshallingContext createUnmarshallingContext()
    {
        // 15 is the number of mapped classes and must equal the length of each per-class array. A
        // mapping added without raising it leaves the count and the arrays out of step.
        return new UnmarshallingContext(15, m_unmarshallers, m_globalUris, m_globalNames, m_idNames, this);
    }

    /**
     * Return version of the JiBX compiler used to generate this binding factory.
     *
     * @return compiler version
     */

    @Override
    public int getCompilerVersion()
    {
        return 65536;
    }

    /**
     * Return full distribution name of the JiBX compiler used to generate this binding factory.
     *
     * @return String value.
     */

    @Override
    public String getCompilerDistribution()
    {
        return "jibx-rc1";
    }

    /**
     * Returns an array of the namespace URIs used to register the marshallers/unmarshallers.
     *
     * @return String[]
     */

    @Override
    public String[] getNamespaces()
    {
        // Returns the field itself, not a copy. Writing into the returned array changes what every
        // later context from this factory sees.
        return m_uris;
    }

    /**
     * Returns an array of the mapping prefixes for the namespace URIs returned from <code>getNamespaces()</code>.
     *
     * @return String[]
     */

    @Override
    public String[] getPrefixes()
    {
        return m_prefixes;
    }

    /**
     * Returns an array of the mapped classes associated with the marshallers/unmarshallers.
     *
     * @return String[]
     */

    @Override
    public String[] getMappedClasses()
    {
        return m_classes;
    }

    /**
     * Returns an array of namespaces for elements bound to global instances, matching by index the values returned
     * from <code>getElementNames()</code>.
     *
     * @return String[]
     */

    @Override
    public String[] getElementNamespaces()
    {
        // This is the same array handed to each unmarshalling context, returned without copying.
        return m_globalUris;
    }

    /**
     * Returns an array of names for elements bound to global instances, matching by index the values returned from
     * <code>getElementNamespaces()</code>.
     *
     * @return String[]
     */

    @Override
    public String[] getElementNames()
    {
        return m_globalNames;
    }

    /**
     * Get type mapping index for class. No type mappings are defined in this factory.
     *
     * @param  name String
     *
     * @return -1
     */

    @Override
    public int getTypeIndex(String name)
    {
        // Returns -1 for every name, null included, because this factory defines no type mappings.
        return -1;
    }

    /**
     * Get the shared instance of this binding factory, creating it on first use.
     *
     * @return IBindingFactory
     */
    public static IBindingFactory getInstance()
    {
        // The factory is created on the first call and kept in a static field. Later calls return
        // the stored object.
        if (m_inst == null)
        {
            // The constructor is private, so this call is the only place the factory is built.
            m_inst = new JiBX_jibx_bindingFactory();
        }

        return m_inst;
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    // Singleton instance holder
    private static IBindingFactory m_inst;
}


/* end of class JiBX_jibx_bindingFactory */
