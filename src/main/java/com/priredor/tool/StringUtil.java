package com.priredor.tool;

import java.util.List;

/**
 * 自定义字符串工具类
 */
public class StringUtil {

    /**
     * 检查字符串为null、空格或"null",trim后判断
     * @param checkText
     * @return boolean
     */
    public static boolean checkNullOrSpace(String checkText){
        // Whitespace-only text and the literal "null" count as empty after trimming. For example,
        // " null " returns true.
        return checkText == null || "".equals(checkText.trim()) || "null".equals(checkText.trim());
    }

    /**
     * 字符串截取,从beginIndex开始
     * @param str
     * @param beginIndex
     * @param endIndex
     * @return String
     */
    public static String substring(String str, int beginIndex, int endIndex){
        if(str==null){
            str = "";
        }
        else if(beginIndex <= endIndex&&str.length()>=beginIndex&&str.length()>=endIndex){
            str = str.substring(beginIndex,endIndex);
        }
        return str;
    }
    public static String substring(String str, int beginIndex){
        if(str==null){
            str = "";
        }
        else if(str.length()>=beginIndex){
            str = str.substring(beginIndex);
        }
        return str;
    }
    /**
     * trim处理,checkNullOrSpace后为""
     * @param testStr
     */
    public static String trim(String testStr)
    {
        String resultStr;
        if (checkNullOrSpace(testStr))
            resultStr = "";
        else
            resultStr = testStr.trim();
        return resultStr;
    }
    /**
     * 字符串转int,为空格、空或非整数时返回defaultInt
     * @param testStr
     * @param defaultInt
     * @return int
     */
    public static int StringToInt(String testStr, int defaultInt)
    {
        if (StringUtil.checkNullOrSpace(testStr))
            return defaultInt;
        // The pattern is checked against the untrimmed text, so " 12" returns the default. Digit
        // strings beyond the int range also return the default.
        if (testStr.matches("^-?\\d+$")){
            try {
                return Integer.parseInt(testStr);
            } catch (NumberFormatException e) {
                return defaultInt;
            }
        }
        else
            return defaultInt;
    }
    /**
     * 字符串仅含小写字母时返回原串,否则返回defaultStr
     * @param testStr
     * @return String
     */
    public static String StringToStr(String testStr, String defaultStr)
    {
        if (StringUtil.checkNullOrSpace(testStr))
            return defaultStr;
        // Only lowercase ASCII letters pass. "Abc" or "a1" return the default.
        if (testStr.matches("[a-z]+")){
            return testStr;
        }else {
            return defaultStr;
        }
    }
    /**
     * 字符串转double,为空格、空或非数字时返回defaultDouble
     * @param testStr
     * @param defaultDouble
     * @return double
     */
    public static double StringToDouble(String testStr, double defaultDouble)
    {
        if (StringUtil.checkNullOrSpace(testStr))
            return defaultDouble;
        // "-1.5" gives -1.5 and "-1" gives -1.0. "1." and ".5" return the default.
        if (testStr.matches("-?[\\d]+\\.[\\d]+")){
            return Double.parseDouble(testStr);
        }else if (testStr.matches("^-?\\d+$")){
            return Double.parseDouble(testStr);
        }else {
            return defaultDouble;
        }
    }
    /**
     * List<String>转str
     * @param stringList
     * @return str
     */
    public static String listToString(List<String> stringList){
        // A null list gives null and an empty list gives "". Null elements appear as "null", so
        // [a, null] gives "a,null".
        if (stringList==null) {
            return null;
        }
        StringBuilder result=new StringBuilder();
        boolean flag=false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            }else {
                flag=true;
            }
            result.append(string);
        }
        return result.toString();
    }

    public static String getString(String string) {
        // Returns "" in the same cases as checkNullOrSpace. Otherwise the string is returned
        // untrimmed.
        if (StringUtil.checkNullOrSpace(string)) {
            return "";
        }else if("null".equals(string)){
            return "";
        }
        return string;
    }

}
