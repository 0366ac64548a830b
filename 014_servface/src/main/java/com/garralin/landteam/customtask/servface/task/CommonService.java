package com.garralin.landteam.customtask.servface.task;

import com.alibaba.fastjson.JSONObject;

public interface CommonService {

    /**
     * Unlike generatorSeqByBizId below, this declares no checked exception, so callers need no
     * handler.
     */
    public String GeneratoeSeq(String tablename, int length) ;

    /**
     * 根据bizid生成按年增长序列,主要用于获取批准文号
     * @param bizId
     * @param flag
     * @param storage
     * @param step
     * @return
     * @throws Exception
     */
    JSONObject generatorSeqByBizId(String bizId,String flag,Double storage,Double step)throws Exception;
}
