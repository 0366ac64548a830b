/*
 * Resolves the database table name behind a task object from its id and a numeric type. Type 0
 * uses the id itself, type 1 reads the table name of a clue source, and type 2 follows a task's
 * table id to its object-info record. Both methods share this routing and differ only in the
 * type-2 result: the main table name in one, the split table name in the other. Any other type
 * throws a RuntimeException.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.garralin.landteam.customtask.repository.task.TbtskObjectinfoRepository;
import com.garralin.landteam.customtask.repository.task.TskTaskBizRepository;
import com.garralin.landteam.customtask.task.entity.TbtskObjectinfo;
import com.garralin.landteam.customtask.task.entity.TskTaskBiz;
import com.garralin.landteam.landcloud.servface.customtask.task.ObjectTableNameService;
import com.garralin.landteam.patrolclue.dao.cluelibrary.JcClueSourceDao;
import com.garralin.landteam.patrolclue.model.cluelibrary.entity.JcClueSource;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ObjectTableNameServiceImpl implements ObjectTableNameService {

    @Autowired
    protected JcClueSourceDao sourceDao;

    @Autowired
    protected TskTaskBizRepository tskTaskBizRepository;

    @Autowired
    protected TbtskObjectinfoRepository tbtskObjectinfoRepository;

    /**
     * objectType is unboxed at each comparison, so a null type throws NullPointerException before
     * any lookup runs.
     */
    @Override
    public String getTablename(String objectid, Integer objectType) {
        if(objectType==0){
            return objectid;
        }else if(objectType==1){
            JcClueSource jcClueSource= sourceDao.gwSearchByPK(objectid);
            return jcClueSource.getfTablename();
        } else if(objectType==2){
            // A missing task or object-info row throws a RuntimeException with no message.
            // Optional.of throws NullPointerException for a null id. A step that yields null, such
            // as a null table id or name, empties the chain and reaches the "无效的任务表" exception.
            final String tableName = Optional.of(objectid)
                    .map(tskTaskBizRepository::findById)
                    .map(e->e.orElseThrow(RuntimeException::new))
                    .map(TskTaskBiz::getTableId)
                    .map(tbtskObjectinfoRepository::findById)
                    .map(e->e.orElseThrow(RuntimeException::new))
                    .map(TbtskObjectinfo::getfTablename)
                    .orElseThrow(()->new RuntimeException("无效的任务表"));
            return tableName;
        }else {
            throw new RuntimeException("无效的对象类型");
        }
    }

    @Override
    public String getChildTablename(String objectid, Integer objectType) {
        if(objectType==0){
            return objectid;
        }else if(objectType==1){
            JcClueSource jcClueSource= sourceDao.gwSearchByPK(objectid);
            return jcClueSource.getfTablename();
        } else if(objectType==2){
            // Same chain as getTablename, except the last step reads the object-info record's
            // split table name.
            final String tableName = Optional.of(objectid)
                    .map(tskTaskBizRepository::findById)
                    .map(e->e.orElseThrow(RuntimeException::new))
                    .map(TskTaskBiz::getTableId)
                    .map(tbtskObjectinfoRepository::findById)
                    .map(e->e.orElseThrow(RuntimeException::new))
                    .map(TbtskObjectinfo::getSplitTableName)
                    .orElseThrow(()->new RuntimeException("无效的任务表"));
            return tableName;
        }else {
            throw new RuntimeException("无效的对象类型");
        }
    }
}
