/*
 * Reads and writes zip-format archives with java.util.zip. extract walks the entries of the source
 * archive, skips directory entries and writes each file entry under dest after checking that its
 * resolved path stays inside dest. compress opens one ZipOutputStream and hands it to a private
 * recursive method. That method adds an entry for every folder and copies each file's bytes,
 * naming entries by their path below the parent of src.
 */
package et.common.compress.impl;

import et.common.compress.Compressor;
import et.common.config.Constants;
import et.common.file.IOUtility;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 *  .zip
 *  .jar
 *  .ear
 *  .war
 */
public class ZipCompressor implements Compressor
{
  private static final Log   log   = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ZipCompressor.class);;

  public String getName()
  {
    return "Zip文件解压器";
  }
  public String[] getSuportedTypes()
  {
    return new String[]{".zip", ".jar", ".ear", ".war"};
  }
  public void extract(File src, File dest)
                                          throws IOException
  {
    FileInputStream zipStream = new FileInputStream(src);
    ZipInputStream zis = new ZipInputStream(zipStream);
    ZipEntry zE = null;
    // getNextEntry returns null once every entry has been read, which ends the loop.
    while ((zE = zis.getNextEntry()) != null) { 
      if (!zE.isDirectory()) {
        File newFile = new File(dest, zE.getName());
        // refuse entries that would be written outside the target directory
        if (!newFile.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
          zis.close();
          throw new IOException("Entry is outside of the target directory: " + zE.getName());
        }
        //create directory
        File newParentFile = newFile.getParentFile();
        if(!newParentFile.exists()) {
          // Parent folders are created here because directory entries are skipped and may be
          // absent or come later.
          newParentFile.mkdirs();
        } 
        FileOutputStream fos = new FileOutputStream(newFile);
        // ZipInputStream signals end of data at the end of the current entry, so only this entry's
        // bytes are copied.
        IOUtility.copy(zis, fos);
        fos.close();
      }
      zis.closeEntry();
    } 
    zis.close();
  }
  public void compress(File src, File dest)
                                 throws IOException
  {
    FileOutputStream zipStream = new FileOutputStream(dest);
    ZipOutputStream zis = new ZipOutputStream(zipStream);
    // Starting base at src's own name makes it the archive's top level: packing folder 1 holding
    // a.txt gives entries "1/" and "1/a.txt".
    this.compress(zis, src, src.getName());
    log.debug("压缩完成!");
    zis.closeEntry();
    zis.close();
  }
  
  private void compress(ZipOutputStream out, File src, String base) throws IOException
  {
    log.debug("正在压缩: " + src.getName() + "... ...");
    if (src.isDirectory()) // 如果是个文件夹
    { 
      log.debug("新建目录: " + src.getName());
      File[] files = src.listFiles();
      //如果是空目录,就直接写到zip压缩文件中
      out.putNextEntry(new ZipEntry(base + "/"));
      log.debug(base);
      // Children of a folder named base get base plus "/" as their prefix; an empty base gives
      // them bare names instead of a leading slash.
      base = base.length() == 0 ? "" : base + "/";
      for (int i = 0; i < files.length; i++)
        compress(out, files[i], base + files[i].getName());
    }
    else // 如果是文件
    {
      log.debug("新增文件: " + src.getName());
      // The entry name is the relative path built by the caller; the bytes copied next belong to
      // this entry until the next putNextEntry.
      out.putNextEntry(new ZipEntry(base));
      FileInputStream in = new FileInputStream(src);
      IOUtility.copy(in, out);
      in.close();
    }
  }  
  public static void main(String[] argv)
  {
    ZipCompressor zip = new ZipCompressor();
    try {
      // Sample run that zips a local folder.
      zip.compress(new File("e:\\1"), new File("e:\\1.zip"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    
     
  }  
}
