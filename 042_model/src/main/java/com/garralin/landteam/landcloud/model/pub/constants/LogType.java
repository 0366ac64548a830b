/*
 * Integer codes that tag log records by the kind of operation. The 1xx series covers transfer and
 * push steps, and 200 stands apart from it.
 */
package com.garralin.landteam.landcloud.model.pub.constants;

public class LogType {
    public static Integer importData = 100; // 下载最终结果
    public static Integer sendBysxzMessage = 101; // 向不动产线下子系统推送数据消息
    public static Integer saveCqData = 102; // 保存承包地到本地数据库
    public static Integer calculate = 103;
    public static Integer PostProjectData = 104;
    public static Integer importDataService = 105;
    public static Integer PostSpba = 106;
    public static Integer backLan = 107;
    public static Integer jdjcDownload = 108;
    public static Integer importXzgdData = 109;
    public static Integer sendXzgdMessage = 110;
    public static Integer sendSsnydMessage = 111;
    public static Integer sendSsnydResult = 112;

    /**
     * The 1xx values run from 100 to 123 without gaps or repeats, so a new code must use a number
     * outside that range to stay distinct.
     */
    public static Integer startFileTranfer = 113; // 开启文件拷贝
    public static Integer endFileTranfer = 114; // 结束文件拷贝
    public static Integer sendDelteMessage = 115; // 发送删除项目文件状态消息
    public static Integer gtzz = 116; // 发送图斑数据
    public static Integer kfly_gdxx = 117; // 发送购地信息
    public static Integer kfly_jsydghxkz = 118; // 发送用地规划许可证
    public static Integer kfly_jsydghxkz_zjl = 119; // 发送用地规划许可证,只发送用地规划许可证中的证件类项目
    public static Integer kfly_jsydghxkz_szjtl = 120; // 发送验收结论信息
    public static Integer kfly_jgghhsqrs = 121; // 发送"建设用地规划许可证竣工规划核实情况承诺书"
    public static Integer zngl_swltsksjk = 122; // 发送智能管理中的违法图斑信息
    public static Integer tdjy = 123;//办理--土地出让

    /**
     * 200 lies outside the range Integer.valueOf caches (-128 to 127), so comparing it with ==
     * against an Integer obtained elsewhere can be false even when the values match; compare with
     * equals.
     */
    public static Integer send_message = 200;
}
