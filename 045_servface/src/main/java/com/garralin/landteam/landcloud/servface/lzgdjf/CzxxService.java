/*
 * Declares the service contract for TbLzgdjfCzxxFjyd records: saving one along with its servlet
 * request, recording a check, listing check history by record id, and fetching a single record by
 * a string key.
 */
package com.garralin.landteam.landcloud.servface.lzgdjf;

import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbCzxxCheckFjyd;
import com.garralin.landteam.landcloud.model.lzgdjf.entity.TbLzgdjfCzxxFjyd;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.RequestBody;

public interface CzxxService {
    /**
     * 保存拓扑编辑信息(与附件一起)
     */
    public void saveCzxxFjyd(HttpServletRequest request,@RequestBody TbLzgdjfCzxxFjyd czxx);

    /**
     * Takes the raw servlet request alongside the check body, like the save method.
     */
    public void checkCzxxFjyd(HttpServletRequest request, @RequestBody TbCzxxCheckFjyd check);

    /**
     * 查找拓扑编辑核查历史记录
     */
    public List<TbCzxxCheckFjyd> getCheckRecordFjyd(String czxxId);

    public TbLzgdjfCzxxFjyd queryCzxxFjyd(String bh);
}
