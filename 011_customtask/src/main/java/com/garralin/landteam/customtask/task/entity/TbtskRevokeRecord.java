package com.garralin.landteam.customtask.task.entity;

import java.util.Date;
import com.gw.base.gpa.entity.GiCrudEntity;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Written from its callers: the fields they read and set.
 */
@Data
@Builder
@NoArgsConstructor
@Entity
@Table(name = "tbtsk_revoke_record")
public class TbtskRevokeRecord implements GiCrudEntity<String> {

    @Id
    @Column(name = "f_id")
    private String id;

    private String remark;

    private Date revokeTime;

    private String stepName;

    private String taskId;

    private String tbId;

    private Long userId;

    private String userName;

}
