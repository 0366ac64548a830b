package com.garralin.landteam.landcloud.servface.customtask.task;

import com.garralin.landteam.customtask.pub.enm.ByteOperator;
import com.garralin.landteam.customtask.pub.entity.TbSyncStatus;

import java.util.List;

import javax.validation.constraints.NotNull;

public interface MTbSyncStatusService {
     /**
      * These are bit flags, one bit each: 1, 2, 4, 8. They combine with OR, so SYNC_TB |
      * SYNC_CAPTURE = 3, a value that fits the mask arguments below.
      */
     Integer SYNC_TB = 1;
     Integer SYNC_CAPTURE = 1 << 1;
     Integer SYNC_TB_JA = 1 << 2;
     Integer SYNC_CAPTURE_JA = 1 << 3;

     /***
      * 更新图斑同步状态,tbid存在时为更新单个，不存在时为批量更新
      * @param objectType 对象类型
      * @param objectId 对象id
      * @param tbid 图斑id，为null时表示原封不动设置
      * @param status 状态值，为null时表示原封不动设置
      */
      void changeStatus(@NotNull Integer objectType, @NotNull String objectId, @NotNull String tbid,@NotNull Integer status, ByteOperator operator);

     /**
      * Copies all four fields from the entity and always uses ByteOperator.SETTER.
      */
     default void changeStatus(TbSyncStatus status){
          this.changeStatus(status.getObjectType(),status.getObjectId(),status.getTbid(),status.getStatus(), ByteOperator.SETTER);
     }

     List<TbSyncStatus> getStatusByObjectIdAndTbids(Integer objectType, String objectId, List<String> tbids);
     /***
      * 批量修改对象所关联的图斑状态
      * @param objectType 对象类型
      * @param objectId 对象id
      * @param tbids  图斑列表，为null时应用到所有图斑,根据情况使用is not in 或者 in
      * @param status 状态值
      *
      */
     void changeStatus(@NotNull Integer objectType, @NotNull String objectId, @NotNull List<String> tbids,@NotNull Integer status, @NotNull ByteOperator operator);

     /***
      * 根据图斑id获取状态
      * @param objectType 对象类型
      * @param objectId 对象id
      * @param tbid 图斑id
      *
      */
     Integer getStatusByTbid(@NotNull Integer objectType, @NotNull String objectId, @NotNull String tbid);

     /**
      * 查询任务相关的图斑同步信息，并按mask值过滤
      * @param objectType
      * @param taskId
      * @param mask
      * @param operator
      */
     List<TbSyncStatus> getStatusByTaskAndMask(@NotNull Integer objectType, @NotNull String taskId,@NotNull Integer mask, @NotNull ByteOperator operator);

}
