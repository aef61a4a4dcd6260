/*
 * Flags input that looks like destructive SQL or a numeric equality by searching the lowercased
 * text for any alternative of one regex built once at class load.
 */
package et.common.validate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *	可能会有sql攻击。过滤掉delete，truncate，drop,update或 数字=。
 */
public class ValidateSQL {

	/**
	 * Plain keywords plus one regex fragment matching digits, optional whitespace and an equals
	 * sign.
	 */
	private static String[] WORD = { "delete", "truncate", "drop","update","\\d+?\\s*?="};
	
	private static String WORD_REGEX = "";

	static{
		String begin = "((\\s|;)";
		String end = "\\s)";
		String con = "|";
		for (int i = 0; i < WORD.length; i++) {
			// Each alternative needs whitespace or a semicolon before the word and whitespace
			// after it.
			WORD_REGEX+= begin+WORD[i]+end;
			
			if(i!=(WORD.length-1)){
				WORD_REGEX += con;
			}
		}
		
	}
	
	/**
	 * 检查是否包含其中任何一个关键字，包含时返回 true
	 * @param wherePart 查询参数  如 :where 1=1...
	 * @return
	 */
	public static boolean validate(String wherePart){
		boolean rs = false;
		wherePart = wherePart.toLowerCase();
		
		Pattern pat = Pattern.compile(WORD_REGEX);
		Matcher mat = pat.matcher(wherePart);
		rs = mat.find();
		
		return rs;
	}
	
	
	public static void main(String[] args) {
		String s = "delete * from pub_user;";
		String s3 = "select * from pub_user where 12323 = ' ' ";
		// The text " 12323 = " matches the numeric alternative, so this prints true.
		System.out.println(ValidateSQL.validate(s3));
	}
}
