package com.garralin.landteam.landcloud.servface.xzjsydmj;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

import java.io.File;
import java.util.List;

/**
 * resoveInner and resoveOuter declare Exception, while xzjsydmj and runTaskInner declare none.
 */
public interface MXzjsydmjService {
    /**
     * Keyed by xzqdm, the same code that xzjsydmj takes.
     */
    boolean needXzjsydmj(String xzqdm);
	/**
	 * 某一年份数据新增附件走行政建设用地面积的逻辑
	 * @param serverAppIds
	 * @param xzqdm
	 * @param tbyear
	 * @param attachFilenames
	 * @param username
	 */
    void xzjsydmj(List<String> serverAppIds, String xzqdm, String tbyear, List<String> attachFilenames,
                  String username);
	/**
	 * 图斑文件是内部图编 解析接口
	 * @param tbFile
	 */
	void resoveInner(File tbFile) throws Exception;
	/**
	 * 执行内部图斑解析任务
	 * @param taskRecord
	 */
	void runTaskInner(TaskRecord taskRecord);
	/**
	 * 图斑文件是外部图编 解析接口
	 * @param tbFile
	 */
	void resoveOuter(File tbFile) throws Exception;

}
