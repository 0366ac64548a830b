package com.garralin.landteam.landcloud.servface.patrolclue.patrollibrary;

import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.patrolclue.model.patrollibrary.entity.PatrolConfig;

import java.util.List;
import java.util.Map;

/**
 * Service contract for patrol configurations. updatePatrolState takes the state as one of the
 * codes 1 to 4 listed in its doc, and the configuration id as a String.
 */
public interface MPartrolConfigService {
    /**
     * 保存变化图斑任务配置信息
     *
     * @param patrolconfig
     * @return
     * @throws Exception
     */
    PatrolConfig savePatrolInfoConfig(PatrolConfig patrolconfig) throws Exception;

    /**
     * 启动与暂停任务
     *
     * @param state        1-新建，2-启用，3-停用，4-删除
     * @param partrolconfg
     */
    void updatePatrolState(Integer state, String partrolconfg, String xmmc);

    /**
     * 删除
     *
     * @param id
     */
    void delPatrolCofig(String id);

    /**
     * 获取青泊特征配置列表
     *
     * @param searchVal
     * @param state
     * @return
     */
    Map<String, Object> findPartolConfigList(String searchVal, Integer state, int currentPage, int pageSize);

    /**
     * 根据业务选择列表，设置候选人类别和候选人参数
     *
     * @param bizs
     * @param classname
     * @param classId
     */
    void bizSetParamByClass(List<TskTaskBiz> bizs, String classname, Long classId);
}
