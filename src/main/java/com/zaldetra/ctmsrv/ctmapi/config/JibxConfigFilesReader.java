package com.zaldetra.ctmsrv.ctmapi.config;

import com.zaldetra.ctmsrv.ctmapi.errors.BasicRuntimeException;
import com.zaldetra.ctmsrv.ctmapi.util.Resource;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * An implementation that expects the passed in resource objects to be xml files that can be
 * parsed with JiBX to create the representative Java Object. It works for any class that has
 * been enhanced with JiBX bindings.
 */
public class JibxConfigFilesReader implements ConfigObjectLoader {


    public JibxConfigFilesReader() {
    }

    /**
     * Reads the resource with the platform default encoding.
     *
     * @param clazz the JiBX-bound class to create
     * @param configResource the xml resource
     * @return the unmarshalled object
     */
    public Object read(Class clazz, Resource configResource) throws Exception {
        // No charset is given, so the bytes are decoded with the platform default encoding; use
        // the three-argument read when the file's encoding is known.
        Reader in = null;
        try {
            in = new InputStreamReader(
                    configResource.getInputStream());
            return read(clazz, in);
        } finally {
            // Close failures are ignored so they cannot replace the result or the exception from
            // reading.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception f) {
                }
            }
        }

    }

    /**
     * Reads the resource with the given character encoding.
     *
     * @param clazz the JiBX-bound class to create
     * @param configResource the xml resource
     * @param charEncoding the character encoding of the resource
     * @return the unmarshalled object
     */
    public Object read(Class clazz, Resource configResource, String charEncoding) throws Exception {
        Reader in = null;
        InputStream is = null;
        // An unknown charEncoding name fails when the reader is created, before any parsing; the
        // stream already opened is then closed on its own.
        try {
            is = configResource.getInputStream();
            in = new InputStreamReader(is, charEncoding);
            return read(clazz, in);
        } finally {
            try {
                if (in != null) {
                    in.close();
                } else if (is != null) {
                    is.close();
                }
            } catch (Exception f) {
            }
        }

    }


    public Object read(Class clazz, Reader reader) throws JiBXException {

        Object loadedObj = null;
        try {
            // Needs an accessible no-argument constructor; any failure is rethrown as a
            // BasicRuntimeException naming the class.
            loadedObj = clazz.newInstance();
        } catch (Exception ex) {
              throw new BasicRuntimeException("Unexpected error instantiating:"+clazz, ex);
        }
        verifyEnhanced(loadedObj);

        IUnmarshallable unmarshallable = (IUnmarshallable) loadedObj;
        // The factory is found through the class's JiBX_bindingList field.
        IBindingFactory bindFact = BindingDirectory.getFactory(clazz);
        IUnmarshallingContext unmarshCtx = bindFact.createUnmarshallingContext();
        unmarshCtx.setDocument(reader);
        // Fills the new instance from the document; the root element must be the one mapped to
        // clazz, or a JiBXException is thrown.
        unmarshallable.unmarshal(unmarshCtx);
        return loadedObj;
    }


    /**
     * Writes our the passed in object using it's JiBX binding class. The passed in object
     * is the same object that is read in from clientXml with this interface.
     *
     * @param obj the populated mapped object that is Marshallable with JiBX
     * @return the xml as a string
     * @throws JiBXException
     */
    public String generateSampleXml(Object obj) throws JiBXException {

         // Checked before getClass, which would otherwise fail on null.
         if (obj == null) {
            throw new IllegalArgumentException("Cannot serialize null object");
        }
        verifyEnhanced(obj);
         Class clazz = obj.getClass();

        StringWriter strWriter = new StringWriter();
        IMarshallable marshallable = (IMarshallable) obj;
        IBindingFactory bindFact = BindingDirectory.getFactory(clazz);
        IMarshallingContext marshCtx = bindFact.createMarshallingContext();
        marshCtx.setOutput(strWriter);
        // Four spaces per nesting level in the output.
        marshCtx.setIndent(4);
        marshallable.marshal(marshCtx);
        return strWriter.getBuffer().toString();

    }

    private static void verifyEnhanced(Object obj) {
        if (!((obj instanceof IMarshallable) && (obj instanceof IUnmarshallable))) {
            throw new IllegalArgumentException(obj.getClass() + " does not appear to be enhanced by the jibx byte-code enhancer.");
        }

    }

}
