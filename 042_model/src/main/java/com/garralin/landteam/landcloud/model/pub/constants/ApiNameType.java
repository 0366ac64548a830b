/*
 * Named two-string route keys for calls to other subsystems, grouped by the section comments. Each
 * array holds a group key first and a call name second. Only the pair together tells entries
 * apart: "assign" appears under both "datasync" and "phjg", and "importData.action" under "bysxz",
 * "xzgd" and "report". The class has no methods, so callers read the arrays directly.
 */
package com.garralin.landteam.landcloud.model.pub.constants;

/**
 *接口名称
 */
public class ApiNameType {
    //----------项目中台----------------------------------------------------------------------
    public static String[] assgin = new String[]{"datasync","assign"};//数据分发
    /**
     * Both farmland assignment entries share the "jcjg" group key and differ only in the trailing
     * digit of the call name, so that digit is the only thing separating them.
     */
    public static String[] assginLsyd = new String[]{"jcjg","assignAndRegister2"};//历史遗留坏地--项目分发
    public static String[] assginSsnyd = new String[]{"jcjg","assignAndRegister1"};//设施农用地--项目分发
    public static String[] datasync = new String[]{"datasync", "save.action"};//数据同步
    //----------不动产线下------------------------------------------------------------------------
    public static String[] bysxzGetResult = new String[]{"bysxz","getResult.json"};//获取不动产线下结果
    public static String[] bysxzDownload = new String[]{"bysxz","download.action"};//下载不动产线下结果
    public static String[] bysxzImport = new String[]{"bysxz","importData.action"};//把不动产线下最终数据提交到不动产系统
    public static String[] bysxzSendMessage = new String[]{"bysxz","sendMessage"};//不动产线下推送同步消息
    //-----------批后监管--------------------------------------------------------------------------
    public static String[] assginYjts = new String[]{"phjg", "assignAndRegister"};//监管项目注册/ 移交图斑 -不需要线下确认
    public static String[] phjgAssign = new String[]{"phjg", "assign"};//已监管项目推送
    //----------线索管理-----------------------------------------------------------------------------
    public static String[] xzgdImportData = new String[]{"xzgd","importData.action"};//线索管理-下载POI数据
    //----------监测评后----------------------------------------------------------------------
    public static String[] jcphImportData = new String[]{"jcph","fabb"};//把监测评后最终数据提交到监测评后系统
    //----------招拍挂----------------------------------------------------------------------
    public static String[] zbphImportData1 = new String[]{"zbph","jbxz"};//把招拍挂最终数据提交到招拍挂系统
    /**
     * The three zbph import entries share one group key and differ in the second element only;
     * apart from that, only the digit in the field name tells them apart.
     */
    public static String[] zbphImportData2 = new String[]{"zbph","jyxq"};//把招拍挂最终数据提交到招拍挂系统
    public static String[] zbphImportData3 = new String[]{"zbph","zbsy"};//把招拍挂最终数据提交到招拍挂系统
    public static String[] zbphXzgd = new String[]{"zbph","xzgd-to-zbph"};// 线索管理二维码告知招拍挂系统
    //-------------取仓报告--------------------------------------------------------------------------
    public static String[] report = new String[]{"report","importData.action"};//取仓报告接口
    //----------国土综治----------------------------------------------------------------------
    public static String[] gtzz_ydfk = new String[]{"gtzz","ydfk"};//已(疑)调查图斑审结数据接收
    //----------省级核查----------------------------------------------------------------------
    public static String[] kfly_gdxx = new String[]{"phjg","kfly_gdxx"};//购地信息
    /**
     * Though they sit under the provincial check section, both kfly entries use the "phjg" group
     * key, the same one the post-approval entries above use.
     */
    public static String[] kfly_jsydghxkz_zjl = new String[]{"phjg","kfly_jsydghxkz_zjl"};//用地规划许可证信息
    //--------------统计数------------------------
    public static String[] tjs_tdjy = new String[]{"ZNGL","TJS_TDJY"};

}
