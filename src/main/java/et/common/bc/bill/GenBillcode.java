/*
 * Builds bill codes: genCode appends RString.next(6) to a 14-digit yyyyMMddHHmmss timestamp, and
 * tranCodeLen left-pads a code with zeros.
 */
package et.common.bc.bill;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class GenBillcode {
	public static Random r=new Random(UUID.randomUUID().getLeastSignificantBits());
	
	/**
	 * Prepends zeros until the length reaches len, so "42" with len 5 becomes "00042". A code of
	 * len characters or more comes back unchanged.
	 */
	public static String tranCodeLen(String currentcode,int len){
		int codelen=currentcode.length();
		int needlen=len-codelen;
		for(int i=0;i<needlen;i++){
			currentcode="0"+currentcode;
		}
		return currentcode;
	}

	public String genCode() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String ts = df.format(new Date());
		String tstr = RString.next(6);
		String code = ts + tstr;
		return code;
	}

	public static void main(String[] args) {
		for (int i = 0; i < 100; i++) {
			System.out.println(new GenBillcode().genCode());
		}
	}
}
