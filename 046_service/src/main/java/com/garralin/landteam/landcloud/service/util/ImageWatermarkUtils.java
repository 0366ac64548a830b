/*
 * Adds either an image watermark or a two-line text watermark to a photo and saves the result in
 * the source file's format. Both public methods follow the same path: read the source, choose a
 * JPEG quality from its bytes per pixel, draw onto an editable copy, then write the copy with that
 * quality. The text path also samples the source pixels under the text area and picks light or
 * dark text from the dominant colour's luminance. Each public method returns the drawn image, or
 * null when reading fails or any exception is thrown.
 */
package com.garralin.landteam.landcloud.service.util;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * 图片水印生成：动态最优压缩质量法（适配不同分辨率/画质图片）
 */
public class ImageWatermarkUtils {

    // 通用基础配置
    private static final int MARGIN_DP = 10; // 水印和图边距间隔10dp
    /**
     * Because dp2px divides by 160 and the screen dpi passed in is also 160, the margin stays 1:1,
     * so 10 dp becomes 10 px.
     */
    private static final int ANDROID_STANDARD_DPI = 160; // Android标准dpi

    // ========================== 1. 无人机拍摄图片图片水印 - 动态最优质量==========================
    public static BufferedImage addPictureWaterMark(
            File srcImageFile, File waterMarkFile, File outputFile) {
        try {
            // 1. 校验+读取基础图片
            BufferedImage src = ImageIO.read(srcImageFile);
            BufferedImage waterMark = ImageIO.read(waterMarkFile);
            if (src == null || waterMark == null) {
                System.err.println("读取图片失败");
                return null;
            }

            // 2. 动态计算最优压缩质量（核心）
            long srcSizeBytes = srcImageFile.length();
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            long srcSizeKB = srcSizeBytes / 1024;
            System.out.println("原图信息：" + srcWidth + "×" + srcHeight + "，大小：" + srcSizeKB + "KB");

            // The quality depends on the file size on disk as well as the pixel count, so two
            // images of the same size can be saved at different qualities.
            float optimalQuality = calculateOptimalQuality(srcWidth, srcHeight, srcSizeBytes); // 自动计算最优质量
            System.out.println("动态计算最优压缩质量：" + optimalQuality);

            // 3. 计算水印位置（左下四分之一区域居中）
            float x = (srcWidth / 2f - waterMark.getWidth()) / 2f;
            float y = srcHeight / 2f + (srcHeight / 2f - waterMark.getHeight()) / 2f;

            // 4. 绘制水印（放大后绘制）
            BufferedImage ret = createEditableCopy(src);
            Graphics2D g2d = ret.createGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0F));

            // The doubled image is shifted back by half its growth, so it stays centred on the
            // point computed above.
            float scale = 2.0f; // 水印放大2倍
            // 新宽高 = 原宽高 × 放大倍数
            int newWidth = (int) (waterMark.getWidth() * scale);
            // With the 400×200 example the mark is drawn at 800×400 from (600, 2050), so its
            // centre stays at (1000, 2250).
            int newHeight = (int) (waterMark.getHeight() * scale);

            // 后续绘制水印的代码用新的宽高
            g2d.drawImage(waterMark, Math.round(x - (newWidth - waterMark.getWidth()) / 2f),
                    Math.round(y - (newHeight - waterMark.getHeight()) / 2f), newWidth, newHeight, null);
            g2d.dispose();

            // 5. 按最优质量保存
            String format = getImageFormat(srcImageFile);
            saveImageWithOptimalQuality(ret, outputFile, format, optimalQuality);

            // 6. 验证结果
            long outputSizeKB = outputFile.length() / 1024;
            long diff = outputSizeKB - srcSizeKB;
            System.out.println("处理后：大小=" + outputSizeKB + "KB，与原图差值=" + diff + "KB");

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ========================== 2. 无人机拍摄图片文字水印 - 动态最优质量==========================
    public static BufferedImage addWordWaterMarkForDronePhoto(
            File srcImageFile, String wordWaterMark1, String wordWaterMark2, File outputFile, double textScale) {
        try {
            // 1. 校验+读取基础图片
            BufferedImage src = ImageIO.read(srcImageFile);
            if (src == null) {
                return null;
            }

            // 2. 动态最优质量
            long srcSizeBytes = srcImageFile.length();
            int srcWidth = src.getWidth();
            int srcHeight = src.getHeight();
            float optimalQuality = calculateOptimalQuality(srcWidth, srcHeight, srcSizeBytes); // 自动计算最优质量

            // 3. 无人机图文字参数：贴边间隔、文字大小
            int textSizePx = (int) (srcWidth * textScale); // 文字大小按图片宽度比例
            int marginPx = dp2px(MARGIN_DP, ANDROID_STANDARD_DPI); // 边距

            // 4. 绘制文字水印
            BufferedImage ret = createEditableCopy(src);
            Graphics2D g2d = ret.createGraphics();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

            // 字体
            Font font = new Font("Microsoft YaHei", Font.BOLD, textSizePx);
            g2d.setFont(font);
            FontRenderContext frc = g2d.getFontRenderContext();

            Rectangle2D bounds1 = font.getStringBounds(wordWaterMark1, frc);
            Rectangle2D bounds2 = font.getStringBounds(wordWaterMark2, frc);
            // xleft holds the width of the wider line; both lines are right-aligned to the same
            // margin.
            int xleft = (int) (bounds1.getWidth());
            if (bounds2.getWidth() > xleft) {
                xleft = (int) bounds2.getWidth();
            }

            // 文字写在右下角
            int x = srcWidth;
            int y = srcHeight;

            // 5. 分析文字区域背景色，先绘制黑色底字，再用匹配色覆盖
            // 背景分析区域
            int left = x - xleft - marginPx;
            int top = y - marginPx - (int)bounds1.getHeight() - (int)bounds2.getHeight();

            Color bgColor = analyzeMostPopularSwatch(src, left, top, x, y);
            Color textColor = getAppMatchTextColor(bgColor);
            g2d.setStroke(new BasicStroke(Math.max(1, textSizePx / 20)));
            g2d.setColor(Color.BLACK);
            g2d.drawString(wordWaterMark2, (float)(x - bounds2.getWidth() - marginPx), y - marginPx);
            g2d.drawString(wordWaterMark1, (float)(x - bounds1.getWidth() - marginPx), (float)(y - marginPx - bounds2.getHeight()));
            // 按背景亮度选择的文字色覆盖绘制
            g2d.setColor(textColor);
            g2d.drawString(wordWaterMark2, (float)(x - bounds2.getWidth() - marginPx), y - marginPx);
            g2d.drawString(wordWaterMark1, (float)(x - bounds1.getWidth() - marginPx), (float)(y - marginPx - bounds2.getHeight()));
            g2d.dispose();

            // 6. 按最优质量保存
            String format = getImageFormat(srcImageFile);
            saveImageWithOptimalQuality(ret, outputFile, format, optimalQuality);

            // 7. 验证结果
            long srcSizeKB = srcImageFile.length() / 1024;
            long outputSizeKB = outputFile.length() / 1024;
            System.out.println("文字水印-原图：" + srcSizeKB + "KB，处理后：" + outputSizeKB + "KB（差值：" + (outputSizeKB - srcSizeKB) + "KB）");
            // substring(2) removes the alpha byte from the eight-digit ARGB hex of these opaque
            // colours, which leaves RRGGBB.
            System.out.println("背景色分析结果：" + (bgColor != null ? "#" + Integer.toHexString(bgColor.getRGB()).substring(2) : "未知")
                    + "，最终文字色：#" + Integer.toHexString(textColor.getRGB()).substring(2));
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ========================== 通用工具方法==========================

    /** dp转px（全量通用分辨率适配） */
    private static int dp2px(int dp, int screenDpi) {
        // 核心公式：px = dp × (当前屏幕dpi / 标准dpi) + 0.5f（四舍五入精准适配）
        return (int) (dp * (screenDpi / 160.0f) + 0.5f);
    }

    private static Color analyzeMostPopularSwatch(BufferedImage src, int left, int top, int right, int bottom) {
        // 将分析区域限制在图片范围内
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(src.getWidth(), right);
        bottom = Math.min(src.getHeight(), bottom);
        if (left >= right || top >= bottom) {
            System.err.println("背景分析区域无效，使用默认颜色");
            return null;
        }
        Map<Integer, Integer> colorPopulation = new HashMap<>();
        int totalPixels = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                // Masking off alpha counts pixels of the same RGB together whatever their
                // transparency.
                int rgb = src.getRGB(x, y) & 0x00FFFFFF;
                colorPopulation.put(rgb, colorPopulation.getOrDefault(rgb, 0) + 1);
                totalPixels++;
            }
        }
        // 找占比最高色
        int maxPopulation = 0;
        int dominantRgb = 0;
        for (Map.Entry<Integer, Integer> entry : colorPopulation.entrySet()) {
            // The comparison is strict, so on a tie the colour met first in HashMap iteration
            // wins, and that order is not defined.
            if (entry.getValue() > maxPopulation) {
                maxPopulation = entry.getValue();
                dominantRgb = entry.getKey();
            }
        }
        return totalPixels > 0 ? new Color(dominantRgb) : null;
    }

    /** 根据背景色亮度匹配水印文字色 */
    private static Color getAppMatchTextColor(Color bgColor) {
        // 1. 深灰/浅灰两种候选色，无背景色时用深灰
        Color defaultDark = new Color(0xFF333333, true);
        Color defaultLight = new Color(0xFFEEEEEE, true);

        if (bgColor == null) {
            return defaultDark;
        }
        // 计算相对亮度
        float r = bgColor.getRed()/255f, g = bgColor.getGreen()/255f, b = bgColor.getBlue()/255f;
        // Each channel is turned from sRGB into linear light: small values scale by 1/12.92, the
        // rest use the 2.4 power curve.
        r = r <= 0.04045f ? r/12.92f : (float)Math.pow((r+0.055f)/1.055f, 2.4f);
        g = g <= 0.04045f ? g/12.92f : (float)Math.pow((g+0.055f)/1.055f, 2.4f);
        b = b <= 0.04045f ? b/12.92f : (float)Math.pow((b+0.055f)/1.055f, 2.4f);

        // The weights are the Rec. 709 luminance coefficients. Mid grey (128,128,128) gives about
        // 0.216, which is below 0.5, so it gets light text.
        float luminance = 0.2126f * r + 0.7152f * g + 0.0722f * b;
        // 暗背景用浅色文字，亮背景用深色文字
        return luminance < 0.5 ? defaultLight : defaultDark;
    }

    /**
     * 核心工具：动态计算最优压缩质量（适配不同分辨率+画质）
     * 原理：单像素字节数越高，画质越精细，质量越高（上限0.98，下限0.93）
     */
    private static float calculateOptimalQuality(int width, int height, long fileSizeBytes) {
        // 1. 基础指标：总像素数 + 单像素字节数（核心适配指标）
        double pixels = (double) width * height;
        // Example: a 4000×3000 JPEG of 2,400,000 bytes has exactly 0.2 bytes per pixel and gets
        // 0.98; at 1,500,000 bytes it has 0.125 and gets 0.94.
        double bytesPerPixel = fileSizeBytes / pixels; // 单像素占用字节数（衡量画质+分辨率）

        // 2. 动态分级：单像素字节数越高，画质越精细，质量越高
        if (bytesPerPixel >= 0.2) {
            return 0.98f;
        } else if (bytesPerPixel >= 0.18) {
            return 0.97f;
        } else if (bytesPerPixel >= 0.16) {
            return 0.96f;
        } else if (bytesPerPixel >= 0.14) {
            return 0.95f;
        } else if (bytesPerPixel >= 0.12) {
            return 0.94f;
        } else {
            return 0.93f; // 低画质图片
        }
    }

    /** 按指定质量保存图片（jpg显式压缩，png默认压缩） */
    private static void saveImageWithOptimalQuality(BufferedImage image, File outputFile, String format, float quality) throws IOException {
        // The first writer registered for the format is used.
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(format);
        if (!writers.hasNext()) {
            throw new IOException("不支持的格式：" + format);
        }
        ImageWriter writer = writers.next();
        ImageWriteParam writeParam = writer.getDefaultWriteParam();

        // getImageFormat has already mapped "jpeg" to "jpg"; both names are still accepted here
        // for direct callers.
        if ("jpg".equalsIgnoreCase(format) || "jpeg".equalsIgnoreCase(format)) {
            writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            writeParam.setCompressionQuality(quality); // 动态最优质量（核心）
            // Writes only the first three bands, so any alpha band is left out of the JPEG. Images
            // with fewer bands are written whole.
            if (image.getRaster().getNumBands() >= 3) {
                writeParam.setSourceBands(new int[]{0, 1, 2}); // 只写入RGB三个颜色通道
            }

            // 显式设置压缩类型
            if (writeParam.getCompressionTypes() != null && writeParam.getCompressionTypes().length > 0) {
                // The first compression type offered by the writer is used.
                writeParam.setCompressionType(writeParam.getCompressionTypes()[0]);
            }
        } else if ("png".equalsIgnoreCase(format)) {
            // PNG is saved with the writer's own default compression and the quality is ignored.
            // Any other format keeps the default parameters.
            writeParam.setCompressionMode(ImageWriteParam.MODE_DEFAULT);
        }

        // The streams are closed after writing and the writer is disposed even when writing fails.
        // An existing output file is overwritten.
        try (FileOutputStream fos = new FileOutputStream(outputFile);
             ImageOutputStream ios = ImageIO.createImageOutputStream(fos)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(image, null, null), writeParam);
            ios.flush();
        } finally {
            writer.dispose();
        }
    }

    /** 创建可编辑的图片副本（自定义类型转为RGB） */
    private static BufferedImage createEditableCopy(BufferedImage source) {
        // Custom-layout images become plain RGB, so any alpha is lost. Any other type is kept, so
        // the copy has the same pixel layout as the source.
        int type = source.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_RGB : source.getType();
        BufferedImage copy = new BufferedImage(source.getWidth(), source.getHeight(), type);
        Graphics2D g2d = copy.createGraphics();
        g2d.drawImage(source, 0, 0, null);
        g2d.dispose();
        return copy;
    }

    /** 取文件后缀作为图片格式，格式标准化（jpeg→jpg） */
    private static String getImageFormat(File file) {
        // A name with no dot gives lastIndexOf −1, so the whole lower-cased name is used as the
        // format, and saving then fails unless a writer exists for it.
        String suffix = file.getName().toLowerCase().substring(file.getName().lastIndexOf('.') + 1);
        return "jpeg".equals(suffix) ? "jpg" : suffix;
    }

    // ---------------------- 测试用例----------------------
    public static void main(String[] args) {
        // 基础路径（修改为你的实际图片路径）
        File srcImg = new File("E:\\data\\upload\\2.jpeg");          // 无人机原图
        File waterMarkImg = new File("E:\\data\\upload\\icon_water_text_bigger.png");        // 图片水印
        File outputImg = new File("E:\\data\\upload\\output_with_image_watermark.jpeg"); // 输出：图片水印无人机图

        // 测试1：无人机图 图片水印（动态最优质量）
        addPictureWaterMark(srcImg, waterMarkImg, outputImg);


        // The text test reads the first test's output as its source, so the result carries both
        // watermarks.
        File textOutputImg = new File("E:\\data\\upload\\result.jpeg");
        // 测试2：无人机图+文字水印
        addWordWaterMarkForDronePhoto(outputImg, "Lon:117.86231. Lat:40 23687", "无人机，东偏北，2025-12-25 14:43:25", textOutputImg, 0.012);

        // The intermediate image-watermark file is deleted after it has been used as the text
        // test's source.
        if (outputImg.exists()) {
            outputImg.delete();
        }
    }
}
