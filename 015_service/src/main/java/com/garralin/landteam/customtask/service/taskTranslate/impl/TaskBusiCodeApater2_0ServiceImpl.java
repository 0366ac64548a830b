/*
 * Translates task class ids into business codes, and back, using a JSON object read from system
 * configuration under the key BusiCode2.0. Each getBusiCode variant gets a class id from a task
 * biz record, a task class, or a task looked up by id, turns it into a string key and reads the
 * code from that object. A null id, a missing task or an unmapped key all end in the same
 * mapping-error RuntimeException. The configuration is fetched on first use and kept for the life
 * of the bean.
 */
package com.garralin.landteam.customtask.service.taskTranslate.impl;

import com.alibaba.fastjson.JSONObject;
import com.garralin.landteam.customtask.servface.task.TskTaskBizService;
import com.garralin.landteam.customtask.servface.taskTranslate.TaskBusiCodeApater2_0Service;
import com.garralin.landteam.customtask.task.entity.TbtskTaskClass;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.core.servface.base.SysConfigService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskBusiCodeApater2_0ServiceImpl implements TaskBusiCodeApater2_0Service {
    @Autowired
    private SysConfigService sysConfigService;

    @Autowired
    private TskTaskBizService tskTaskBizService;

    /**
     * Mapping from class-id strings to codes; null until getCodeMapping first succeeds and never
     * reloaded afterwards, so later configuration changes are not seen here.
     */
    private JSONObject codeMap = null;


    @Override
    public String getBusiCode(TskTaskBiz taskBiz) {
        JSONObject codeMap = this.getCodeMapping();

        // Optional.of throws NullPointerException for a null taskBiz. A class id of 12 becomes the
        // key "12"; a key absent from the mapping makes getString return null, which empties the
        // chain.
        String busiCode = Optional.of(taskBiz)
                .map(TskTaskBiz::getClassId)
                .map(String::valueOf)
                .map(codeMap::getString)
                .orElseThrow(() -> new RuntimeException("2.0兼容性大类映射错误"));

        return busiCode;
    }

    @Override
    public String getBusiCode(TbtskTaskClass taskClass) {
        JSONObject codeMap = this.getCodeMapping();

        String busiCode = Optional.of(taskClass)
                .map(TbtskTaskClass::getId)
                .map(String::valueOf)
                .map(codeMap::getString)
                .orElseThrow(() -> new RuntimeException("2.0兼容性大类映射错误"));

        return busiCode;
    }

    @Override
    public String getBusiCodeByClassId(TbtskTaskClass classId) {
        JSONObject codeMap = this.getCodeMapping();
        String busiCode = Optional.of(classId)
                .map(TbtskTaskClass::getId)
                .map(String::valueOf)
                .map(codeMap::getString)
                .orElseThrow(() -> new RuntimeException("2.0兼容性大类映射错误"));
        return busiCode;
    }

    @Override
    public String getBusiCodeByTaskId(String taskid) {
        JSONObject codeMap = this.getCodeMapping();
        // A null from findByTaskId empties the chain, so an unknown task id gives the mapping
        // error rather than a NullPointerException.
        String busiCode = Optional.of(taskid)
                .map(tskTaskBizService::findByTaskId)
                .map(TskTaskBiz::getClassId)
                .map(String::valueOf)
                .map(codeMap::getString)
                .orElseThrow(() -> new RuntimeException("2.0兼容性大类映射错误"));

        return busiCode;
    }

    /**
     * When several classes share a code, the first matching entry in the JSON object's iteration
     * order wins; only the matched key is parsed, and a non-numeric one throws
     * NumberFormatException.
     */
    @Override
    public Long getClassIdByCode(String code) {
        // the class mapped to the code (the reverse of getBusiCode); null when no class is
        return this.getCodeMapping().entrySet().stream()
                .filter(e -> String.valueOf(e.getValue()).equals(code))
                .map(e -> Long.valueOf(e.getKey()))
                .findFirst().orElse(null);
    }


    private JSONObject getCodeMapping() {
        // If findToJson returns null, the exception is thrown and the field stays null, so the
        // next call tries the lookup again.
        if (this.codeMap == null) {
            this.codeMap = Optional.of("BusiCode2.0")
                    .map(sysConfigService::findToJson)
                    .orElseThrow(() -> new RuntimeException("缺少大类映射"));
        }
        return this.codeMap;
    }
}
