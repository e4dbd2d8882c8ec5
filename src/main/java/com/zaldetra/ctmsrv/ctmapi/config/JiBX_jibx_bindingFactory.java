package com.zaldetra.ctmsrv.ctmapi.config;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds parallel tables indexed by mapping number: 0 is CtmClientConfig, 1 KeyStoreConfig, 2
 * ServerEntry. Each class's JiBX_getIndex must match its position here.
 */
public class JiBX_jibx_bindingFactory implements IBindingFactory  {
    
    /**
     * Reference to singleton instance.
     */
    private static IBindingFactory m_inst;
    
    /**
     * Array of fully qualified names of the bound classes.
     */
    private String[] m_classes;
    
    /**
     * Array of marshaller class names for indexed mapping access.
     */
    private String[] m_marshallers;
    
    /**
     * Array of unmarshaller class names for indexed mapping access.
     */
    private String[] m_unmarshallers;
    
    /**
     * Array of namespace URIs used for indexed mapping access.
     */
    private String[] m_uris;
    
    /**
     * Array of prefix strings addressed by index values.
     */
    private String[] m_prefixes;
    
    /**
     * Array of global element names used for indexed mapping access.
     */
    private String[] m_globalNames;
    
    /**
     * Array of global element namespace URIs used for indexed mapping access.
     */
    private String[] m_globalUris;
    
    /**
     * Array of ID index names; this binding defines none.
     */
    private String[] m_idNames;
    
    /**
     * Constructor.
     */
    private JiBX_jibx_bindingFactory() {
        // The null at position 2 registers no unmarshaller for ServerEntry on its own; server
        // elements are read through the list adapter inside CtmClientConfig.
        String[] unmarsh = new String[] {
            "com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingCtmClientConfig_access",
            "com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingKeyStoreConfig_access",
            null
        };
        m_unmarshallers = unmarsh;
        // The null at position 2 registers no marshaller for ServerEntry on its own; its content
        // is written by its parent's marshalling code.
        String[] marsh = new String[] {
            "com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingCtmClientConfig_access",
            "com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingKeyStoreConfig_access",
            null
        };
        m_marshallers = marsh;
        // The order must match the marshaller and unmarshaller arrays and the global element
        // names.
        String[] classes = new String[] {
            "com.zaldetra.ctmsrv.ctmapi.config.CtmClientConfig",
            "com.zaldetra.ctmsrv.ctmapi.config.KeyStoreConfig",
            "com.zaldetra.ctmsrv.ctmapi.config.ServerEntry"
        };
        m_classes = classes;
        // The namespace numbers passed to the marshalling calls index this array; 2 is the config
        // namespace used for every element.
        String[] uris = new String[] {
            "",
            "http://www.w3.org/XML/1998/namespace",
            "http://zaldetra.com/ctmapi/config"
        };
        m_uris = uris;
        String[] prefixes = new String[] {
            "",
            null,
            ""
        };
        m_prefixes = prefixes;
        // Root element names in the same order as m_classes; each goes with the namespace at the
        // same position in m_globalUris.
        String[] globalNames = new String[] {
            "ctmClientConfig",
            "sslKeyStore",
            "server"
        };
        m_globalNames = globalNames;
        String[] globalUris = new String[] {
            "http://zaldetra.com/ctmapi/config",
            "http://zaldetra.com/ctmapi/config",
            "http://zaldetra.com/ctmapi/config"
        };
        m_globalUris = globalUris;
        // Null because this binding defines no ID values.
        String[] idNames = null;
        m_idNames = idNames;
    }
    
    /**
     * Create marshalling context for output of XML content defined from the set of all root mapped classes in the
     * original binding definition set.
     *
     * @return IMarshalling implementation object
     */
    public IMarshallingContext createMarshallingContext() {
        return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
    }
    
    /**
     * Create unmarshalling context for input of XML content defined from the set of all root mapped classes in
     * the original binding definition set.
     *
     * @return IUnmarshalling implementation object
     */
    public IUnmarshallingContext createUnmarshallingContext() {
        // 3 is the number of mappings, the length of the unmarshaller and element-name arrays.
        return new UnmarshallingContext(3,
            m_unmarshallers,
            m_globalUris,
            m_globalNames,
            m_idNames,
            this);
    }
    
    public int getCompilerVersion() {
        return 65536;
    }
    
    public String getCompilerDistribution() {
        return "jibx-rc1";
    }
    
    public String[] getNamespaces() {
        return m_uris;
    }
    
    public String[] getPrefixes() {
        return m_prefixes;
    }
    
    public String[] getMappedClasses() {
        return m_classes;
    }
    
    public String[] getElementNamespaces() {
        return m_globalUris;
    }
    
    public String[] getElementNames() {
        return m_globalNames;
    }
    
    public int getTypeIndex(String name) {
        // Always -1, so no type can be looked up by name in this binding.
        return -1;
    }
    
    /**
     * Get singleton instance of binding factory.
     *
     * @return singleton factory instance
     */
    public static IBindingFactory getInstance() {
        // Created on the first call; later calls return the same instance.
        if (m_inst == null) {
            m_inst = new JiBX_jibx_bindingFactory();
        }
        return m_inst;
    }
}
