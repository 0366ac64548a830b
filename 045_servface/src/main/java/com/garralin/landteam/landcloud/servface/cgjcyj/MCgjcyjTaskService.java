/*
 * Declares the CgjcyjTask operations: creating tasks, fetching created and running tasks by shard,
 * starting and polling them, and the searches, warning, batch, version and tbid lookups around
 * them. startTask and progressQuery both return a primitive boolean, so a caller gets a definite
 * true or false for each task and never null. Both shard queries take an index and a total, so
 * each caller names its slot out of total.
 */
package com.garralin.landteam.landcloud.servface.cgjcyj;

import com.garralin.landteam.landcloud.core.model.pub.entity.EnumeratorDomain;
import com.garralin.landteam.landcloud.model.cgjcyj.dto.CgjcyjBatchList;
import com.garralin.landteam.landcloud.model.cgjcyj.dto.CgjcyjConfig;
import com.garralin.landteam.landcloud.model.cgjcyj.dto.CgjcyjResutList;
import com.garralin.landteam.landcloud.model.cgjcyj.dto.CgjcyjSearch;
import com.garralin.landteam.landcloud.model.cgjcyj.dto.CgjcyjTbidbh;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjDlVersion;
import com.garralin.landteam.landcloud.model.cgjcyj.entity.CgjcyjTask;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.List;
import java.util.Map;

public interface MCgjcyjTaskService {
    CgjcyjConfig getConfig();

    void UpdateClue(List<Map<String, Object>> targetList, JcClueSource jcClueSource, String yhId);

    Integer getUpdateCount(String taskId);

    /**
     * This four-string overload declares throws Exception. The two-string overload below, keyed by
     * taskId, declares no checked exception.
     */
    CgjcyjTask createCgjcyjTask(String sourType, String sourName, String version, String yhid) throws Exception;

    CgjcyjTask createCgjcyjTask(String taskId, String yhid);

    /**
     * index and total are primitive ints, so neither can be null. The same pair shape appears in
     * getRunningByShard.
     */
    List<CgjcyjTask> getCreateByShard(int index,int total);

    List<CgjcyjTask> getRunningByShard(int index, int total);

    boolean startTask(CgjcyjTask task);

    boolean progressQuery(CgjcyjTask task);

    CgjcyjResutList list(CgjcyjSearch search) throws Exception;

    /**
     * Returns a boxed Boolean, so a null result is possible. The same holds for updateDl.
     */
    Boolean cancleWarn(String clueId,Integer src);

    Boolean updateDl(String taskId,String code,String name, String yhId);

    List<CgjcyjDlVersion> getDlVersion(String tblx);

    /**
     * This lookup and the next two share the tbid and sfzh argument pair, and all three return
     * CgjcyjTbidbh lists.
     */
    List<CgjcyjTbidbh> getSameBhTbBySameBh(String tbid, String sfzh);

    List<CgjcyjTbidbh> getNeighbourTbByTbid(String tbid, String sfzh);

    List<CgjcyjTbidbh> getMaxAreaTbByTbid(String tbid, String sfzh);

    Integer getWarnCount(String yhId);

    /**
     * ypqId, pageNo and pageSize are primitive ints, and yhid is a string.
     */
    CgjcyjBatchList getBatchList(int ypqId,int pageNo,int pageSize,String yhid);

    List<EnumeratorDomain> getYjdl();

    List<EnumeratorDomain> getEjdl();

    List<EnumeratorDomain> getJcrw();
}
