package com.garralin.landteam.landcloud.servface.customtask.task;

/**
 * ids arrives as one String, though it carries a set of ids.
 */
public interface MNoticeSubscribeService {

    /**
     *
     * @param ids 主目录或子目录id集合
     * @param type 是主目录还是子目录  1主目录   2子目录
     * @param userId  用户id
     * @param roleId  角色id
     */
	public  void saveNoticeSubscribes(String ids, String type,String userId,String roleId);
}
