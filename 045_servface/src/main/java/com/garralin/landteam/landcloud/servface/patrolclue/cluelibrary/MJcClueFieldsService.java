package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueFields;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;

/**
 * Field definitions of clue tables, looked up either by table name or by table id. In saveFields
 * every setting arrives as a String except rank and isuniquefiled, so length, scale, column order
 * and width are passed as text.
 */
public interface MJcClueFieldsService{

    /**
     * Record methods here are keyed by a String id, like the other library services.
     */
    int deleteByPrimaryKey(String id);

    int insert(JcClueFields record);

    int insertSelective(JcClueFields record);

    JcClueFields selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(JcClueFields record);

    int updateByPrimaryKey(JcClueFields record);


    /**
     * 根据tablename获取所有数据
     * @param tablename
     * @return
     */
    public List<JcClueFields> findByTableName(String tablename);

    /**
     * 根据tableId获取所有数据
     * @param tableId
     * @return
     */
    public List<JcClueFields> findByTableId(String tableId);
    
    /**
     * 根据tableId获取所有必填字段属性
     * @param tableId
     * @param dataType 0字段数据 1标准字段
     * @return
     */
    public List<JcClueFields> getClueMustFieldsByTableid(String tableId,Integer dataType);

    /**
     * 根据tableId获取所有唯一字段属性
     * @param tableId
     * @param dataType 0字段数据 1标准字段
     * @return
     */
    public List<JcClueFields> getClueUniqueFieldsByTableid(String tableId,Integer dataType);

    /**
     * 存储表字段
     * @param tablefiled
     * @return
     */
    public JcClueFields saveClueField(JcClueFields tablefiled);

    /**
     * 新增字段
     * @param visitTableName 对应的表名称
     * @param filedname 字段名
     * @param fieldalias 字段别名
     * @param filedlen 字段长度
     * @param filedscal 字段小数位数
     * @param filedtype 字段类型
     * @param os 身份
     * @param iscolumnShow 表格列数据
     * @param isqueryFiled 是否设为查询字段
     * @param isshowFiled 是否设为显示字段
     * @param isshowFiledinfo 是否设为标绘窗口字段
     * @param filedfont 显示字段的字体
     * @param filedcol 列顺序
     * @param width 列宽度
     * @param rank 字段顺序
     */
    void saveFields(JcClueSource visitTableName, String filedname, String fieldalias,
                                         String filedlen, String filedscal, String filedtype, String os,
                                         String iscolumnShow, String isqueryFiled, String isshowFiled, String isshowFiledinfo,
                                         String filedfont, String filedcol, String width, Integer rank,
                                         Boolean isuniquefiled);

    /**
     * 更新表字段属性
     * @param code
     * @param id
     */
    public void updateTableNameBytableId(String code,String id);

}
