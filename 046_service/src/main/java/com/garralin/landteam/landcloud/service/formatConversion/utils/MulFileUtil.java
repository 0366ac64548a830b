/*
 * Helpers for uploaded shapefile material. An upload is saved under a random name, a dbf attribute
 * table is parsed straight from its bytes into one ordered map per record, and a text file's
 * encoding is judged as UTF-8 or GBK. ShapeOprate.readDBF reads attributes through this same
 * parser, with the charset taken from a sibling .cpg file when one exists.
 */
package com.garralin.landteam.landcloud.service.formatConversion.utils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * 上传文件工具：保存上传文件、读取 dbf 属性表、判断文本编码
 */
public class MulFileUtil {

    /**
     * 将上传文件保存到目录 dir 下（文件名为随机名加扩展名 suffix），返回保存的文件
     */
    public static File getFileFromMultipartFile(MultipartFile multipartFile, String suffix, String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // A UUID with its dashes removed gives 32 hex characters. suffix is appended as given, so
        // it must carry its own dot, e.g. ".zip".
        File file = new File(folder, UUID.randomUUID().toString().replace("-", "") + suffix);
        try {
            multipartFile.transferTo(file.getAbsoluteFile());
        } catch (IOException e) {
            throw new IllegalStateException("保存上传文件失败: " + e.getMessage(), e);
        }
        return file;
    }

    /**
     * 读取 dbf 属性表：每条记录一个 Map（字段名→去掉首尾空格的文本），字段按表中顺序；
     * 编码取同名 .cpg 文件所写，无 .cpg 时为 GBK
     */
    public static List<Map> readDBF(String path) {
        List<Map> records = new ArrayList<>();
        try {
            File dbf = new File(path);
            // The path must contain a dot: for a.dbf the sibling a.cpg is looked up, and a name
            // with no dot makes substring throw.
            File cpg = new File(dbf.getParentFile(), dbf.getName().substring(0, dbf.getName().lastIndexOf('.')) + ".cpg");
            // The trimmed .cpg text is taken as a charset name. An unknown name makes
            // Charset.forName throw an unchecked exception, which the IOException handler below
            // does not catch.
            Charset charset = cpg.exists() ? Charset.forName(new String(Files.readAllBytes(cpg.toPath()), StandardCharsets.US_ASCII).trim())
                    : Charset.forName("GBK");
            // dBase header numbers are little-endian: the record count is at byte 4, the header
            // length at byte 8 and the record length at byte 10.
            ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(dbf.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            int count = buffer.getInt(4);
            int headerLength = buffer.getShort(8);
            int recordLength = buffer.getShort(10);
            List<String> names = new ArrayList<>();
            List<Integer> widths = new ArrayList<>();
            // Field descriptors are 32 bytes each, starting at offset 32 and ending at the 0x0D
            // terminator or the end of the header. Each holds an 11-byte zero-padded name, with
            // the field width at byte 16.
            for (int pos = 32; pos + 32 <= headerLength && buffer.get(pos) != 0x0D; pos += 32) {
                byte[] name = new byte[11];
                buffer.position(pos);
                buffer.get(name);
                int end = 0;
                while (end < name.length && name[end] != 0) {
                    end++;
                }
                names.add(new String(name, 0, end, charset).trim());
                widths.add(buffer.get(pos + 16) & 0xFF);
            }
            for (int i = 0; i < count; i++) {
                // Each record starts with one flag byte, and '*' marks a deleted record, which is
                // skipped. The field bytes follow in descriptor order, each field taking exactly
                // its width.
                int pos = headerLength + i * recordLength;
                if (buffer.get(pos) == '*') {
                    continue;
                }
                pos++;
                Map<String, String> record = new LinkedHashMap<>();
                for (int f = 0; f < names.size(); f++) {
                    byte[] raw = new byte[widths.get(f)];
                    buffer.position(pos);
                    buffer.get(raw);
                    // Values are decoded and trimmed but stay text, so a numeric field "   12.50"
                    // becomes "12.50".
                    record.put(names.get(f), new String(raw, charset).trim());
                    pos += raw.length;
                }
                records.add(record);
            }
        } catch (IOException e) {
            throw new IllegalStateException("读取dbf失败: " + e.getMessage(), e);
        }
        return records;
    }

    /**
     * 文本文件编码：能按 UTF-8 解码即为 UTF-8，否则为 GBK
     */
    public static String getFileCharSet(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        try {
            // The strict decoder throws on the first invalid byte sequence. Pure ASCII text
            // decodes cleanly and is therefore reported as UTF-8.
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }
}
