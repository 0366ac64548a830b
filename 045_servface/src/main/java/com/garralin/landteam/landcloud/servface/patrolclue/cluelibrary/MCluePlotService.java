package com.garralin.landteam.landcloud.servface.patrolclue.cluelibrary;

import com.garralin.landteam.patrolclue.model.cluelibrary.dto.TaskClueJudgeDto;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskClueJudge;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcTaskCluePlotinfo;

import java.util.List;
import java.util.Map;

/**
 * 核查标绘
 */
public interface MCluePlotService {

    /**
     * 核查判定表单保存
     * @param userId
     * @param taskClueJudgeDto
     */
    public void saveTaskclueJudgeInfo(Long userId, TaskClueJudgeDto taskClueJudgeDto);

    /**
     * Saves plot info for a clue and returns nothing. getCluePlotInfo reads it back by clue id.
     * The judge form has its own pair, saveTaskclueJudgeInfo and getTaskclueJudgeInfo, keyed by
     * task id instead. Buffers go in as a boxed Double, but getBufferByClueId returns a primitive
     * double, so it can never hand back null.
     */
    public void saveCluePlotInfo(Long userId, JcTaskCluePlotinfo jcTaskCluePlotinfo);


    /**
     * 核查判定表单获取
     * @param userId
     * @param taskId
     */
    public JcTaskClueJudge getTaskclueJudgeInfo(Long userId, String taskId);


    /**
     * 根据线索id获取线索标绘信息
     * @param userId
     * @param clueId
     * @return
     */
    public JcTaskCluePlotinfo getCluePlotInfo(Long userId, String clueId);


    /**
     * 查询标绘核查线索列表
     *
     * @param taskId
     * @param cluetype
     * @param clueclassfy
     * @param timeStart
     * @param timeEnd
     * @param currentPage
     * @param pageSize
     * @return
     */
    public Map<String,Object> findCluePlotList(Long userId,
                                    String taskId,
                                    String cluetype,
                                    String clueclassfy,
                                    String timeStart,
                                    String timeEnd,
                                    int currentPage,
                                    int pageSize) throws Exception;
    /**
     *
     * @param clueId
     * @param buffer
     * @return
     * @throws Exception
     */
    public List<Map<String,Object>> getRelationClue(String clueId, String taskId,Double buffer) throws Exception ;
    /**
     * @param clueId
     * @param relationClueIds
     * @throws Exception
     */
    public void executeSave(String clueId,String relationClueIds,Double buffer) throws Exception;
    /**
     * 根据线索id获取所有关联线索
     * @param clueId
     * @return
     * @throws Exception
     */
    List<Map<String, Object>> findRelationClueByClueId(String clueId, String relationClueId) throws Exception ;

    /**
     * 判断剔除时 线索和监察任务是否关联
     */
    Integer findClueTaskRel(String clueId, String relationClueId) throws Exception  ;
    /**
     * 修改关联表缓冲区大小
     * @param clueId
     * @param buffer
     */
    int saveClueIdBuffer(String clueId,Double buffer) throws Exception ;


    /**
     * 根据线索id获取缓冲区值
     */
    double getBufferByClueId(String clueId) throws Exception ;

}
