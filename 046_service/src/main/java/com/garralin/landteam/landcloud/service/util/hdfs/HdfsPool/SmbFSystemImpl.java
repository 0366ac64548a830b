/*
 * Implements SrcFileSystem over SMB shares through jcifs. Paths arrive in UNC form with
 * backslashes and getSmbFile turns them into smb: URLs; only the stream methods pass credentials,
 * while listing, directory checks and mkdir connect without them.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbFSystemImpl implements SrcFileSystem {

    @Override
    public List<String> getSubFilpaths(String path) throws MalformedURLException, SmbException {
        // jcifs lists a directory only through a URL ending in a separator. The returned entries
        // use that separator-terminated path plus the name.
        String dir=path.endsWith(String.valueOf(separatorChar()))?path:path+separatorChar();
        SmbFile smbFile=getSmbFile(dir);
        return Arrays.stream(smbFile.list()).map(filename->dir+filename).collect(Collectors.toList());
    }

    @Override
    public String getFilename(String path) {
        // Takes the last backslash-separated segment, e.g. \\host\share\a.txt gives a.txt; a
        // trailing separator is skipped, so \\host\share\dir\ gives dir.
        int lastindex=path.lastIndexOf(separatorChar());
        if(lastindex==path.length()-1){
            int startindex=path.substring(0,path.length()-1).lastIndexOf(separatorChar());
            assert startindex!=-1;
            return path.substring(startindex+1,lastindex);
        }
        return path.substring(lastindex+1);
    }

    @Override
    public boolean isDirectory(String path) throws SmbException, MalformedURLException {
        SmbFile smbFile=getSmbFile(path);
        return smbFile.isDirectory();
    }

    @Override
    public char separatorChar() {
        return '\\';
    }

    /**
     * Unlike the local version, reports false when the path already exists and true only after
     * creating it along with any missing parents.
     */
    @Override
    public boolean mkdir(String path) throws SmbException, MalformedURLException {
        SmbFile smbFile=getSmbFile(path);
        if(smbFile.exists()){
            return false;
        }else{
            smbFile.mkdirs();
            return true;
        }
    }

    /**
     *
     * @param shareUrl 共享路径
     * @param userinfo 用户名密码数组
     * @return
     * @throws MalformedURLException
     */
    private SmbFile getSmbFile(String shareUrl,String... userinfo) throws MalformedURLException {
        SmbFile smbFile=null;
        String smburl="smb:"+shareUrl.replace("\\","/");
        if(userinfo!=null&&userinfo.length==2){
            NtlmPasswordAuthentication ntlmPasswordAuthentication=new NtlmPasswordAuthentication(null,userinfo[0],userinfo[1]);
            smbFile=new SmbFile(smburl,ntlmPasswordAuthentication);
        }else{
            smbFile=new SmbFile(smburl);
        }
        return smbFile;
    }

    @Override
    public InputStream getInputStream(String shareUrl, String... userinfo) throws IOException {
        SmbFile smbFile=getSmbFile(shareUrl,userinfo);
        return smbFile.getInputStream();
    }

    @Override
    public OutputStream getOutputStream(String shareUrl, String... userinfo) throws IOException {
        SmbFile smbFile=getSmbFile(shareUrl,userinfo);
        // The file is created first, so the output stream opens on a file that already exists.
        smbFile.createNewFile();
        return smbFile.getOutputStream();
    }
}
