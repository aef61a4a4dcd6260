/*
 * Wraps an external rar program to pack and unpack archives. The constructor builds a template
 * command line and an executor, then init sets the working directory and executable from
 * configuration. Each extract or compress call clones the template, appends rar arguments, points
 * the shared executor at that command line, runs it, and logs an error if the executor reports it
 * killed the process.
 */
package et.common.compress.impl;

import et.common.compress.Compressor;
import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.execute.Commandline;
import et.common.execute.Execute;
import et.common.execute.ExecuteStreamHandler;
import et.common.execute.ExecuteWatchdog;
import et.common.execute.LogStreamHandler;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.File;
import java.io.IOException;

public class RarCompressor implements Compressor
{
  private static final Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, RarCompressor.class);
  //
  protected Commandline cmd = null;
  /**
   * Executor shared by every call; each call replaces its command line before running it.
   */
  protected Execute     exe = null;
  //
  public RarCompressor()
  {
    cmd = new Commandline();
    // The executor must exist before init runs, because init sets its working directory.
    exe = new Execute(createHandler(), createWatchdog());
    init();
  }
  public String getName()
  {
    return "Rar文件解压器";
  }
  public String[] getSuportedTypes()
  {
    return new String[]{".rar"};
  }
  public void extract(File src, File dest) 
                                            throws IOException
  {
    // Absolute paths are passed so the command does not depend on the executor's working
    // directory.
    extract(src.getAbsolutePath(), dest.getAbsolutePath());
  }
  public void extract(String src, String dest)
                                              throws IOException
  {
    /*
      Usage: rar <command> <switches> <file> <files...>
    */
    Commandline cmdLine = (Commandline) cmd.clone();
    // rar's extract command takes the archive first and the target folder after it.
    cmdLine.addArguments(new String[]{"x", src, dest});
    // The command line must be set before execute, since exe keeps whichever command was set last.
    exe.setCommandline(cmdLine.getCommandline());
    exe.execute();
    if (exe.killedProcess())
      log.error("Timeout: killed the extract-process");
  }
  public void compress(File src, File dest)
                                 throws IOException
  {
    compress(src.getAbsolutePath(), dest.getAbsolutePath());
  }
  public void compress(String src, String dest)
                                  throws IOException
  {
    // Delegates with an empty switch argument, so no extra rar switches are intended.
    compress("", src, dest);
  }
  public void compress(String arg, String src, String dest)
                                                    throws IOException
  {
    if(null==arg) arg="";
    Commandline cmdLine = (Commandline) cmd.clone();
    // For adding, the argument order is reversed from extract: switches, then the archive to
    // create, then the source files.
    cmdLine.addArguments(new String[]{"a", arg, dest, src});
    exe.setCommandline(cmdLine.getCommandline());
    exe.execute();
    if (exe.killedProcess())
      log.error("Timeout: killed the extract-process");
  }
  protected ExecuteStreamHandler createHandler()
  {
    return new LogStreamHandler();
  }
  protected ExecuteWatchdog createWatchdog()
  {
    // Subclasses may override these two hooks to supply another output handler or a watchdog; here
    // no watchdog is created.
    return null;
  }
  protected void init()
  {
    exe.setWorkingDirectory(new File(CommonConfig.getValue("executable.rar.workingDirectory")));
    // it's required
    String rarExecutable = CommonConfig.getValue("executable.rar.file");
    // Without an executable, cmd keeps no program and later runs have nothing valid to launch.
    if (rarExecutable == null)
      log.error("Rar executable not properly configured");
    else
      cmd.setExecutable(rarExecutable);
  }
  public static void main(String[] args)
  { 
    RarCompressor rar = new RarCompressor();
    try {
      // Sample run that packs a local folder into an archive.
      rar.compress("e:\\1\\2","e:\\compress.rar");
    } catch (Exception e) {
      e.printStackTrace();
    } 

  }
}
