/*
 * Holds a static helper that replaces each occurrence of a substring by plain left-to-right
 * scanning, with no regular expressions.
 */
package et.common.filters;

public class FilterUtils {
    /**
     * 将mainString中所有的orig替换为replacement
     */
    public static String replace(String mainString, String orig, String replacement) {

        String result = "";
        int oldIndex = 0;
        int index = 0;
        int origLength = orig.length();

        while ((index = mainString.indexOf(orig, oldIndex)) != -1) {
            result += mainString.substring(oldIndex, index) + replacement;
            // Skipping past the whole match means matches never overlap, e.g. "aa" in "aaa" is
            // replaced once.
            oldIndex = index + origLength;
        }
        result += mainString.substring(oldIndex);

        return result;
    }



}
