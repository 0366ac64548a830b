package com.garralin.landteam.cloudquery.servface.pub;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;
import com.garralin.landteam.cloudquery.model.pub.entity.CloudQueryShare;

import java.util.List;

/**
 * Sharing runs in two steps: addOne or addOneToWorkGroups creates the shares, and the accept
 * methods take them in. The single forms return one CloudQuery; acceptByRequestId and
 * acceptInWorkGroup2 return lists. The work-group accept methods declare no checked exception,
 * unlike accept.
 */
public interface CloudQueryShareService {

    /**
     * 绑定用户-->关联应用/其他应用
     * @param roleId
     * @param charges 关联内容
     * @param share_tag 另存为的标签
     * @param isAll 是否为官方账号
     * @param account 其他应用登录账号
     * @throws Exception
     */
    List<CloudQueryShare> addOne(Long roleId, String charges, String share_tag, boolean isAll, String account) throws Exception;

    //取消分享
    Boolean cancel(Long roleId, String correctId) throws Exception;
    //预览（分享出去的标签）
    CloudQuery preview(String requestId) throws Exception;
    //分享出去的标签（多）
    List<CloudQuery> previewByRequestId(String requestId) throws Exception;
    //关联自己应用的标签（单）
    CloudQuery accept(Long roleId, String id) throws Exception;
    //关联自己应用的标签（多）
    List<CloudQuery> acceptByRequestId(Long roleId,  String requestId) throws Exception;

    /**
     * 仅复制成果数据 sharing 方法
     * @param roleId
     * @param charges 关联内容
     * @param share_tag 另存为的标签
     * @param isAll 是否为官方
     * @param auth_code 其他应用登录账号
     * @throws Exception
     */
    List<CloudQueryShare> addOneToWorkGroups(Long roleId, String charges, String share_tag, boolean isAll, String auth_code) throws Exception;

    /** accept方法
     * 分享到工作组接收
     * @param roleId
     * @param global_bh
     */
    CloudQuery acceptInWorkGroup(Long roleId, String global_bh);

    /** accept方法
     * 分享到工作组接收（多）
     * @param roleId
     * @param global_bh
     */
    List<CloudQuery> acceptInWorkGroup2(Long roleId, String global_bh);
}
