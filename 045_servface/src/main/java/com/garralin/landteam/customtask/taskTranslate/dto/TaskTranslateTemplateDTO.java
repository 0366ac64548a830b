package com.garralin.landteam.customtask.taskTranslate.dto;

import com.garralin.landteam.customtask.taskTranslate.entity.TbTaskTranslateTemplate;

/**
 * A translate template as the template service hands it in and out: the template row.
 */
public class TaskTranslateTemplateDTO extends TbTaskTranslateTemplate {
}
