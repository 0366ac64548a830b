/*
 * Physical queue names kept as string constants; because they are static final compile-time
 * constants, they can serve as switch case labels, as the message listener does with QueueAssign.
 */
package com.garralin.landteam.landcloud.service.jms.constant;

public class ActiveMQQueueConstant {
    public static final String QueueLoadData = "LandWork-QueueLoadData"; // 数据加载

    public static final String QueueCreateDB = "LandWork-QueueCreateDB"; // 创建数据库

    public static final String QueueAssign = "LandWork-QueueAssign"; // 数据下发

    public static final String QueueSubmit = "LandWork-QueueSubmit"; // 数据上报

    public static final String QueueDownLoad = "LandWork-QueueDownLoad"; // 数据下载

    public static final String QueueOuterTran = "Base-Outer-Tran";

    public static final String WPZFXS = "WPZFXS-INNER";

    public static final String IMAGE_CAPTURE = "IMAGE-CAPTURE";

    public static final String TRANSFER_ADAPTER = "TRANSFER-ADAPTER";

    public static final String TXT_DOWN = "TXT-DOWN";

    public static final String XZJSYDMJ = "XZJSYDMJ";
}
