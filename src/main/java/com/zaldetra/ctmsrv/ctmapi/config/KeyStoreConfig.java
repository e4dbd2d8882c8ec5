package com.zaldetra.ctmsrv.ctmapi.config;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX-bound object holding the SSL keystore settings.
 */
public class KeyStoreConfig implements IUnmarshallable,IMarshallable  {
    /**
     * Each field comes from a child element of the same name, read in the order location,
     * password, encryption file location.
     */
    protected String keyStoreLocation;

    protected String keyStorePassword;

    protected String keyStoreEncryptionFileLocation;

    /**
     * Points at the same factory as CtmClientConfig, so both classes share one binding.
     */
    public static final String JiBX_bindingList = "|com.zaldetra.ctmsrv.ctmapi.config.JiBX_jibx_bindingFactory|";

     public String getKeyStoreLocation() {
         return keyStoreLocation;
     }

     public void setKeyStoreLocation(String keyStoreLocation) {
         this.keyStoreLocation = keyStoreLocation;
     }

     public String getKeyStorePassword() {
         return keyStorePassword;
     }

     public void setKeyStorePassword(String keyStorePassword) {
         this.keyStorePassword = keyStorePassword;
     }

     public String getKeyStoreEncryptionFileLocation() {
         return keyStoreEncryptionFileLocation;
     }

     public void setKeyStoreEncryptionFileLocation(String keyStoreEncryptionFileLocation) {
         this.keyStoreEncryptionFileLocation = keyStoreEncryptionFileLocation;
     }

     public String toString() {
         return "KeyStoreConfig{" +
                 "keyStoreLocation='" + keyStoreLocation + '\'' +
                 ", keyStorePassword='" + keyStorePassword + '\'' +
                 ", keyStoreEncryptionFileLocation='" + keyStoreEncryptionFileLocation + '\'' +
                 '}';
     }

     /**
      * Equal only when all three strings are equal, with null matching only null; getClass is
      * compared, so a subclass instance never equals a KeyStoreConfig.
      */
     public boolean equals(Object o) {
         if (this == o) return true;
         if (o == null || getClass() != o.getClass()) return false;

         KeyStoreConfig that = (KeyStoreConfig) o;

         if (keyStoreEncryptionFileLocation != null ? !keyStoreEncryptionFileLocation.equals(that.keyStoreEncryptionFileLocation) : that.keyStoreEncryptionFileLocation != null)
             return false;
         if (keyStorePassword != null ? !keyStorePassword.equals(that.keyStorePassword) : that.keyStorePassword != null)
             return false;
         if (keyStoreLocation != null ? !keyStoreLocation.equals(that.keyStoreLocation) : that.keyStoreLocation != null)
             return false;

         return true;
     }

     /**
      * Uses the same three fields as equals, so equal configs hash alike; a null field counts as
      * 0. With all fields null the hash is 0; with only location "a" (hash 97) it is 97*29*29 =
      * 81577.
      */
     public int hashCode() {
         int result;
         result = (keyStoreLocation != null ? keyStoreLocation.hashCode() : 0);
         result = 29 * result + (keyStorePassword != null ? keyStorePassword.hashCode() : 0);
         result = 29 * result + (keyStoreEncryptionFileLocation != null ? keyStoreEncryptionFileLocation.hashCode() : 0);
         return result;
     }

    /**
     * Index of this class in the binding factory's mapping tables.
     *
     * @return mapping index
     */
    public int JiBX_getIndex() {
        // Must stay 1, this class's position in the factory's tables.
        return 1;
    }
    
    /**
     * Construct uninitialized object.
     *
     * @param ctx unmarshalling context
     * @return constructed object
     */
    public static KeyStoreConfig JiBX_jibx_binding_newinstance_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        return new KeyStoreConfig();
    }
    
    /**
     * Unmarshal element content.
     *
     * @param ctx unmarshalling context
     * @return object
     */
    public final KeyStoreConfig JiBX_jibx_binding_unmarshal_1_0(UnmarshallingContext ctx)
        throws JiBXException {
        
        // The three child elements are parsed in a fixed order; a missing or reordered element
        // makes parsing fail with JiBXException.
        ctx.pushTrackedObject(this);
        // unmarshal string keyStoreLocation
        keyStoreLocation = ctx.parseElementText("http://zaldetra.com/ctmapi/config", "keyStoreLocation");
        // unmarshal string keyStorePassword
        keyStorePassword = ctx.parseElementText("http://zaldetra.com/ctmapi/config", "keyStorePassword");
        // unmarshal string keyStoreEncryptionFileLocation
        keyStoreEncryptionFileLocation = ctx.parseElementText("http://zaldetra.com/ctmapi/config",
            "keyStoreEncryptionFileLocation");
        ctx.popObject();
        return this;
    }
    
    /**
     * Unmarshal object from XML stream. This method exists on all objects representing mapped XML content to
     * support direct unmarshalling of XML content to the mapped Java object from within an implementation of the
     * IUnmarshaller interface.
     *
     * @param ctx unmarshalling context
     * @exception JiBXException on error in unmarshalling process
     */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        // Index 1 selects JiBX_jibx_bindingKeyStoreConfig_access from the factory's unmarshaller
        // table.
        ctx.getUnmarshaller(1).unmarshal(this, ctx);
    }
    
    /**
     * Marshal element content.
     *
     * @param ctx marshalling context
     */
    public final void JiBX_jibx_binding_marshal_1_0(MarshallingContext ctx)
        throws JiBXException {
        
        // Written in the same order the unmarshaller reads them, so the output can be read back.
        ctx.pushObject(this);
        // initiate marshalling of element "keyStoreLocation" with subsequent content
        ctx.element(2, "keyStoreLocation", keyStoreLocation);
        // initiate marshalling of element "keyStorePassword" with subsequent content
        ctx.element(2, "keyStorePassword", keyStorePassword);
        // initiate marshalling of element "keyStoreEncryptionFileLocation" with subsequent content
        ctx.element(2, "keyStoreEncryptionFileLocation", keyStoreEncryptionFileLocation);
        ctx.popObject();
    }
    
    /**
     * Marshal object to XML stream. This method exists on all objects representing mapped XML content to support
     * direct marshalling of objects to XML from within an implementation of the IMarshaller interface.
     *
     * @param ctx marshalling context
     * @exception JiBXException on error in marshalling process
     */
    public void marshal(IMarshallingContext ctx) throws JiBXException {
        // The index and class name must match this class's entry in the factory tables.
        ctx.getMarshaller(1, "com.zaldetra.ctmsrv.ctmapi.config.KeyStoreConfig").marshal(this, ctx);
    }
    
    
    
    
}
