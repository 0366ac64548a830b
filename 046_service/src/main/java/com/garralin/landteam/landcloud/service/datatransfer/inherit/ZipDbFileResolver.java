/*
 * Unpacks an exchange zip beside itself and works out its package type. It then hands each SQLite
 * db inside to the DbResolver bean registered for that type, followed by the matching
 * DirectoryResolver if one exists. A missing db resolver fails the whole package before any db is
 * opened.
 */
package com.garralin.landteam.landcloud.service.datatransfer.inherit;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.service.util.Zip4jUtils;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.model.datatransfer.AttachFileParam;
import com.garralin.landteam.landcloud.servface.datatransfer.DbResolver;
import com.garralin.landteam.landcloud.servface.datatransfer.DirectoryResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Resolves an exchange zip holding a SQLite db. The package type is the identity written in its
 * .meta file by FileTransferService.sendFile (else the folder getFile saved it in, named after the
 * identity); the db goes to the bean "dbresolver_" + type, the unpacked folder to
 * "directoryresolver_" + type when there is one.
 */
@Service(FileResolver2.PREFIX + "zip")
public class ZipDbFileResolver implements FileResolver2 {

    @Autowired
    protected Map<String, DbResolver> dbResolvers;
    /**
     * With no DirectoryResolver beans this empty map stays, so the later lookup returns null and
     * the step is skipped.
     */
    @Autowired(required = false)
    protected Map<String, DirectoryResolver> directoryResolvers = Collections.emptyMap();

    @Override
    public void resolve(String filePath) throws Exception {
        // The zip is extracted into a folder named after it without the extension, e.g.
        // /in/abc/pkg.zip into /in/abc/pkg. The default type is the parent folder name, abc.
        String dir = FilenameUtils.removeExtension(filePath);
        Zip4jUtils.unzip(filePath, dir, null);
        File unzipDir = new File(dir);
        String type = FilenameUtils.getName(FilenameUtils.getFullPathNoEndSeparator(filePath));
        // Each .meta file found overrides the type, so when there are several, the last one listed
        // wins.
        for (File meta : FileUtils.listFiles(unzipDir, new String[]{"meta"}, true)) {
            type = JSONObject.parseObject(new String(Files.readAllBytes(meta.toPath()), StandardCharsets.UTF_8)).getString("identity");
        }
        // The bean lookup uses the lower-cased type, so the case of the type in the meta file does
        // not matter.
        DbResolver resolver = dbResolvers.get(DbResolver.PREFIX + type.toLowerCase());
        if (resolver == null) {
            throw new RuntimeException("未找到该类型数据解析器：" + type);
        }
        // Every .db file gets its own connection, disposed in finally. The directory resolver runs
        // once per db, on the whole unpacked folder.
        for (File db : FileUtils.listFiles(unzipDir, new String[]{"db"}, true)) {
            SqlliteConnTool connTool = new SqlliteConnTool(db.getAbsolutePath());
            try {
                resolver.resolve(connTool);
                DirectoryResolver directoryResolver = directoryResolvers.get(DirectoryResolver.PREFIX + type.toLowerCase());
                if (directoryResolver != null) {
                    directoryResolver.resolve(unzipDir, AttachFileParam.create(connTool, type));
                }
            } finally {
                connTool.Dispose();
            }
        }
    }
}
