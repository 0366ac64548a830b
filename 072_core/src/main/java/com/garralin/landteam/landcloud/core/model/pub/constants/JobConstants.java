package com.garralin.landteam.landcloud.core.model.pub.constants;

/**
 * The Integer codes here are boxed; compare them with equals, not ==.
 */
public class JobConstants {
    public final static String JOB_REDIS_WEB = "JOB_WEB_ID";//JobWebKey前缀
    public final static String JOB_REDIS_ASSIGN_WEB = "JOB_REDIS_ASSIGN_WEB";//JobWebKey前缀

    public final static String JOB_REDIS_APP = "JOB_APP_ID";//JobAppKey前缀

    public final static Integer JOB_STATE_CREATE = 1;//任务状态 创建
    public final static Integer JOB_STATE_RUNNING = 2;//任务状态 运行中
    public final static Integer JOB_STATE_SUCCESS = 3;//任务状态 完成
    public final static Integer JOB_STATE_FAILED = 4;//任务状态 失败

    /**
     * MBTILES log states are their own sequence starting at 0, so a number means something else
     * than in JOB_STATE_*: 2 is downloaded here but running there.
     */
    public final static Integer MBTILES_LOGSTATE_CREATE = 0;//任务状态 创建
    public final static Integer MBTILES_LOGSTATE_DOWNLOADING = 1;//任务状态 下载中
    public final static Integer MBTILES_LOGSTATE_DOWNLOAD = 2;//任务状态 下载
    public final static Integer MBTILES_LOGSTATE_UPLOADING = 3;//任务状态 上传中
    public final static Integer MBTILES_LOGSTATE_UPLOAD = 4;//任务状态 上传
    public final static Integer MBTILES_LOGSTATE_SUCCEED = 5;//任务状态 完成
    public final static Integer MBTILES_LOGSTATE_FAILED = 6;//任务状态 失败

    public final static Integer JOB_TYPE_DATA_IMPORT = 1;//任务类型 数据导入、样本增量更新
    public final static Integer JOB_TYPE_DATA_PACKAGE = 2;//任务类型 数据打包下载
    public final static Integer JOB_TYPE_DATA_ASSIGN = 3;//任务类型 外业接边、数据下载
    public final static Integer JOB_TYPE_DATA_COMMIT = 4;//任务类型  提交数据
    public final static Integer JOB_TYPE_DATA_DOWNLOAD = 5;//任务类型 tile数据导出
    public final static Integer JOB_TYPE_TASK_FIELD_UPDATE = 6;//任务类型 批量字段修改
    public final static Integer JOB_TYPE_IMPORTEXCEL = 7;//任务类型 批量导入_集体土地所有权拐点
    public final static Integer JOB_TYPE_LZGD_BATCH_APPROVE = 8;//任务类型 林草共点批量接边
    public final static Integer JOB_TYPE_LZGD_BATCH_SUBMIT = 9;//任务类型 林草共点批量提交
    public final static Integer JOB_TYPE_LZGD_BATCH_REJECT = 10;//任务类型 林草共点批量退回
    public final static Integer JOB_TYPE_LZGD_PASTE_ASSIGN = 11;//任务类型 林草共点批量粘贴
    public final static Integer JOB_TYPE_LZGD_BATCH_ASSIGN = 12;//任务类型 林草共点批量派发
    public final static Integer JOB_TYPE_MBTILES_ANALYSE = 13;//任务类型 mbtiles分析
    public final static Integer JOB_TYPE_CONFIG_TASK_SUBMIT_BATCH = 14;//任务类型 配置化任务批量提交
    public final static Integer JOB_TYPE_CONFIG_TASK_AUDIT_BATCH = 15;//任务类型 配置化任务批量接边
    public final static Integer JOB_TYPE_CONFIG_TASK_REVIEW_BATCH = 16;//任务类型 配置化任务批量审核
    public final static Integer JOB_TYPE_CONFIG_TASK_REJECT_BATCH = 17;//任务类型 配置化任务批量退回
    public final static Integer JOB_TYPE_CONFIG_TASK_PASTE_ASSIGN = 18;//任务类型 配置化任务批量粘贴
    public final static Integer JOB_TYPE_MBTILES_TASK = 19;//任务类型 mbtiles任务
    public final static Integer JOB_TYPE_SERVICE_TASK =20;//任务类型 启动地图服务
    public final static Integer JOB_TYPE_GSTDATA_IMPORT = 21;//任务类型 国上数据离线入库
    public final static Integer JOB_TYPE_DATA_DOWNLOAD_SC = 22;//任务类型 地租系统导入数据导出

    public final static Integer JOB_TYPE_USER_TRACK = 25;//任务类型 用户轨迹数据导入

    public final static Integer JOB_TYPE_CULETASK_IMPORT = 25;//任务类型 耕转林任务导入
    public final static Integer JOB_TYPE_CULEDATA_IMPORT = 26;//任务类型 耕转林数据导入
    public final static Integer JOB_TYPE_CULE_SYNC = 27;//任务类型 全国耕转林信息同步
    public final static Integer JOB_TYPE_CULE_IMPORT = 29;//任务类型 耕转林数据入库
    public final static Integer JOB_TYPE_DATA_SHARE = 30;//任务类型 共享数据
    public final static Integer JOB_TYPE_RESULT_SHARE = 31;//任务类型 返回结果
    public final static Integer JOB_TYPE_CONFIG_TASK_AUDIT_BATCH_SJ = 32;//任务类型 配置化任务批量接边（省级）
    public final static Integer JOB_TYPE_GDYDJC_JUDGE = 33;//任务类型 耕地预警监测批量研判
    public final static Integer JOB_TYPE_TASK_BATCH_CLOUD_QUERY = 34;//任务类型 任务批量云查询
    public final static Integer JOB_TYPE_DEVICE_TRACK_UPDATE = 35;//任务类型 设备轨迹更新
    /**
     * This is a String, unlike the Integer job codes, so it matches "7" but never the Integer 7.
     */
    public final static String LZGD_BIZ_ID = "7";
    public final static Long JOB_LOCK_OUTTIME = 1000L;//加锁失效时间

    /**
     * Computed once at class load from the classpath root. If that resource is null, loading this
     * class fails.
     */
    public final static String PATH_CLASS_ROOT = JobConstants.class.getClassLoader().getResource("").getPath();
    /**
     * Only the suffix length matters: the last 16 characters are cut whatever separator the path
     * uses, e.g. "/srv/app/WEB-INF/classes/" gives "/srv/app/". A path shorter than 16 characters
     * throws during class loading.
     */
    public final static String ROOT_Path = PATH_CLASS_ROOT.substring(0, PATH_CLASS_ROOT.length() - "WEB-INF\\classes\\".length());


    public final static String JOB_TB_CLOUDQUERY = "JOB_TB_CLOUDQUERY";
    public final static String SyncHCJZDataLoding = "SyncHCJZDataLoding";
    public final static String JOB_REDIS_Gjts="gjtsKey";


}
