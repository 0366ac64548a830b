package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

import java.util.Map;

/**
 * Comments mark xml generation as step three and cdi generation as step four. deployMbtilesToObs
 * takes dataid as a Long, while createXmlFile takes it as a String.
 */
public interface MbtilesService {

    /**
     * mbtiles文件转为cdi文件并保存到本地
     * @param taskRecord 参数实体类
     * @return 成功或失败
     */
    boolean downloadToLocal(TaskRecord taskRecord);

    /**
     * 将本地cdi文件上传到OBS
     * @param taskRecord
     * @return 成功或失败
     */
    boolean uploadToObs(TaskRecord taskRecord);

    /**
     * 将图层部署到发布的地址并更新MetaData文件相关数据
     * @param dataid
     * @param GWCid
     * @param serviceAddressOnline
     * @return 成功
     */
    boolean deployMbtilesToObs(Long dataid, String GWCid, String serviceAddressOnline);

    //检查文件任务对应MEDIAFILE文件是否都生成成功
    void checkStep(TaskRecord taskRecord);

    //获取obs上传的基础路径
    String getObsUploadPath(Map params);

    //删除本地文件
    boolean deleteLocalFile(TaskRecord taskRecord);
    //生成xml文件(第三步)
    byte[] createXmlFile(String dataid);
    //生成cdi文件(第四步)
    byte[] createCdiFile(String name,String title,String abstractStr, String keywords, String author, String StandardVersionType);
}
