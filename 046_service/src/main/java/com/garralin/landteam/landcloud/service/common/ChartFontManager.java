/*
 * Picks one font that can show Chinese text, once at startup when Spring calls init, and keeps it
 * in a static field that chart code reads through the static getters. On Linux it tries installed
 * families in a fixed priority order, then font files on the classpath, then the SansSerif logical
 * font plus system properties and a CentOS check. On any other OS it tries four Windows family
 * names and falls back to Serif. Every branch of init ends with a font assigned, and the getters
 * fall back to SansSerif if the field is still null, e.g. when called before init.
 */
package com.garralin.landteam.landcloud.service.common;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * 图表字体管理器
 * 解决Linux系统中文字体显示问题
 */
@Component
public class ChartFontManager {

    private static final Logger logger = LoggerFactory.getLogger(ChartFontManager.class);

    /**
     * 中文字体实例
     */
    private static Font chineseFont;
    
    /**
     * Linux系统常见字体路径
     */
    private static final String[] LINUX_FONT_PATHS = {
        "/usr/share/fonts/chinese",
        "/usr/share/fonts/truetype", 
        "/usr/share/fonts",
        "/usr/local/share/fonts"
    };

    /**
     * 初始化字体
     */
    @PostConstruct
    public void init() {
        try {
            logger.info("开始初始化中文字体...");

            // 检测是否为Linux系统
            String osName = System.getProperty("os.name").toLowerCase();
            // Any OS name without "linux", macOS included, takes the Windows branch. A missing
            // os.name property throws here and lands in the catch below.
            boolean isLinux = osName.contains("linux");

            if (isLinux) {
                logger.info("检测到Linux系统，使用Linux专用字体处理逻辑");
                loadFontForLinux();
            } else {
                logger.info("检测到Windows系统，使用标准字体处理逻辑");
                loadFontForWindows();
            }

        } catch (Exception e) {
            // Both loaders catch their own exceptions, so this mainly covers a failure while
            // reading the OS name.
            logger.error("初始化字体失败", e);
            // 使用系统默认字体作为兜底
            chineseFont = new Font(Font.SERIF, Font.PLAIN, 12);
        }
    }
    
    /**
     * Linux系统字体加载
     */
    private void loadFontForLinux() {
        try {
            // 1. 首先尝试加载Linux系统中的中文字体
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            String[] availableFonts = ge.getAvailableFontFamilyNames();
            
            // Linux系统中文字体优先级列表
            String[] linuxChineseFonts = {
                "WenQuanYi Zen Hei",      // 文泉驿正黑
                "WenQuanYi Micro Hei",    // 文泉驿微米黑  
                "Noto Sans CJK SC",       // Google Noto字体
                "Noto Serif CJK SC",
                "Droid Sans Fallback",    // Android字体
                "DejaVu Sans",            // Linux默认字体
                "AR PL UMing CN",         // Arphic字体
                "AR PL UKai CN",
                "Ubuntu",                 // Ubuntu默认字体
                "Liberation Sans"         // Liberation字体
            };
            
            // The outer loop sets the priority: the first listed name that is installed and passes
            // the check wins, whatever order availableFonts is in.
            for (String fontName : linuxChineseFonts) {
                // 在可用字体列表中查找
                for (String availableFont : availableFonts) {
                    // Names match case-insensitively. canDisplay('中') skips a listed family that
                    // is installed but cannot render that character, and the search moves on.
                    if (availableFont.equalsIgnoreCase(fontName)
                            && new Font(fontName, Font.PLAIN, 12).canDisplay('中')) {
                        chineseFont = new Font(fontName, Font.PLAIN, 12);
                        logger.info("成功加载Linux系统字体: {}", fontName);
                        return;
                    }
                }
            }
            
            // 2. 如果系统字体不可用，尝试从资源文件加载
            loadFontFromResources();
            
            // 3. 如果都失败了，使用回退方案
            if (chineseFont == null) {
                // Reached only when no installed family matched and no classpath file loaded,
                // because loadFontFromResources assigns the field only on success.
                createFallbackFontForLinux();
            }
            
        } catch (Exception e) {
            logger.error("Linux字体加载失败", e);
            createFallbackFontForLinux();
        }
    }
    
    /**
     * 从资源文件加载字体
     */
    private void loadFontFromResources() {
        try {
            logger.info("尝试从资源文件加载字体...");

            // 定义Linux常见字体文件
            String[] linuxFontResources = {
                "fonts/wqy-zenhei.ttc",
                "fonts/wqy-microhei.ttc",
                "fonts/NotoSansCJK-Regular.ttc",
                "fonts/DroidSansFallback.ttf",
                "fonts/simsun.ttc",        // 从Windows移植的宋体
                "fonts/msyh.ttf"           // 从Windows移植的微软雅黑
            };

            // Files are tried in array order, and the first one that exists and parses wins. An
            // error on one file is logged at debug level and the next file is tried. Unlike the
            // installed-font search, no canDisplay check is made.
            for (String fontResource : linuxFontResources) {
                try {
                    ClassPathResource resource = new ClassPathResource(fontResource);
                    if (resource.exists()) {
                        logger.info("找到字体资源文件: {}", fontResource);

                        try (InputStream fontStream = resource.getInputStream()) {
                            Font font = Font.createFont(Font.TRUETYPE_FONT, fontStream);
                            // createFont yields a font of size 1 point, so it is derived here to
                            // plain 12.
                            chineseFont = font.deriveFont(Font.PLAIN, 12f);

                            // 注册字体到系统
                            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                            // Registering the font makes its family name usable in new Font(name,
                            // ...) elsewhere in the JVM. The boolean result is ignored.
                            ge.registerFont(font);

                            logger.info("从资源文件成功加载并注册字体: {}", fontResource);
                            return;
                        }
                    }
                } catch (Exception e) {
                    logger.debug("加载字体资源 {} 失败: {}", fontResource, e.getMessage());
                }
            }

        } catch (Exception e) {
            logger.warn("从资源文件加载字体失败: {}", e.getMessage());
        }
    }
    
    /**
     * 创建Linux回退字体方案
     */
    private void createFallbackFontForLinux() {
        logger.warn("无法加载中文字体，创建Linux回退字体方案");

        try {
            // 设置字体渲染属性
            System.setProperty("java.awt.fonts", "/usr/share/fonts");
            System.setProperty("sun.java2d.fontpath", "/usr/share/fonts");

            // 创建使用Sans Serif字体的Font对象，这会自动使用系统的字体回退机制
            chineseFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

            // CentOS特殊处理
            if (isCentOS()) {
                // The font is already set by now. Both CentOS helpers catch their own exceptions,
                // so this step only adds properties and logging and cannot leave the field null.
                logger.info("检测到CentOS系统，应用特殊字体设置");
                setupCentOSFontConfig();
            }

            logger.info("使用Linux回退字体: {}", chineseFont.getFamily());

        } catch (Exception e) {
            // Reached if the setProperty calls fail, e.g. with a SecurityException; Serif then
            // becomes the font.
            logger.error("创建Linux回退字体失败", e);
            // 最后的回退方案
            chineseFont = new Font(Font.SERIF, Font.PLAIN, 12);
        }
    }

    /**
     * 检测是否为CentOS系统
     */
    private boolean isCentOS() {
        try {
            String osName = System.getProperty("os.name", "").toLowerCase();
            // Returns true on Linux when os.version contains "centos" or either release file
            // exists, so any system with /etc/redhat-release qualifies. A SecurityException from
            // the checks gives false.
            String osVersion = System.getProperty("os.version", "").toLowerCase();

            // 检查操作系统名称和版本
            return osName.contains("linux") &&
                   (osVersion.contains("centos") ||
                    new File("/etc/centos-release").exists() ||
                    new File("/etc/redhat-release").exists());

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置CentOS字体配置
     */
    private void setupCentOSFontConfig() {
        try {
            // 设置字体相关的系统属性
            System.setProperty("awt.useSystemAAFontSettings", "on");
            System.setProperty("swing.aatext", "true");

            // 通过fc-list检查是否安装了中文字体
            ProcessBuilder pb = new ProcessBuilder("fc-list", ":lang=zh");
            // Only the exit code of fc-list ":lang=zh" is used; its output is never read. waitFor
            // blocks startup until the process ends. If fc-list is not installed, start throws and
            // only a warning is logged.
            Process process = pb.start();
            int exitCode = process.waitFor();

            if (exitCode == 0) {
                logger.info("系统已安装中文字体，通过fc-list检测");
            } else {
                logger.warn("系统可能未安装中文字体，建议安装字体包");
            }

        } catch (Exception e) {
            logger.warn("CentOS字体配置设置失败", e);
        }
    }
    
    /**
     * Windows系统字体加载
     */
    private void loadFontForWindows() {
        try {
            // 定义字体优先级列表
            String[][] fontPriorityList = {
                {"Microsoft YaHei", "微软雅黑"},
                {"SimSun", "宋体"},
                {"NSimSun", "新宋体"},
                {"SimHei", "黑体"}
            };

            // 检查可用字体
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            String[] availableFonts = ge.getAvailableFontFamilyNames();

            // Each pair holds the family name to look up and a Chinese display name used only in
            // the log message.
            for (String[] fontInfo : fontPriorityList) {
                String fontName = fontInfo[0];
                String fontDisplayName = fontInfo[1];

                // 在可用字体列表中查找
                for (String availableFont : availableFonts) {
                    // There is no canDisplay check here; an installed family with a matching name
                    // is enough.
                    if (availableFont.equalsIgnoreCase(fontName)) {
                        chineseFont = new Font(fontName, Font.PLAIN, 12);
                        logger.info("成功加载Windows系统字体: {} ({})", fontName, fontDisplayName);
                        return;
                    }
                }
            }

            // 如果都没找到，使用通用字体类型
            chineseFont = new Font(Font.SERIF, Font.PLAIN, 12);
            logger.warn("Windows系统未找到指定中文字体，使用Serif回退字体");

        } catch (Exception e) {
            logger.error("Windows字体加载失败", e);
            chineseFont = new Font(Font.SERIF, Font.PLAIN, 12);
        }
    }
    
    /**
     * 获取中文字体
     * 
     * @return 中文字体实例
     */
    public static Font getChineseFont() {
        // Each such call builds a new SansSerif 12 font rather than storing it.
        if (chineseFont == null) {
            // 返回Sans Serif逻辑字体
            return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
        }
        // After init every caller gets the same shared instance.
        return chineseFont;
    }
    
    /**
     * 获取指定样式和大小的中文字体
     * 
     * @param style 字体样式
     * @param size 字体大小
     * @return 中文字体实例
     */
    public static Font getChineseFont(int style, float size) {
        if (chineseFont != null) {
            // deriveFont returns a new Font, leaving the shared one as it is.
            return chineseFont.deriveFont(style, size);
        }
        // Without a loaded font, the size is cut to whole points: 10.5f becomes 10.
        return new Font(Font.SANS_SERIF, style, (int)size);
    }
}
