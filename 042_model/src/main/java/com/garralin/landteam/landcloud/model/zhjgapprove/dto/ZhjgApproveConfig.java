/*
 * Lombok data holder for an approval setup: URLs, data and display lists, field names, the
 * approving user, a filter and the pass flag.
 */
package com.garralin.landteam.landcloud.model.zhjgapprove.dto;

import java.util.List;

import lombok.Data;

@Data
public class ZhjgApproveConfig {
    private String serviceUrl;
    private String atlasUrl;
    private List<ZhjgApproveDataDto> datas;
    private List<ZhjgApproveShowField> showFields;

    private String tbidField;
    private String taskidField;
    private String passField;

    private Long   userId;
    private String approveUser;
    private String approveFilter;
    /**
     * The field is a boxed Boolean, so it can be null, and Lombok names its accessors getIsPass
     * and setIsPass.
     */
    private Boolean isPass;


}
