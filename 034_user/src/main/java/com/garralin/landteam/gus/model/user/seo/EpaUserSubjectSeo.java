/*
 * Search form for users: it inherits every entity field as a filter and adds a real name, which
 * lives outside the subject table, plus lists of ids to include or exclude.
 */
package com.garralin.landteam.gus.model.user.seo;

import com.garralin.landteam.gus.model.user.entity.EpaUserSubjectPo;
import com.gw.base.data.model.annotation.GaModel;
import com.gw.base.data.model.annotation.GaModelField;

@GaModel(text = "用户SearchDto")
public class EpaUserSubjectSeo extends EpaUserSubjectPo {

    private static final long serialVersionUID = 1659608033449L;

    @GaModelField(text = "用户真实姓名")
    private String realName;

    /**
     * Keeps the array reference as passed in; the setter and getter do not copy it.
     */
    @GaModelField(text = "查询多个主键数据")
    private String[] andIdsIn;

    /**
     * Same reference handling as andIdsIn, for ids to leave out of the results.
     */
    @GaModelField(text = "查询排除多个主键数据")
    private String[] andIdsNotIn;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String[] getAndIdsNotIn() {
        return andIdsNotIn;
    }

    public void setAndIdsNotIn(String[] andIdsNotIn) {
        this.andIdsNotIn = andIdsNotIn;
    }

    public void setAndIdsIn(String[] andIdsIn) {
        this.andIdsIn = andIdsIn;
    }

    public String[] getAndIdsIn() {
        return andIdsIn;
    }
}
