/*
 * HTTP helpers built on Hutool: a synchronous POST with a content type, headers and a string body,
 * a reader for the response body, and a file download. The download saves a URL under
 * localDownload/key_pre, named after the URL's last path segment. It refuses any name that
 * resolves outside that directory. A failed download deletes the partial file and rethrows the
 * cause with the URL.
 */
package com.garralin.landteam.landcloud.subcentertask.utils;

import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ScHttpUtils {

    public static HttpResponse executePostMethod(String url,Map<String,String> headerMap, String contentType, String jsonString){
        // The response is returned without any status check. Callers read the body through
        // responseData.
        return HttpUtil.createPost(url)
                .contentType(contentType)
                .addHeaders(headerMap) // 添加多个请求头信息
                .body(jsonString) // 添加请求体
                .execute();
    }

    public static String responseData(HttpResponse response){
        return response.body();
    }

    /**
     * 下载文件
     * @param fileUrl http/https的下载地址
     * @param localDownload 本地下载路径
     * @param key_pre 子路径
     * @return 下载成功后生成的文件路径
     * @throws Exception 下载失败，抛出错误信息
     */
    public static String downloadFile(String fileUrl, String localDownload,String key_pre) throws Exception{
        String tempUrl="";
        // Drops the query string before the name is taken: ".../a%20b.pdf?x=1" gives "a%20b.pdf",
        // which is then decoded to "a b.pdf".
        if(fileUrl.contains("?")) {
            tempUrl = StringUtils.split(fileUrl, "?")[0];
        }else{
            tempUrl=fileUrl;
        }

        String fileName = tempUrl.substring(tempUrl.lastIndexOf("/")+1, tempUrl.length());
        fileName = URLDecoder.decode(fileName,"utf-8");
        // Decoding can produce a new "?" from %3F, so the name is split again.
        if(fileName.contains("?")) {
            fileName = StringUtils.split(fileName, "?")[0];
        }
        /* 下载文件 */
        String dir = localDownload + File.separator+key_pre;
        String downloadUrl = dir + File.separator + fileName;
        File downdirectory=new File(dir);//判断目标目录是否已经创建，没有就创建
        if(!downdirectory.exists()){
            // The result of mkdirs is not checked. A missing directory surfaces when the output
            // stream is opened.
            downdirectory.mkdirs();
        }
        File out = new File(downloadUrl);
        java.nio.file.Path dirPath = downdirectory.getCanonicalFile().toPath();
        java.nio.file.Path outPath = out.getCanonicalFile().toPath();
        // Canonical paths resolve "..", so a decoded name like "../../x" lands outside dir and is
        // rejected. The equality test rejects an empty name, as from a URL ending in "/".
        if (!outPath.startsWith(dirPath) || outPath.equals(dirPath)) {
            throw new Exception(fileUrl + "下载失败:文件路径超出下载目录");
        }
        URL url = new URL(fileUrl);

        URLConnection con = url.openConnection();
        // The connect and read timeouts use the same value.
        con.setConnectTimeout(20*1000);
        // Connect and read timeouts are each 20 seconds.
        con.setReadTimeout(20*1000);
        // An existing file with the same name is overwritten.
        OutputStream outputStream=new FileOutputStream(out);
        /*开始下载*/
        try(InputStream inputStream = con.getInputStream()){
            int len = 0;
            byte[] bytes = new byte[1024];
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            /* 刷新缓冲区 */
            outputStream.flush();
            outputStream.close();
        }catch (Exception e){
            /* 流关闭 */
            outputStream.close();
            if(out.exists()){
                /* 文件删除 */
                out.delete();
            }
            throw new Exception(fileUrl + "下载失败:" + e.getMessage());
        }
       // Returns the path as built from dir and fileName, not its canonical form.
       return downloadUrl;//返回生成的目标文件路径
    }

}
