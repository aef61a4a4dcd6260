package et.common.file;

import java.io.File;
import java.io.FileFilter;

/**
 * Filters directory listings down to regular files whose name contains a prefix and ends in one of
 * up to three extensions. A null or empty prefix or first extension disables that test. Used with
 * File.listFiles, as main shows.
 */
public class FileSearch  implements FileFilter{

    private String pre="";
    private String extension="";
    /**
     * Left as "" when not given; because names without an extension are rejected first, "" never
     * matches.
     */
    private String extension2="";
    private String extension3="";
    public FileSearch(String pre, String extension) {
        this.pre = pre;
        this.extension = extension;
    }
    
    public FileSearch(String pre, String extension, String extension2) {
        this.pre = pre;
        this.extension = extension;
        this.extension2 = extension2;
    }
    
    public FileSearch(String pre, String extension, String extension2, String extension3) {
        this.pre = pre;
        this.extension = extension;
        this.extension2 = extension2;
        this.extension3 = extension3;
    }

    public boolean accept(File file){
        // Directories are always rejected, whatever their name.
        if(file.isDirectory()) return false;
        boolean preFlag = false;
        boolean extFlag = false;
        String name = file.getName();
        if(pre==null || pre.length()==0) preFlag = true;
        else
        {
            if(name.indexOf(pre)!=-1) preFlag = true;
        }
        if(extension==null || extension.length()==0) extFlag = true;
        else
        {
            // Local variable shadowing the field; the field is reached through this.extension
            // below.
            String extension = FileUtility.getExtension(name);
            if(extension.length()==0) extFlag = false;
            else
            {
                // Case-insensitive match against any of the three; with "pof", "dat", "rar" and
                // prefix "_01_F", "X_01_F.DAT" is accepted and "X_01_F.txt" is not.
                extFlag = this.extension.equalsIgnoreCase(extension)||
                          this.extension2.equalsIgnoreCase(extension)||
                          this.extension3.equalsIgnoreCase(extension);
            }
        }
        
        if(preFlag && extFlag) {
            return true;
        }
        return false;
    }
    
    public static void main(String args[])
    {
        String dir = "D:/POFData";
        File file = new File(dir);
        FileFilter fileFilter = new FileSearch("_01_F", "pof", "dat","rar");
        File[] files = file.listFiles(fileFilter);

        for(int i=0;i<files.length;i++)
        {
            System.out.println(files[i].getName());
        }
    }
}
