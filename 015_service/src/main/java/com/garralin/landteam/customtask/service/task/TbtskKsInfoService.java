/*
 * Builds a tree of nodes for display, optionally narrowed by a search key. getList loads the
 * top-level nodes, and getChild fills in the children of each type "1" node by querying with its
 * id as the parent code. dealFilterChild drops type "2" nodes that did not match the search, and
 * calcCount sets on each type "1" node how many matched records have a path ending with that
 * node's path. The tree must be built first, since filtering and counting walk the children lists
 * it sets.
 */
package com.garralin.landteam.customtask.service.task;

import com.garralin.landteam.customtask.dao.task.TbtskKsInfoDao;
import com.garralin.landteam.customtask.repository.task.TbtskKsInfoRepository;
import com.garralin.landteam.customtask.servface.task.TbtskKsService;
import com.garralin.landteam.customtask.task.entity.TbtskKsInfo;
import com.garralin.landteam.landcloud.common.util.base.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbtskKsInfoService implements TbtskKsService {

    @Autowired
    TbtskKsInfoDao tbtskKsInfoDao;

    @Autowired
    TbtskKsInfoRepository tbtskKsInfoRepository;

    @Override
    public List<TbtskKsInfo> getList(String key) {
        //查询所有一级节点的数据
        List<TbtskKsInfo> rootList = tbtskKsInfoDao.getRootList();
        if(StringUtils.isBlank(key)){
            //获取子节点
            getChild(rootList);

            //查询所有数据并统计
            key="%%";
            // With a blank key the pattern "%%" matches every name or code, so the counts cover
            // all records.
            List<TbtskKsInfo> filter = tbtskKsInfoDao.getByNameOrCodeLike(key);
            calcCount(rootList,filter);

        }else{
            //查询包含key的数据
            key="%"+key+"%";
            List<TbtskKsInfo> filter = tbtskKsInfoDao.getByNameOrCodeLike(key);
            if(filter==null||filter.isEmpty()){
                // With no match, the roots are returned without children or counts.
                return rootList;
            }else{
                // Only ids are needed for pruning, but the full records still go to calcCount for
                // their paths.
                List<String> ksIds = filter.stream().map(r -> r.getId()).collect(Collectors.toList());

                //获取子节点
                getChild(rootList);
                //处理满足条件过滤
                dealFilterChild(rootList,ksIds);

                //统计
                calcCount(rootList,filter);
            }
        }

        return rootList;
    }

    /**
     * Recursion stops at type "2" nodes, which never get children set, and each type "1" node
     * costs one query.
     */
    public void getChild(List<TbtskKsInfo> rootList){
        for (TbtskKsInfo tbtskKsInfo : rootList) {
            //只有type为1的节点继续遍历
            if (tbtskKsInfo.getType().equals("1")) {
                List<TbtskKsInfo> child = tbtskKsInfoDao.getByPcode(tbtskKsInfo.getId());
                tbtskKsInfo.setChildren(child);
                getChild(child);
            }
        }
    }

    public void dealFilterChild(List<TbtskKsInfo> rootList,List<String> saveIds){
        for (int i=0;i<rootList.size();i++) {
            TbtskKsInfo tbtskKsInfo = rootList.get(i);
            if(tbtskKsInfo.getType().equals("2")){
                String id = tbtskKsInfo.getId();
                if (!saveIds.contains(id)) {
                    //移除不满足条件节点
                    rootList.remove(tbtskKsInfo);
                    // Removal shifts later elements left, so stepping back keeps the next node
                    // from being skipped. Type "1" nodes stay even when all their children are
                    // removed.
                    i--;
                }
            }else if(tbtskKsInfo.getType().equals("1")){
                //type为1的节点没有子节点时跳过
                if(tbtskKsInfo.getChildren()==null||tbtskKsInfo.getChildren().isEmpty())
                    continue;
                //递归过滤子节点
                dealFilterChild(tbtskKsInfo.getChildren(),saveIds);
            }
        }
    }

    public void calcCount(List<TbtskKsInfo> list,List<TbtskKsInfo> filter){
        List<String> findStr = filter.stream().map(r -> r.getPath()).collect(Collectors.toList());
        for (TbtskKsInfo tbtskKsInfo : list) {
            if(tbtskKsInfo.getType().equals("1")){
                int count=0;
                for (String find : findStr) {
                    // This is a suffix match: node path "a/b" counts records with paths "a/b" and
                    // "x/a/b" but not "a/b/c".
                    if(find.endsWith(tbtskKsInfo.getPath())){
                        count++;
                    }
                }
                tbtskKsInfo.setCount(count);

                //递归统计
                if(tbtskKsInfo.getChildren()!=null&&!tbtskKsInfo.getChildren().isEmpty())
                    calcCount(tbtskKsInfo.getChildren(),filter);
            }
        }
    }
}
