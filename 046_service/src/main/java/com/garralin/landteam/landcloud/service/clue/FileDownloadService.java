/*
 * Looks up the media files attached to records of a caller-named table, then returns them as a
 * list, packs them into an in-memory ZIP, or passes them row by row to a caller's Consumer. Each
 * query joins table c to tb_app_media m on c.f_id = m.f_galleryid and is built by one of the two
 * private SQL builders, which also make the name column unique. createZipFile takes the list from
 * getFileInfos, downloads each f_serverpath through a signed URL, and writes one entry per file.
 * The streamFileRecords overloads avoid holding the whole result in memory: one uses JdbcTemplate
 * callbacks, the other a raw JDBC connection that it opens and closes itself.
 */
package com.garralin.landteam.landcloud.service.clue;

import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.model.clue.dto.FileInfoDto;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;

@Service
public class FileDownloadService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Resource
    TemporarySignedUrlService temporarySignedUrlService;

    private final GiLoger logger = GwLoger.getLoger(FileDownloadService.class);

    /**
     * 查询指定图斑的所有文件路径
     * @param tableName 表名
     * @param fSourceid 图斑ID
     * @param fId 对应 f_sjpc 的查询值
     * @return 文件信息列表
     */
    public List<FileInfoDto> getFileInfos(String tableName,String fSourceid,String fId) {
        // tableName goes into the SQL text directly; fSourceid and fId bind, in that order, to the
        // placeholders for c.f_sourceid and c.f_sjpc. Duplicate f_xsbh values come back numbered:
        // two joined rows with f_xsbh "A" and f_id 5 and 9 become "A_1" and "A_2", while a lone
        // "B" stays "B". The count runs over joined rows, so one record with two media rows also
        // gets two suffixed names.
        String sql = buildQuerySql(tableName);

        return jdbcTemplate.query(sql, new Object[]{fSourceid,fId},
                (rs, rowNum) -> new FileInfoDto(
                        rs.getString("f_id"),
                        rs.getString("f_xsbh"),
                        rs.getString("f_serverpath")
                )
        );
    }

    /**
     * 从网络路径下载文件
     * @param fileUrl 文件URL
     * @return 文件内容的字节数组
     * @throws IOException 下载异常
     */
    private byte[] downloadFileFromUrl(String fileUrl) throws IOException {
        URL url = new URL(fileUrl);
        // The whole body is read into memory in 4096-byte chunks until read returns -1. A
        // malformed URL or read failure throws IOException to the caller.
        try (InputStream in = url.openStream();
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {

            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            return out.toByteArray();
        }
    }

    /**
     * 从文件路径中提取文件名
     * @param filePath 文件路径
     * @return 文件名
     */
    private String getFileNameFromPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return "unknown_file";
        }

        // "a/b/c.jpg" gives "c.jpg"; a path with no slash is returned whole.
        String[] pathParts = filePath.split("/");
        return pathParts[pathParts.length - 1];
    }

    /**
     * 创建ZIP文件
     * @param fileInfos 文件信息列表
     * @return ZIP文件内容
     * @throws IOException 创建ZIP异常
     */
    public byte[] createZipFile(List<FileInfoDto> fileInfos) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(baos)) {
            for (FileInfoDto fileInfo : fileInfos) {
                // An IOException for one file, whether from the URL, the download or the entry, is
                // caught here. That file is left out and the loop goes on with the rest.
                try {
                    // 下载文件内容
                    String url = temporarySignedUrlService.getTemporarySignedUrl("",fileInfo.getFServerpath(),null);
                    // The file is fully downloaded before its entry is opened, so a failed
                    // download never leaves a half-written entry.
                    byte[] fileContent = downloadFileFromUrl(url);

                    // 以编号作为ZIP条目名
                    String fileName = fileInfo.getFXsbh();

                    // 创建ZIP条目
                    ZipEntry entry = new ZipEntry(fileName);
                    // Names rely on the SQL suffixing to be unique. A repeated name makes
                    // putNextEntry throw ZipException, an IOException, so that file is skipped
                    // like a failed download.
                    zos.putNextEntry(entry);
                    zos.write(fileContent);
                    zos.closeEntry();

                } catch (IOException e) {
                    // 记录下载失败的文件，但继续处理其他文件
                    System.err.println("下载文件失败: " + fileInfo.getFServerpath() + ", 错误: " + e.getMessage());
                }
            }
            // finish writes the central directory before baos is read. The try-with-resources
            // close only runs after the return value is taken, so without this the bytes would not
            // form a complete archive.
            zos.finish();
            return baos.toByteArray();
        }
    }

    /**
     * 流式读取文件记录
     * @param tableName 表名
     * @param fSourceId 图斑ID
     * @param fId 对应 f_sjpc 的查询值
     * @param consumer 文件信息处理回调
     */
    public void streamFileRecords(String tableName, String fSourceId, String fId, Consumer<FileInfoDto> consumer) {
        String sql = buildQuerySql(tableName);

        // Each call gets a new handler, so firstRow and rowCount start over. processRow runs once
        // per row, and an exception thrown by the consumer ends the query.
        jdbcTemplate.query(sql, new Object[]{fSourceId, fId}, new RowCallbackHandler() {
            private boolean firstRow = true;
            private int rowCount = 0;

            @Override
            public void processRow(ResultSet rs) throws SQLException {
                if (firstRow) {
                    firstRow = false;
                    logger.debug("开始处理第一条记录");
                }

                rowCount++;

                FileInfoDto fileInfo = new FileInfoDto(
                        rs.getString("f_id"),
                        rs.getString("f_xsbh"),
                        rs.getString("f_serverpath")
                );

                // 每处理一条记录就调用回调函数
                logger.debug("处理第 {} 条记录: {}", rowCount, fileInfo.getFXsbh());
                consumer.accept(fileInfo);
            }
        });
    }
    
    /**
     * 流式读取文件记录（查询条件由buildTaskQuerySql控制）
     * @param tableName 表名
     * @param consumer 文件信息处理回调
     */
    public void streamFileRecords(String tableName,  Consumer<FileInfoDto> consumer) {
        // Nothing is bound here. Rows are filtered on m.f_group_code = '1', and duplicate f_tbbh
        // values get numbered suffixes the same way ("A" twice becomes "A_1", "A_2").
        String sql = buildTaskQuerySql(tableName);

        java.sql.Connection conn = null;
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        
        try {
            // The connection comes straight from the DataSource, outside JdbcTemplate, so this
            // method owns it and must close it in the finally block.
            conn = jdbcTemplate.getDataSource().getConnection();
            // 设置TYPE_FORWARD_ONLY以支持流式处理
            ps = conn.prepareStatement(sql, java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
            // Asks the driver to fetch rows in batches of 1000 through a forward-only, read-only
            // cursor.
            ps.setFetchSize(1000); // 批量获取1000条记录
            rs = ps.executeQuery();
            
            int rowCount = 0;
            while (rs.next()) {
                rowCount++;
                
                FileInfoDto fileInfo = new FileInfoDto(
                    rs.getString("f_id"),
                    rs.getString("f_tbbh"),
                    rs.getString("f_serverpath"),
                    rs.getString("f_media")
                );
                
                // 每1000条记录输出一次日志
                if (rowCount % 1000 == 0) {
                    // Logs at 1000, 2000, 3000 rows and so on; the total is logged after the loop.
                    logger.info("已流式处理 {} 条记录", rowCount);
                }
                
                // 立即处理，不在内存中累积记录
                consumer.accept(fileInfo);
            }
            
            logger.info("流式处理完成，总共处理 {} 条记录", rowCount);
            
        } catch (SQLException e) {
            logger.error("流式查询失败", e);
            // A RuntimeException from the consumer skips this catch but still runs the finally
            // block.
            throw new RuntimeException("数据查询失败", e);
        } finally {
            // Resources close in reverse order of opening. Each close has its own try, so a
            // failure closing one still lets the next close.
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
                logger.warn("关闭ResultSet失败", e);
            }
            try {
                if (ps != null) ps.close();
            } catch (SQLException e) {
                logger.warn("关闭PreparedStatement失败", e);
            }
            try {
                if (conn != null) conn.close();
            } catch (SQLException e) {
                logger.warn("关闭Connection失败", e);
            }
        }
    }

    /**
     * 构建查询SQL
     * 处理 f_xsbh 重复问题，在重复时添加序号后缀
     */
    private String buildQuerySql(String tableName) {
        // 使用 Window Function 来处理重复，在重复时添加序号
        return "SELECT c.f_id, " +
               "CASE WHEN COUNT(*) OVER(PARTITION BY c.f_xsbh) > 1 " +
               "THEN c.f_xsbh || '_' || ROW_NUMBER() OVER(PARTITION BY c.f_xsbh ORDER BY c.f_id) " +
               "ELSE c.f_xsbh END as f_xsbh, " +
               "m.f_serverpath " +
               "FROM " + tableName + " c " +
               "INNER JOIN tb_app_media m ON c.f_id = m.f_galleryid " +
               "WHERE c.f_sourceid = ? AND c.f_sjpc = ?";
    }

    /**
     * 构建任务查询SQL
     * 处理 f_tbbh 重复问题，在重复时添加序号后缀
     */
    private String buildTaskQuerySql(String tableName) {
        // 使用 Window Function 来处理重复，在重复时添加序号
        return "SELECT c.f_id, " +
               "CASE WHEN COUNT(*) OVER(PARTITION BY c.f_tbbh) > 1 " +
               "THEN c.f_tbbh || '_' || ROW_NUMBER() OVER(PARTITION BY c.f_tbbh ORDER BY c.f_id) " +
               "ELSE c.f_tbbh END as f_tbbh, " +
               "m.f_serverpath, m.f_media " +
               "FROM " + tableName + " c " +
               "INNER JOIN tb_app_media m ON c.f_id = m.f_galleryid " +
               "WHERE m.f_group_code = '1' ";
    }
}
