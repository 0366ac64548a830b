/*
 * Declares creating a TbTaskTranslateRecord from a TaskTranslateDTO for a long userId, returning a
 * raw Map. Running the translation for a record is a separate void call.
 */
package com.garralin.landteam.landcloud.servface.customtask.taskTranslate;

import com.garralin.landteam.customtask.taskTranslate.dto.TaskTranslateDTO;
import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateRecord;

import java.util.Map;

public interface MTaskTranslateService {
    /**
     * 创建翻译任务
     * @param dto
     * @return
     */
    Map createTranslateRecord(TaskTranslateDTO dto, long userId);

    void doTranslate(TbTaskTranslateRecord record);
}
