/*
 * Builds 32-character identifiers from four 8-character fields: the current time in milliseconds,
 * the host's IPv4 address as a number, this instance's identity hash code, and a SecureRandom
 * value. toString writes each number in base 64 over keyStr, least-significant digit first.
 * padStrBuffer then right-pads it with '_' and throws if it is longer than 8. The address and hash
 * fields are built once in the constructor and reused by every call.
 */
package com.zaldetra.ctmsrv.ctmapi.id;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.StringTokenizer;

public class JbossUUIDKeyGenerator implements IdGenerator {

	private static final char PAD_CHAR = '_';
	private final static String keyStr =
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789:.";
	private final static int RADIX = keyStr.length();
	/**
	 * RADIX is 64, so this is 6. integerLog2 throws during class initialization unless keyStr's
	 * length is a power of two, because toString divides by a right shift instead of by division.
	 */
	private final static int SHIFT_TO_DIVIDE_BY_RADIX = integerLog2(RADIX);
    /**
     * 64^8 - 1 is the largest value that fits in eight base-64 digits. Random values are reduced
     * below it so that their field never exceeds padStrBuffer's limit.
     */
    private final static long MAX_RAND_LONG = (long) (Math.pow(RADIX,8) - 1);
    final SecureRandom seeder;	
	/**
	 * Sixteen characters: the 8-character address field followed by the 8-character identity-hash
	 * field.
	 */
	private final String ipAndMemAddress;
    
	
	public JbossUUIDKeyGenerator() throws Exception {
		StringBuffer buffer = new StringBuffer(16);

		String addr = InetAddress.getLocalHost().getHostAddress();
		long addrInt = toLong(addr);
		StringBuffer addrStr = toString(addrInt,8);
		padStrBuffer(addrStr, 8,PAD_CHAR);
		buffer.append(addrStr.toString());
	
		int thisHash = System.identityHashCode(this);
		StringBuffer thisHashStr = toString(thisHash,8);
		padStrBuffer(thisHashStr,8,PAD_CHAR);
		buffer.append(thisHashStr);
		
		ipAndMemAddress = buffer.toString();
		seeder = new SecureRandom();
		//first call, to trigger seed
		seeder.nextInt();
	}
				
	public String generateUniqueId() {
		StringBuffer buffer = new StringBuffer(32);
		//current time
		final long time = System.currentTimeMillis();
		StringBuffer timeStr = toString(time,8);
		padStrBuffer(timeStr, 8,PAD_CHAR);
		buffer.append(timeStr);
		//ipaddress and memory
		buffer.append(ipAndMemAddress);
		// After the sign flip and the modulo, rand lies between 0 and MAX_RAND_LONG - 1, so it
		// converts to at most eight digits.
		long rand = seeder.nextLong();
		if(rand < 0) {
			rand = -rand;
		}
		if(rand > MAX_RAND_LONG) {
			rand = rand % MAX_RAND_LONG;
		}
		StringBuffer randStr = toString(rand,8);
		padStrBuffer(randStr,8,PAD_CHAR);
		buffer.append(randStr);		
		return buffer.toString();
	}
	/**
	 * Appends padChar until the buffer is exactly maxLen long. For example, "kB" with maxLen 8
	 * becomes "kB______".
	 */
	private static void padStrBuffer(StringBuffer str, int maxLen, char padChar) {
		if(str.length() > maxLen) {
			throw new RuntimeException("ID generation - string convertor exceeded expected string length:" 
                                     + str);
		}
		final int padCount = maxLen - str.length();
		for(int j = 0; j < padCount; j++) {
			str.append(padChar);
		}
		
	}

	/**
	 * Digits come out least-significant first. For 100: 100 >> 6 = 1 and 100 - 64 = 36, which is
	 * keyStr[36], 'k'. Then 1 >> 6 = 0 and the digit is 1, 'B', giving "kB". Because this is a
	 * do-while loop, zero still yields one digit, "A". Negative input is rejected.
	 */
	private static StringBuffer toString(long input, int maxStrLen) {
				
		if(input < 0) {
			throw new IllegalArgumentException("No support for negative nums:" + input);
		}
			
		StringBuffer buf = new StringBuffer(maxStrLen);
		
		do {
			final long inputBeforeShift = input;			
			//divide by the radix to get the rightwise digit
			input = input >> SHIFT_TO_DIVIDE_BY_RADIX;			
			//take the remainder to find the rightwise digit
			int digit = (int) (inputBeforeShift - input * RADIX);			
			// digit is the input minus the shifted value times 64, which is the low six bits. It
			// always lies between 0 and 63, a valid index into keyStr.
			final char digitChar = keyStr.charAt(digit);			
			buf.append(digitChar);
			
		} while(input > 0);
		
		return buf;		
	}
	
	/**
	 * Splits a dotted IPv4 string and combines the four parts as a*2^24 + b*2^16 + c*2^8 + d. The
	 * result is below 2^32, so it fits in six base-64 digits. Fewer than four parts makes
	 * StringTokenizer throw NoSuchElementException, and a non-numeric part makes parseInt throw
	 * NumberFormatException.
	 */
	private static long toLong(String ipAddr) {		
		//assume ipv4		
		StringTokenizer tok = new StringTokenizer(ipAddr,".");
		
		long value = 0;

		value += Integer.parseInt(tok.nextToken()) * 256L * 256L * 256L;
		value += Integer.parseInt(tok.nextToken()) * 256L * 256L;
		value += Integer.parseInt(tok.nextToken()) * 256L;
		value += Integer.parseInt(tok.nextToken());

		return value;
	}	
	/**
	 * Doubles pow from 2 until it reaches n, counting the steps: for 64, the sequence 2, 4, 8, 16,
	 * 32, 64 gives 6. It returns 0 for 1 and throws for negative numbers and for non-powers of two
	 * such as 0 or 48.
	 */
	private static int integerLog2(int n) {		
		//assume integer
		
		if(n < 0) {
			throw new IllegalArgumentException("no support for log :" + n);
		}
		
		//base cases
		if(n == 1) {
			return 0;
		}
	    int pow = 2;
	    int log = 1;
	    while(pow < n) {
	    	pow = pow * 2;
	    	log = log + 1;
	    }
	    if(pow != n) {
	    	throw new IllegalArgumentException("not an integer power of 2:" + n);
	    }	    
	    return log;
	}
}
