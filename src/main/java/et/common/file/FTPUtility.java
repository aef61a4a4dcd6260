/*
 * Wraps a commons-net FTPClient for a session of remote file work: connect logs in, switches to
 * passive mode and binary transfers, and stores the client that every later call uses. setPath
 * changes the remote working directory, and the listing, rename, delete, download and upload
 * methods all act relative to it. Name lookups go through nameList, which throws
 * FileNotFoundException on an empty folder; the getNameList methods turn that into an empty
 * result. Transfers stream through the client and then call completePendingCommand before the next
 * command. stop closes the connection.
 */
package et.common.file;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.BusinessException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * <p>Description: the utility for ftp operation</p>
 *
 *
 */
public class FTPUtility {
    private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,FTPUtility.class);       
    /**
     * Set by connect and shared by every other method; the methods that check for null return
     * false or skip their work when it is unset.
     */
    FTPClient aftp;

    /**
     * 建立连接
     * @param hostname  主机名
     * @param port  端口：默认21
     * @param uid   用户名
     * @param pwd   密码
     */
    String hostname = "";
    /**
     * Stores hostname before connecting so stop() can name the host in its log. Every failure
     * becomes a BusinessException carrying a host-specific message; a refused login keeps its own
     * message.
     */
    public FTPClient connect(String hostname, int port, String uid, String pwd) throws BusinessException
    {
        this.hostname = hostname;
        String msg = null;
        log.debug("正在连接:" + hostname + "，请等待.....");
        try {
            aftp = new FTPClient();
            aftp.connect(hostname, port);
            if (!aftp.login(uid, pwd)) {
                msg = "登陆主机:" + hostname + "失败!请检查用户名或密码是否正确";
                log.error(msg);
                throw new BusinessException(msg);
            }
            // Passive mode makes the client open the data connections, which each list and
            // transfer after login needs.
            aftp.enterLocalPassiveMode();
            // Set binary mode. 设置二进制传输，使用BINARY模式传输  
            aftp.setFileType(FTP.BINARY_FILE_TYPE);
            log.debug("连接主机:" + hostname + "成功!");
        } catch (IOException e) {
            msg = "连接主机:" + hostname + "失败!请检查端口是否正确";
            log.error(msg, e);
            throw new BusinessException(msg);
        } catch (SecurityException e) {
            msg = "无权限与主机:" + hostname + "连接!请检查是否有访问权限";
            log.error(msg, e);
            throw new BusinessException(msg);
        }
        return aftp;
    }
    /**
     * Only recorded; the remote side depends on changeWorkingDirectory in setPath, not on this
     * field.
     */
    private String path = "/";
    /**
     * 设置远程主机上的文件位置
     * @param path
     * @throws IOException
     */
    public void setPath(String path) throws IOException
    {
        // The field is updated before the remote change, so it keeps the new value even when the
        // server refuses it.
        this.path = path;
        if(aftp!=null)
        {           
            // Before connect this is a no-op; afterwards a refused directory becomes an
            // IOException holding the server's reply text.
            if (!aftp.changeWorkingDirectory(path)) throw new IOException(aftp.getReplyString());
        }
    }
    /**
     * 获取远程主机上文件列表
     * @return ArrayList 获取远程主机上文件列表
     * @throws IOException
     */
    public ArrayList<String> getFileList() throws IOException      {
        
        // Each line is one raw server listing entry, such as a permission string followed by size,
        // date and name, suitable for isDir/isFile.
        BufferedReader dr = new BufferedReader(new InputStreamReader(list()));
        ArrayList<String> al = new ArrayList<String>();
        String s = "";
        while ((s = dr.readLine()) != null)
        {
            al.add(s);
        }
        dr.close();
        return al;
    }
    /**
     * 获取远程主机上文件名列表
     * @return 获取远程主机上文件名列表
     * @throws IOException
     */
    public ArrayList<String> getNameList() throws IOException      {
        ArrayList<String> al = new ArrayList<String>();
        try{
        // Listing "./" keeps the names in the current working directory.
        BufferedReader dr = new BufferedReader(new InputStreamReader(nameList("./")));
        String s = "";
        while ((s = dr.readLine()) != null)
        {
            // replaceAll takes a regular expression, so "./" matches any character followed by a
            // slash; for example "./a.txt" becomes "a.txt" before the remaining slashes are
            // removed.
            String filename = s.replaceAll("./", "");
            filename = filename.replaceAll("/","");
            al.add(filename);
        }
        dr.close();
        }
        catch(FileNotFoundException e)
        {
            // Reached when nameList finds no entries, so an empty folder gives an empty list
            // instead of an exception.
            log.debug("当前文件夹没有文件");
        }
        return al;
    }   
    /**
     * 获取远程主机上特定后缀文件名列表
     * @return ArrayList 获取远程主机上特定后缀文件名列表
     * @throws IOException
     */
    public ArrayList<String> getNameList(String pre, String extension) throws IOException      {
        ArrayList<String> al = new ArrayList<String>();
        
        try{
        BufferedReader dr = new BufferedReader(new InputStreamReader(nameList("./")));
        String name = "";
        while ((name = dr.readLine()) != null)
        {
            boolean preFlag = false;
            boolean extFlag = false;
            // An empty or null prefix accepts every name; otherwise the prefix may appear anywhere
            // in the name, not only at its start.
            if(pre==null || pre.length()==0) preFlag = true;
            else
            {
                if(name.indexOf(pre)!=-1) preFlag = true;
            }
            if(extension==null || extension.length()==0) extFlag = true;
            else
            {
                // The extension is what follows the last dot, compared case-insensitively; for
                // "./A_01.XML" with extension "xml" the test passes, while "readme" or "data."
                // fail.
                int idx = name.lastIndexOf(".");
                if(idx==-1) extFlag = false;
                else 
                {
                    if(idx==name.length()-1) extFlag = false;
                    else extFlag = extension.equalsIgnoreCase(name.substring(idx + 1));
                }
            }
            if (preFlag && extFlag)
            {
                name = name.replaceAll("./", "");
                al.add(name.replaceAll("/",""));
            }
                
        }
        dr.close();
        }
        catch(FileNotFoundException e)
        {
            log.debug("当前文件夹没有文件");
        }
        return al;
    }
    
    /**
     * get the flag if a file is existed
     * @param filename
     * @return
     * @throws IOException
     */
    public boolean isExist(String filename) throws IOException{
        // Costs a full name listing per call and compares against the stripped names, so filename
        // must be a bare name in the current directory.
        return getNameList().contains(filename);
    }
    
    public void renameFile(String filename, String descfilename) throws IOException{
        // The existence check turns a missing source into an IOException with a readable message
        // before the rename is attempted.
        if(isExist(filename)){
            aftp.rename(filename,descfilename);
            log.debug("FTP文件:" + filename + "重命名为"+descfilename+"成功!");
        }
        else
        {
            throw new IOException("文件" + filename + "不存在");
        }
    }
    /**
     * 删除远程主机上文件
     * @param filename  文件名
     * @throws IOException
     */
    public void deleteFile(String filename) throws IOException{
        // Same pre-check as renameFile: an absent name raises IOException instead of reaching the
        // server.
        if(isExist(filename)){
            aftp.deleteFile(filename);
            log.debug("FTP文件:" + filename + "删除成功!");
        }
        else
        {
            throw new IOException("文件" + filename + "不存在");
        }
    }
    /**
     * 在ftp上建立目录
     * @param dirname
     * @throws IOException
     */
    public void mkdir(String dirname) throws IOException{
        aftp.makeDirectory(dirname);
    }  
    /**
     * 下载FTP上文件到指定位置
     * @param RWFileDir 指定目录
     * @param filename 下载的文件名
     * @return 成功(true)或失败(false)
     */
    public boolean downloadFile(String RWFileDir, String filename){
        boolean result = true;
        String msg = "";
        if (aftp != null)    {
            log.debug("正在下载文件:" + filename + ",请等待....");
            try {
                
                // The resolved target must stay inside RWFileDir; a name such as "../x.txt"
                // resolves outside it and is refused.
                File fi = new File(RWFileDir, filename);
                String basePath = new File(RWFileDir).getCanonicalPath();
                // The trailing separator keeps a sibling such as "/data2" from matching the base
                // "/data" by prefix.
                if (!basePath.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                if (!fi.getCanonicalPath().startsWith(basePath)) {
                    throw new IOException("文件" + filename + "不在目录" + RWFileDir + "下");
                }
                
                if(!fi.getParentFile().exists()){
                    // A failure here is only logged; opening the RandomAccessFile below then fails
                    // and the method returns false.
                    if(!fi.getParentFile().mkdirs()){
                        log.error("创建目标文件所在目录失败:"+RWFileDir);
                    }
                }
                
                RandomAccessFile getFile = new RandomAccessFile(fi, "rw");
                // Truncating to zero keeps the local file from holding stale bytes past the end of
                // a shorter new download.
                getFile.seek(0);    
                // drop any old content beyond the new download
                getFile.setLength(0);
                InputStream fget = aftp.retrieveFileStream("./" + filename);
                // A null stream means the server refused the transfer; its reply text becomes the
                // exception message.
                if (fget == null) throw new IOException(aftp.getReplyString());
                DataInputStream puts = new DataInputStream(fget);
                byte bytes[] = new byte[1024];
                int ch;
                while ((ch = puts.read(bytes)) >= 0)
                    getFile.write(bytes, 0, ch);
                fget.close();
                getFile.close();
                // Must follow closing the stream: it reads the server's final reply so the client
                // can send its next command.
                if (!aftp.completePendingCommand()) throw new IOException(aftp.getReplyString());
                log.debug("下载:" + filename + "文件到" + RWFileDir + "目录成功!");
            } catch (Exception e) {
                msg = "下载:" + filename + "文件到" + RWFileDir + "目录失败!";
                log.error(msg, e);
                result = false;
            }
        }
        else{
            result = false;
        }
        return result;
    }
    /**
     * 下载FTPServer上指定名称文件， 并删除下载后文件
     * @param RWFileDir 指定目录
     * @param filelist 下载的文件名列表
     */
    public void downloadAndDelFiles(String RWFileDir, ArrayList<String> filelist) throws IOException{
        // A null list downloads nothing; a remote file is deleted only after its download returned
        // true.
        for(int i=0; filelist!=null && i<filelist.size(); i++){
            String filename = filelist.get(i);
            if( downloadFile(RWFileDir, filename)){
                // deleteFile may throw IOException, which stops the loop and leaves the remaining
                // names unprocessed.
                deleteFile(filename);
            }
        }
    }
    /**
     * 把本地文件上传到远程主机指定目录file，并指定文件名
     * @param RWFileDir 指定目录
     * @param filename 指定文件名
     * @return 成功(true)或失败(false)
     */
    public boolean uploadFile(String RWFileDir, String filename){
        boolean result = true;
        String msg = "";
        if (aftp != null)    {
            log.debug("正在上传文件:" + filename + ",请等待....");
            try {
                // The local path is plain string concatenation, so RWFileDir must end with a
                // separator; the remote name is filename in the current working directory.
                RandomAccessFile sendFile = new RandomAccessFile(RWFileDir + filename, "r");
                sendFile.seek(0);
                OutputStream outs = aftp.storeFileStream(filename);
                if (outs == null) throw new IOException(aftp.getReplyString());
                DataOutputStream outputs = new DataOutputStream(outs);
                byte bytes[] = new byte[1024];
                int ch;
                // Copies until the file pointer reaches the file length, writing only the bytes
                // each read returned.
                while (sendFile.getFilePointer() < sendFile.length()) {
                    ch = sendFile.read(bytes);
                    outputs.write(bytes, 0, ch);
                }
                outs.close();
                sendFile.close();
                // Finishes the store command after the stream is closed, as in downloadFile.
                if (!aftp.completePendingCommand()) throw new IOException(aftp.getReplyString());
                log.debug("上传:" + filename + "文件成功!");            
            } catch (IOException e) {
                msg = "上传:" + filename + "文件失败!";
                log.error(msg, e);
                result = false;
            }
        }
        else{
            result = false;
        }
        return result;
    }
    /**
    * 上载本地目录下全部文件到远程主机， 并删除上载后文件
    * @param RWFileDir 指定目录
    */
    public void uploadAndDelFiles(String RWFileDir, File[] files) throws IOException{
        
        for(int i=0; files!=null && i<files.length; i++){
            
            // Only the file's name is passed, so each file must lie directly in RWFileDir; the
            // local copy is deleted only after a successful upload.
            if(uploadFile(RWFileDir, files[i].getName())){
                files[i].delete();
            }
        }
    }    
    /**
     * 关闭连接
     * @throws BusinessException
     */
    public void stop() throws BusinessException
    {
        String msg = null;
        try{
            // Before any connect this does nothing; hostname comes from the last connect call.
            if(aftp != null)
            {
                aftp.disconnect();
                log.debug("与主机:" + hostname + "连接已断开!");
            }
        }catch(IOException e){
            msg = "与主机:" + hostname + "断开连接失败!";
            log.error(msg, e);
            throw new BusinessException(msg);
        }
    }
    public void showFileContents()
    {
        StringBuffer buf = new StringBuffer();
        try {
        InputStream  ins = list();
        int iNextChar;
        while ((iNextChar = ins.read()) >= 0) buf.append((char)iNextChar);
         System.out.println(new String(buf.toString().getBytes("ISO-8859-1")));
        ins.close();
        } catch (IOException mex) { }
    }
    /**
     * commons-net 的列表结果按行拼成流, 代替原 sun.net.ftp 的 list()
     */
    private InputStream list() throws IOException
    {
        StringBuilder sb = new StringBuilder();
        // Joins the raw listing lines with '\n' and encodes them with the platform default
        // charset.
        for (FTPFile f : aftp.listFiles()) sb.append(f.getRawListing()).append('\n');
        return new ByteArrayInputStream(sb.toString().getBytes());
    }
    /**
     * 同上, 代替原 nameList(); 无文件时抛 FileNotFoundException
     */
    private InputStream nameList(String path) throws IOException
    {
        String[] names = aftp.listNames(path);
        // Signals an empty folder by exception; both getNameList methods catch it and return an
        // empty list.
        if (names == null || names.length == 0) throw new FileNotFoundException(path);
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(n).append('\n');
        return new ByteArrayInputStream(sb.toString().getBytes());
    }
    public boolean isDir(String line)
    {
        // Treats a line as a directory when its first space-separated token, the permission field
        // such as "drwxr-xr-x", contains a "d"; an empty line has no token and get(0) throws.
        if(parseLine(line).get(0).indexOf("d")!=-1) return true;
        return false;
    }
    public boolean isFile(String line)
    {
        // Anything not recognised as a directory counts as a file.
        return !isDir(line);
    }
    private ArrayList<String> parseLine(String line)
    {
        ArrayList<String> s1 = new ArrayList<String>();
        // Splits on single spaces only; runs of spaces give no empty tokens, so column positions
        // follow non-blank fields.
        StringTokenizer st = new StringTokenizer(line, " ");
        while (st.hasMoreTokens()) {
            s1.add(st.nextToken());
        }
        return s1;
    }  
    public static void main(String[] args)   {    
        // Sample session in the required order: connect, set the directory, rename, then stop.
        FTPUtility ft = new FTPUtility();
        
        String hostname = "203.0.113.10";
        int port = 21;
        String uid = "ftptest";
        String pwd = "<password>";
        String RWFileDir = "e:\\download\\";

        try{
        if (ft.connect(hostname, port, uid, pwd) != null) {
            ft.setPath("./pd_order/PIFData");
            ft.renameFile("down.tmp","down.xml");
            ft.stop();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
