/*
 * Static helpers for servlet pages. Request parameters are read with a byte-level ISO8859_1 to GBK
 * re-decode, and numbers parse to 0 when missing or malformed. Value objects are filled by
 * reflection: getVO takes plain parameter names for header fields, and getBodyVOs takes
 * "b_"-prefixed multi-valued parameters for detail rows, with "rowstatus" giving the row count.
 * Both routes go through getString/getStrings and then getObject, which builds each field value
 * from its String form. The remaining methods format values, result-set columns and dates for HTML
 * output, where an empty value becomes "&nbsp;" in the show* variants.
 */
package et.common.web;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.CircularlyAccessibleValueObject;
import et.common.vo.base.SuperVO;
import et.common.vo.lang.UFDate;
import et.common.vo.lang.UFDouble;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ParamInit
{
    private static Log logger = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ParamInit.class);
    
    /**
     * isTomcat is always true, so every value is re-decoded. The trimmed string's ISO8859_1 bytes
     * are read again as GBK, which restores text whose GBK bytes the container had decoded one
     * byte per character. A missing parameter yields "". If the charset is unsupported, the error
     * is logged and s keeps its untrimmed value.
     */
    public static String getString( HttpServletRequest request,String paramName)
    {
    	boolean isTomcat = true;
    	
    	String s = request.getParameter(paramName);
    	if(s == null)
    		s = "";
    	if(isTomcat)
    	{
    		try
    		{
    			s = new String(s.trim().getBytes("ISO8859_1"), "GBK");
    		}
    		catch(UnsupportedEncodingException e)
    		{
                logger.error("将request传入的参数进行编码转换时出错", e);
    		}
    	}
    	
        return s;
    }

    /**
     * Returns null when the parameter is absent. Otherwise each element is trimmed and re-decoded
     * in place in the array the request returned.
     */
    public static String[] getStrings(HttpServletRequest request, String paramName)
    {
    	boolean isTomcat = true;
    	
    	String s[] = request.getParameterValues(paramName);
    	for(int i = 0; s != null && s.length > 0 && i < s.length; i++)
    	{
    		if(s[i] == null)
    			s[i] = "";
    		if(isTomcat)
    		{
	    		try
	    		{
	    			s[i] = new String(s[i].trim().getBytes("ISO8859_1"), "GBK");
	    		}
	    		catch(UnsupportedEncodingException e)
	    		{
	                logger.error("将request传入的参数进行编码转换时出错", e);
	    		}
    		}
    	}
        return s;
    }

    /**
     * The raw value is neither re-decoded nor trimmed, and Integer.parseInt rejects surrounding
     * spaces, so " 5" gives 0, just like a missing or non-numeric value.
     */
    public static int getInt(HttpServletRequest request, String paramName)
    {
    	String s = request.getParameter(paramName);
    	if(s == null || s.equals(""))
    	{
    		return 0;
    	}
    	else
    	{
	    	try
	    	{
	    		return Integer.parseInt(s);
	    	}
	    	catch(NumberFormatException e)
	    	{
	    		return 0;
	    	}
    	}
    }
    
    /**
     * Double.parseDouble ignores leading and trailing whitespace, so " 5" gives 5.0, unlike
     * getInt. Missing, empty or unparsable values give 0.
     */
    public static double getDouble(HttpServletRequest request, String paramName)
    {
    	String s = request.getParameter(paramName);
    	if(s == null || s.equals(""))
    	{
    		return 0;
    	}
    	else
    	{
	    	try
	    	{
	    		return Double.parseDouble(s);
	    	}
	    	catch(NumberFormatException e)
	    	{
	    		return 0;
	    	}
    	}
    }
    
    /**
     * 动态调用VO字段类型的String构造器创建字段值
     */
    public static Object getObject(Class voCalss, String voFieldName, String value) throws Exception
    {
    	// getDeclaredField searches only voCalss itself, not its superclasses. The field's type
    	// must have a String constructor: an Integer field with "12" becomes new Integer("12"). A
    	// primitive field type has no constructors, so the lookup throws.
    	Object ret = null;
		Class cls = voCalss.getDeclaredField(voFieldName).getType();
		ret = cls.getDeclaredConstructor(new Class [] {String.class}).newInstance(new Object[] { value });
    	
    	return ret;
    }

    /**
     * 功能：返回HTML代码中对应的VO对象,按照这个方法的工作原理，子类VO实际上可以不返回实例，
     * 所以调用者完全可以忽略返回值
     * @param request
     * @param vo
     * @return 相应的VO
     */
    public static SuperVO getVO(HttpServletRequest request, SuperVO vo)
    {
        // Every exception from the lookup or from setAttributeValue is dropped, so unknown names
        // and unconvertible values are silently skipped. Empty values are skipped too, which
        // leaves the field's current value unchanged. The object passed in is filled and returned
        // as is.
        Enumeration params = request.getParameterNames();

		while(params.hasMoreElements())
		{
			String pName = (String) params.nextElement();
			
			// 跳过以b_开头的属性和rowstatus
			if (pName.startsWith("b_") || pName.equals("rowstatus"))
			{
				continue;
			}
			
			String value = getString(request, pName);
			if (!value.equals(""))
			{
				try
				{
					vo.setAttributeValue(pName, getObject(vo.getClass(), pName, value));
				}
				catch(Exception e)
				{
				}
			}
		}
		
    	return vo;
    }

    /**
     * 功能：等价于getBodyVOs(request, bodyVOClass)方法的同名方法
     * @param request
     * @param voClassName VO的类名
     * @return 相应的VO
     */
    public static CircularlyAccessibleValueObject[] getBodyVOs(HttpServletRequest request,
            String voClassName) throws Exception
    {
        // Class.forName throws ClassNotFoundException for an unknown name, and that exception
        // propagates to the caller.
        Class bodyVOClass = Class.forName(voClassName);
        return getBodyVOs(request, bodyVOClass);
    }

    /**
     * 功能：根据如何HTML代码什么格式写，就怎么从request里面取得对应名称的Form提交的值,得到相应的VO数组
     * @param request
     * @param bodyVOClass VO的类
     * @return 相应的VO
     */
    public static SuperVO[] getBodyVOs(HttpServletRequest request, Class bodyVOClass)
            throws Exception
    {
        // Only "b_" parameters and rowstatus are collected. The row count is the number of
        // rowstatus values minus one, because each array is read from index 1. For example,
        // rowstatus sent 4 times gives 3 rows, which use temp[1] to temp[3]. Without a rowstatus
        // parameter the count stays 0 and an empty array is returned.
        Enumeration params = request.getParameterNames();
        Vector pNames = new Vector();
        int length = 0;
        
        // 加入 b_ 才认为是明细表单格式
        while (params.hasMoreElements())
        {
        	String pName = (String)params.nextElement();
			if(!pName.startsWith("b_") && !pName.equals("rowstatus"))
				continue; 
			
			if (pName.equals("rowstatus"))
			{
				String[] temp = getStrings(request, pName);
				length = temp.length - 1;
			}
			 
			pNames.addElement(pName);
        }
        
        String[] names = new String[pNames.size()];
        
        if(pNames.size() > 0)
            pNames.copyInto(names);

        // 明细表体行的个数由隐藏域中的rowstatus字段取得
        SuperVO[] bodyVOs = (SuperVO[]) Array.newInstance(bodyVOClass, length);
        String value = null;
        String realname = null;
        
        for (int i = 0; names != null && names.length > 0 && i < names.length; i++)
        {
            String[] temp = getStrings(request, names[i]);
            // line是从1开始的
            for (int j = 0; bodyVOs != null && bodyVOs.length > 0 && j < bodyVOs.length; j++)
            {
                // Rows are created while handling the first collected name, whatever it is, so
                // each later name fills the same instances. Creating them needs a no-argument
                // constructor.
                if (i == 0)
                    bodyVOs[j] = (SuperVO) bodyVOClass.newInstance();
                
                // Each "b_" parameter needs at least as many values as rowstatus; a shorter array
                // throws ArrayIndexOutOfBoundsException out of the method, as does a non-integer
                // rowstatus value with NumberFormatException.
                value = temp[j + 1];
				if(names[i].equals("rowstatus"))
				{
					bodyVOs[j].setStatus(Integer.parseInt(value));
				}
				else
				{
					// 去掉VO字段前的“b_”
					realname = names[i].substring(2);
					try
					{
						bodyVOs[j].setAttributeValue(realname, getObject(bodyVOClass, realname, value));
					}
					catch(Exception e)
					{
					}
				}
            }
        }

        return bodyVOs;
    }
    
    /**
     * These overloads are chosen by the argument's static type. Each returns "" for null and the
     * trimmed text otherwise.
     */
    public static String getFieldString( Object c_value)
    {
        if ( c_value == null ) return "";
        return c_value.toString().trim();
    }
    
    public static String getFieldString( String c_value)
    {
        if ( c_value == null ) return "";
        return c_value.trim();
    }

    public static String getFieldString( Integer c_value)
    {
        if ( c_value == null ) return "";
        return c_value.toString().trim();
    }
    
    public static String getFieldString( UFDate c_value)
    {
        if ( c_value == null ) return "";
        return c_value.toString().trim();
    }
    
    public static String getFieldString( UFDouble c_value)
    {
        if ( c_value == null ) return "";
        return c_value.toString().trim();
    }

    public static String getFieldString( UFDouble c_value, int leaveLen)
    {
        if ( c_value == null ) return "";
        // The value is rebuilt from its double before leaveLen is passed to UFDouble.toString.
        c_value = new UFDouble( c_value.doubleValue() );
        return c_value.toString(leaveLen).trim();
    }
    
    /**
     * The column is read twice. Any exception is logged and yields "" rather than "&nbsp;".
     */
    public static String showFieldString( ResultSet rs, String fieldName)
    {
        try
        {
            String sReturn;
            if (rs.getString(fieldName) == null) 
                sReturn = "";
            else 
                sReturn = rs.getString(fieldName).trim();
            
            if(sReturn.equals(""))
            	return "&nbsp;";
            else
            	return sReturn; 
        }
        catch (Exception e)
        {
            logger.error("返回指定结果集指定字段的值时出错", e);
            return "";
        }
    }

    /**
     * These overloads match getFieldString, except that an empty result becomes "&nbsp;" so an
     * HTML cell still renders.
     */
    public static String showFieldString( String value)
    {
        String sReturn;
        if (value == null) 
            sReturn = "";
        else 
            sReturn = value.trim();
        
        if(sReturn.equals(""))
        	return "&nbsp;";
        else
        	return sReturn; 
    }
    
    public static String showFieldString( UFDate value)
    {
        String sReturn;
        if (value == null) 
            sReturn = "";
        else 
            sReturn = value.toString().trim();
        
        if(sReturn.equals(""))
        	return "&nbsp;";
        else
        	return sReturn; 
    }
    
    public static String showFieldString( UFDouble value)
    {
        String sReturn;
        if (value == null) 
            sReturn = "";
        else 
            sReturn = value.toString().trim();
        
        if(sReturn.equals(""))
        	return "&nbsp;";
        else
        	return sReturn; 
    }
    
    public static String showFieldString( UFDouble value, int leaveLen)
    {
        String sReturn;
        if (value == null) 
        	sReturn = "";
        else 
        {
        	value = new UFDouble(value.doubleValue(), 8);
        	sReturn = value.toString(leaveLen).trim();
        }

        if(sReturn.equals(""))
        	return "&nbsp;";
        else
        	return sReturn; 
    }

    public static String showFieldString( Object value)
    {
        String sReturn;
        if (value == null) 
            sReturn = "";
        else 
            sReturn = value.toString().trim();
        
        if(sReturn.equals(""))
        	return "&nbsp;";
        else
        	return sReturn; 
    }
    
    /**
     * Blank or null messages give "", so no script is emitted. Otherwise msg is placed unchanged
     * inside the double-quoted alert argument.
     */
    public static String getJsStr(String msg)
    {
        if(msg == null || msg.trim().length() == 0)
            return "";
        return "<script type='text/javascript' defer='defer'>alert(\"" + msg + "\");"
                + "	</script>";
    }
    
    /**
     * A null column gives "&nbsp;", while a read or format error is logged and gives "".
     * getFieldDate below does the same with the yyyy-MM-dd pattern and returns "" for null.
     */
    public static String showFieldDate( ResultSet rs , String fieldName)
    {
        try
        {
            if (rs.getString(fieldName) == null) 
                return "&nbsp;";
            else
            {
                SimpleDateFormat formator = new SimpleDateFormat("yyyy年MM月dd日");
                String dateString = formator.format( rs.getDate(fieldName) );
                return dateString;   
            }
        }
        catch (Exception e)
        {
            logger.error("返回指定结果集指定字段的值时出错", e);
            return "";
        }
    }
    
    public static String getFieldDate( ResultSet rs , String fieldName)
    {
        try
        {
            if (rs.getString(fieldName) == null) 
                return "";
            else
            {
                SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formator.format( rs.getDate(fieldName) );
                return dateString;   
            }
        }
        catch (Exception e)
        {
            logger.error("返回指定结果集指定字段的值时出错", e);
            return "";
        }
    }

    /**
     * Text is cut only when it is longer than showLength plus the suffix. With showLength 8 and
     * "..." a 12-character source becomes 8 characters plus "..." (11), while an 11-character
     * source is returned whole.
     */
    public static String showLimitString(String sourceStr, int showLength, String addStr){
        String returnStr = sourceStr;
        if(sourceStr.length() > showLength + addStr.length())
            returnStr = sourceStr.substring(0, showLength) + addStr;
        return returnStr;
    }
    /**
     * The name is split at its first underscore: "po_order_test" gives
     * "/po/order_test/order_test_card.jsp". A name without "_" makes indexOf return -1, and
     * substring then throws.
     */
    public static String getBillCardURL(String table_name){
    	String cardurl = "";
    	int x = table_name.indexOf("_");
    	String package_name = table_name.substring(0,x);
    	String preclass_name = table_name.substring(x+1,table_name.length());
    	cardurl = "/" + package_name + "/" + preclass_name + "/" + preclass_name + "_card.jsp";
    	return cardurl;
    }
    
    /**
     * Zeros are added on the left up to len: getCode(42, 5) gives "00042". A number already len
     * digits or longer is returned unchanged.
     */
    public static String getCode(int codeNum,int len){
    	String retstr = Integer.toString(codeNum);
    	int length = len - retstr.length();
    	for(int y=0;y<length;y++){
    		retstr = "0" + retstr;
    	}
    	return retstr;
    }
    /**
     * Prints the URL built for "po_order_test".
     */
    public static void main(String[] args) {
		System.out.println(getBillCardURL("po_order_test"));
	}
}
