/*
 * Frames each CtmApiMessage on a byte stream as a fixed 10-byte meta-header followed by an XML
 * declaration and the JiBX-marshalled XML body. The header holds the byte count of everything
 * after it. serialize builds the body in memory first so that this count is known before anything
 * is written. deserialize reverses the steps: readMetaHeader gives the length, readFully fills a
 * buffer of exactly that size within the timeout, and readXML unmarshals the decoded text. Both
 * directions require CtmApiMessage to be JiBX-enhanced, which verifyEnhanced checks.
 */
package com.zaldetra.ctmsrv.ctmapi.serialization;

import com.zaldetra.ctmsrv.ctmapi.connection.BasicConnectTimeoutException;
import com.zaldetra.ctmsrv.ctmapi.domain.CtmApiMessage;
import com.zaldetra.ctmsrv.ctmapi.util.DebugUtil;
import com.zaldetra.ctmsrv.ctmapi.util.TimeScalar;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class JibxCtmMessageSerializer implements CtmMessageSerializer {
        
    /** Used for internal logging **/
    private static final Log LOG = LogFactory.getLog(JibxCtmMessageSerializer.class);
    
    /**
     * Every frame starts with these two characters, and readMetaHeader rejects any header that
     * does not.
     */
    public final static String META_HEADER_PREFIX = "a ";
    
    /**
     * Width of the hexadecimal length field; formatMetaHeader left-pads to exactly this many
     * digits.
     */
    public final static int
    META_HEADER_SIZE_FIELD = 8;

    /**
     * Two prefix characters plus eight hex digits give 10, which is exactly how many bytes
     * readMetaHeader reads.
     */
    public final static int 
    META_HEADER_TOTAL_SIZE = META_HEADER_PREFIX.length()+META_HEADER_SIZE_FIELD;
    

    
    
    
    /**
     * ISO-8859-1 maps each character to one byte, so the header and declaration byte counts equal
     * their character counts.
     */
    public final static  String META_HEADER_ENCODING = "ISO-8859-1";
	public final static  String DEFAULT_ENCODING = "UTF-8";
	private final static int INITIAL_BUFFER_SIZE = 1048;

    /**
     * Used both to encode the body in serialize and to decode it in deserialize, so both ends must
     * agree on it.
     */
    private String encoding = DEFAULT_ENCODING;
    
    
    
    /**
     * 
     * The following sequence is *not* white-space insensitive. 
     * It must be supplied exactly as noted below.
     * So don't stick this string in a file which may have line ends normalized into unix.
     * 
     */
    private static final String XML_ROOT_UTF_8 = "<?xml version='1.0' encoding='"+DEFAULT_ENCODING+"' ?>";
    
    
    
    public String getEncoding() {
		return this.encoding;
	}


	public  void 
    serialize(
        CtmApiMessage message,
        OutputStream out
        
    ) throws 
        BasicDataSerializationException {
        try {
        	ByteArrayOutputStream bytesXmlStream = new ByteArrayOutputStream();
        	
        	// The writer must be closed before size() is read below, otherwise encoded characters
        	// still buffered in it would be missing from the count.
        	OutputStreamWriter writer = new OutputStreamWriter(bytesXmlStream, getEncoding());
            writeXml(
                    message,
                    writer);
            writer.close();
            
            byte[] bytesXmlRoot = XML_ROOT_UTF_8.getBytes(META_HEADER_ENCODING);
            
            // The length covers the declaration plus the body but not the header itself: a 39-byte
            // declaration and a 261-byte body give 300, so the header is "a 0000012c".
            String metaHeader = formatMetaHeader( bytesXmlStream.size()+bytesXmlRoot.length);
            byte[] bytesMetaHeader = metaHeader.getBytes(META_HEADER_ENCODING);            
            byte[] bytesXmlString = bytesXmlStream.toByteArray();


            // The order header, declaration, body must match what deserialize expects; the flush
            // pushes the whole frame out.
            out.write(bytesMetaHeader);
            out.write(bytesXmlRoot);
            out.write(bytesXmlString);
            out.flush();
            
            if (LOG.isDebugEnabled()) {
	            LOG.debug("Serializing:"+metaHeader+new String(bytesXmlRoot,META_HEADER_ENCODING)+ new String(bytesXmlString,getEncoding()));
            }
            
            
            
        } catch (Exception ex) {
        	// Any failure here, including write errors on out, reaches the caller only as this
        	// exception.
        	throw new BasicDataSerializationException("Serialization error",ex);
        }
    }
    
    /**
     * Logs each byte as its unsigned value and as a char, e.g. -1 is logged as 255, while standard
     * output shows the signed value.
     */
    private void writeDebugChars(byte[] bytes){
        for (int i=0;i<bytes.length;i++){
            byte b = bytes[i];
            int bUnsigned = b >=0 ? b : b+256;
            LOG.info(""+bUnsigned+" "+(char)b);
            System.out.println(""+b+" "+(char)b);
        }
    }
    
    
    
    private  void 
    writeXml(
        	CtmApiMessage message,
        	Writer writer
    ) throws  
    JiBXException {

    	Class clazz = null;
    	IMarshallable marshallable = null;
    	IBindingFactory bindFact = null;
    	IMarshallingContext marshCtx = null;
        try {
	        clazz = CtmApiMessage.class;
	        if (message == null){
	            throw new IllegalArgumentException("Cannot serialize null object");
	        }
	        // Checking before the cast turns a class that is not enhanced into a descriptive
	        // IllegalArgumentException instead of a ClassCastException.
	        verifyEnhanced(message);
	        marshallable = (IMarshallable)message;
	        // The binding is looked up by CtmApiMessage.class, not by the runtime class of
	        // message.
	        bindFact = BindingDirectory.getFactory(clazz);
	        marshCtx = bindFact.createMarshallingContext();
	        
	        marshCtx.setOutput(writer);
	        marshallable.marshal(marshCtx);
        }
        catch (NullPointerException ex){
        	// Logs which setup step was still null, then rethrows the same exception unchanged.
        	LOG.warn("writeXml: clazz: "+clazz+", marshallable: "+marshallable+", bindFact: "+bindFact+", marshCtx: "+marshCtx);
        	throw ex;
        }
    }
    
    
    
    
    public static String formatMetaHeader(int length){
        String lengthHexa = Integer.toHexString(length);
        // An int never needs more than 8 hex digits, so this loop only pads and always ends, e.g.
        // 300 gives "12c", which becomes "0000012c".
        while (lengthHexa.length() != META_HEADER_SIZE_FIELD) {
            //meta-header has fixed length format
            lengthHexa="0"+lengthHexa;
        }
             
        StringBuffer headerStr = new StringBuffer(META_HEADER_TOTAL_SIZE);
        headerStr.append(META_HEADER_PREFIX);
        headerStr.append(lengthHexa);
        
        return headerStr.toString();
    }
    
    public CtmApiMessage 
    deserialize(
            InputStream in,
            TimeScalar readTimeout
            
    ) throws 
        BasicDataSerializationException,
        EOFException {
        
        String xmlString = null;
        try{
            
            int messageLength = readMetaHeader(in,readTimeout);
            
            // The header length is in bytes, so the buffer is sized in bytes before decoding.
            byte[] xmlBuffer = new byte[messageLength];
                    
                    
            // readFully either fills the buffer or throws, so this comparison only guards against
            // a short count.
            int charsRead = readFully(in,xmlBuffer,readTimeout);
            if (charsRead != messageLength)
                throw new BasicDataSerializationException("Message content is not the same size as described in meta-header (meta-header:"+messageLength+",received:"+charsRead+")");
            
            xmlString = new String(xmlBuffer,getEncoding());
            
            if (LOG.isDebugEnabled()) {
                LOG.debug("Deserializing:"+xmlString);
            }
            
            StringReader stringReader = new StringReader(xmlString);
            
            return readXML(stringReader);

            
        }
        catch (EOFException ex){
            // EOFException passes through unwrapped so callers can tell a closed stream from
            // malformed data; xmlString in the wrapped message stays null if the failure happened
            // before decoding.
            throw ex;
        }
        catch (Exception ex){
            ex.printStackTrace();
            throw new BasicDataSerializationException("de-serialization error reading xml:"+xmlString,ex);
        }
         
    }
    
    
    /**
     * Unmarshals into a freshly created CtmApiMessage, so no state carries over between calls.
     */
    private  CtmApiMessage 
    readXML(
    	Reader in
    ) throws  
    JiBXException {
        
    	Class clazz = null;
    	IBindingFactory bindFact = null;
    	IUnmarshallingContext unmarshCtx = null;
    	CtmApiMessage message = null;
    	IUnmarshallable unmarshallable = null;
    	try{
	        clazz = CtmApiMessage.class;
	
	        bindFact = BindingDirectory.getFactory(clazz);
	        unmarshCtx = bindFact.createUnmarshallingContext();
	        unmarshCtx.setDocument(in);
	        message = new CtmApiMessage();
	        verifyEnhanced(message);
	        unmarshallable = (IUnmarshallable)message;
	        unmarshallable.unmarshal(unmarshCtx);
	        
	        return message;
        }
        
        
        catch (NullPointerException ex){
        	LOG.warn("readXML: clazz: "+clazz+", unmarshCtx: "+unmarshCtx+", bindFact: "+bindFact+", message: "+message+
        			", unmarshallable: "+unmarshallable);
        	throw ex;
        }
    }
    
    
    /**
     * Reads exactly the 10 header bytes and returns the body length they encode.
     */
    public static int readMetaHeader(InputStream in,TimeScalar readTimeout)
    throws EOFException, BasicDataSerializationException, UnsupportedEncodingException{
        byte[] headerChars = new byte[META_HEADER_TOTAL_SIZE];
        int charsRead;
        try{
            charsRead = readFully(in,headerChars,readTimeout);
        } 
        catch (EOFException ex){
            throw ex;
        }
        catch (Exception ex){
            throw new BasicDataSerializationException("Error reading meta-header",ex);
        }

        if (charsRead == -1){
            //end of file
            throw new EOFException();
        }

        
        String headerStr = new String(headerChars,META_HEADER_ENCODING);
           if (LOG.isDebugEnabled()){
            LOG.debug("Deserializer read meta-header:"+headerStr+DebugUtil.getStringAscii(headerStr));
        }
        
        if (headerStr.length() != META_HEADER_TOTAL_SIZE){
            throw new BasicDataSerializationException("Invalid header size:"+headerStr+DebugUtil.getStringAscii(headerStr));
        }
        
        // Checks the prefix before parsing the digits, so a stream that is out of step is reported
        // as a bad cookie.
        if (!headerStr.startsWith(META_HEADER_PREFIX)){
            throw new BasicDataSerializationException("Invalid header cookie/delim"+headerStr+DebugUtil.getStringAscii(headerStr));
        }
        
        String hexa = headerStr.substring(META_HEADER_PREFIX.length());
        // For "a 0000012c" this parses "0000012c" to 300; non-hex digits throw
        // NumberFormatException, which deserialize wraps.
        return Integer.parseInt(hexa,16);
    }
    
    private void
    verifyEnhanced(
            CtmApiMessage message
            ) {
        if (!(message instanceof IMarshallable)
                || !(message instanceof IUnmarshallable) ) {
            throw new IllegalArgumentException(message.getClass() + " does not appear to be enhanced by the jibx byte-code enhancer.");
        }
    } 

    /**
     * Fills buf completely from in, or fails with EOFException when the stream ends or with
     * BasicConnectTimeoutException when time runs out.
     */
    private static int readFully(InputStream in, byte[] buf,TimeScalar timeout) throws IOException {
        if(LOG.isDebugEnabled()){
            LOG.debug("attempting to read buffer:"+buf.length+" within:"+timeout+" millis");
        }
        long start = System.currentTimeMillis();
        long timeSoFar;
        int bufferPos = 0;
        // An empty buffer returns 0 at once without touching the stream.
        if(buf.length == 0) {return 0;}
        do {
            // read may return fewer bytes than asked, so each call fills only the part still
            // empty, starting at bufferPos.
            int bytesRead = in.read(buf, bufferPos, buf.length - bufferPos);
            // Reaching end of stream is an error even when part of the buffer is already filled.
            if(bytesRead == -1) {
            	 String errorMsg = "Couldn't fill bufffer:"+buf.length+" due to EOF, only managed to fill:"+bufferPos;

            	//EOF
                throw new EOFException(errorMsg);
            }
            bufferPos += bytesRead;
            if(bufferPos == buf.length){

                if(LOG.isDebugEnabled()){
                    LOG.debug("Finished reading buffer:"+buf.length+", time in millis:"+(System.currentTimeMillis()-start));
                }
                return bufferPos;
            }
            // The elapsed time is checked only after each read returns, so a single blocking read
            // can run past the timeout.
            Thread.yield();
        } while ((timeSoFar = (System.currentTimeMillis()-start)) <= timeout.getMiliseconds());
        
        String errorMsg = "Couldn't fill bufffer:"+buf.length+" due to timeout(,"+timeout+"), only managed to fill:"+bufferPos;
        
        // Reached when time has run out with the buffer still only partly filled.
        throw new BasicConnectTimeoutException(errorMsg);
    }
    
}
